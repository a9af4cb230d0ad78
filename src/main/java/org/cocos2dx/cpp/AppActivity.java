/*
 * Schedules a set of wake-up reminder alarms each time the activity is created, one per receiver,
 * each a fixed number of days ahead. Since every start reuses the same broadcast PendingIntents, a
 * new start moves the pending reminders rather than adding more, so they always count from the
 * latest start.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

// The game's start. The engine's view, which the full game shows here, is not part of this code.
public class AppActivity extends Activity {
    /**
     * RECEIVERS and DAYS are parallel arrays, where index i pairs a receiver with its delay, so
     * both must keep the same length and order.
     */
    private static final Class<?>[] RECEIVERS = {AlarmReceiver_1.class, AlarmReceiver_2.class,
            AlarmReceiver_3.class, AlarmReceiver_4.class, AlarmReceiver_5.class,
            AlarmReceiver_8.class, AlarmReceiver_11.class};
    // Each receiver's reminder comes this many days after the last start.
    private static final int[] DAYS = {1, 2, 3, 4, 5, 8, 11};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        for (int i = 0; i < RECEIVERS.length; i++) {
            // The same PendingIntent as at the last start, so set() replaces that alarm.
            PendingIntent operation = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, RECEIVERS[i]), PendingIntent.FLAG_UPDATE_CURRENT);
            // INTERVAL_DAY is a long, so the product is computed in long arithmetic; for
            // AlarmReceiver_11 the alarm is due 11 × 86,400,000 = 950,400,000 ms from now.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + DAYS[i] * AlarmManager.INTERVAL_DAY, operation);
        }
    }
}
