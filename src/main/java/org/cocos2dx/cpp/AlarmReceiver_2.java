/*
 * Posts a notification when its broadcast arrives: tapping it opens AppActivity with NotifyFlag
 * "2", the title and body come from NotifyManager for key "2", and the expanded view shows the
 * push_big_1 picture.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lorlenor.xmas_tiles.R;

public class AlarmReceiver_2 extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
        Intent appIntent = new Intent(context, AppActivity.class);   
        appIntent.putExtra("NotifyFlag", "2");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent stack makes Back from the launched AppActivity follow its declared parent
        // chain instead of leaving the app straight away.
        stackBuilder.addParentStack(AppActivity.class);
        stackBuilder.addNextIntent(appIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and overwrites
        // its extras, so the flag "2" set above is what a tap delivers.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);        
        
        // strs[0] becomes the title and strs[1] the body, in both the collapsed and expanded
        // views.
        String strs[]=NotifyManager.GetTitleText(context, "2");        
                 
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(strs[0]);
        builder.setContentText(strs[1]);
        builder.setSmallIcon(R.drawable.push_small_icon);        
        
        builder.setDefaults(Notification.DEFAULT_ALL);          
        
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_icon)); 
        
        NotificationCompat.BigPictureStyle bigPictureStyle=
        		new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(strs[0]);
        bigPictureStyle.setSummaryText(strs[1]);
        bigPictureStyle.bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_big_1));
        builder.setStyle(bigPictureStyle);
                
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
    
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because id 0 is shared with the other receivers, this replaces any notification they
        // posted earlier.
        manager.notify(0, notification);
    } 
}
