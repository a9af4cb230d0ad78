/*
 * Drives AppActivity under Robolectric and checks the reminder alarms it sets. There is one
 * RTC_WAKEUP alarm per receiver, each due its number of days after the start, and a second start
 * replaces them rather than adding more. Firing an alarm posts its receiver's reminder, and
 * tapping a reminder relaunches AppActivity with the receiver's flag in the NotifyFlag extra.
 * start() goes through the package's launch intent, so every test also checks that AppActivity is
 * the launcher.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorlenor.xmas_tiles.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void startSetsOneAlarmPerReceiverAndAgainReplacesThem() {
        // before and after bracket the start, since onCreate reads the clock itself. For example,
        // the day-3 alarm must fall between before + 259,200,000 and after + 259,200,000 ms.
        long before = System.currentTimeMillis();
        start();
        long after = System.currentTimeMillis();
        Map<String, Integer> days = new HashMap<>();
        for (int day : new int[] {1, 2, 3, 4, 5, 8, 11}) {
            days.put("org.cocos2dx.cpp.AlarmReceiver_" + day, day);
        }
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(7, scheduled.size());
        for (ScheduledAlarm alarm : scheduled) {
            // remove both finds the expected day and consumes the entry, so an unexpected or
            // repeated receiver yields null, whose unboxing throws.
            long day = days.remove(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertTrue(alarm.triggerAtTime >= before + day * AlarmManager.INTERVAL_DAY);
            assertTrue(alarm.triggerAtTime <= after + day * AlarmManager.INTERVAL_DAY);
        }

        // Still seven after a second start shows the reused PendingIntents replaced the earlier
        // alarms.
        start();
        assertEquals(7, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsItsReminder() {
        start();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Only AlarmReceiver_3's alarm is fired; it is picked out by the class-name suffix.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().endsWith("_3")) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        AlarmReceiverTest.assertTexts(app.getResources().getStringArray(R.array.notify_3), posted());
    }

    @Test
    public void tappedReminderStartsAppWithItsFlag() throws Exception {
        app.sendBroadcast(new Intent(app, AlarmReceiver_4.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the content intent stands in for a tap; the looper is idled again before the
        // started activity is read.
        posted().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("NotifyFlag"));
    }

    private void start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so onCreate has scheduled
        // the alarms by the time this returns.
        assertTrue(Robolectric.buildActivity(AppActivity.class, launch).setup().get().isResumed());
    }

    /**
     * Reminders are posted at id 0, so this reads the most recent one.
     */
    private Notification posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }
}
