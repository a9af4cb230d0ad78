/*
 * Checks, under Robolectric, what an alarm receiver posts when its broadcast arrives: a
 * notification at id 0 with title and text from a string array, a big picture, a large icon and
 * auto-cancel set. It also checks that a second receiver's broadcast replaces that notification
 * rather than adding one. AppActivityTest reuses assertTexts.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorlenor.xmas_tiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @Test
    public void broadcastPostsItsReminderAndTheNextReplacesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        app.sendBroadcast(new Intent(app, AlarmReceiver_1.class));
        // Broadcasts are delivered on the main looper, so it must be idled before the notification
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = notifications.getNotification(0);
        assertTexts(app.getResources().getStringArray(R.array.notify_1), notification);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(notification.getLargeIcon());
        // Masking tests only the auto-cancel bit, so other flags may be set as well.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

        app.sendBroadcast(new Intent(app, AlarmReceiver_8.class));
        shadowOf(Looper.getMainLooper()).idle();
        // A size of 1 shows the second post reused id 0 and replaced the first; its texts are
        // expected to be those of notify_5.
        assertEquals(1, notifications.size());
        assertTexts(app.getResources().getStringArray(R.array.notify_5), notifications.getNotification(0));
    }

    /**
     * Index 0 of the array is the title and index 1 the text, so an array shorter than two throws.
     */
    static void assertTexts(String[] titleText, Notification notification) {
        assertEquals(titleText[0], notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(titleText[1], notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
