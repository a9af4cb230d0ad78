/*
 * Fetches a reminder's title and text by building a resource name from a flag.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Resources;

public class NotifyManager {
    // The reminder's title and text: the string-array notify_<flag> of the app's resources.
    public static String[] GetTitleText(Context context, String flag) {
        Resources resources = context.getResources();
        // When no such array exists, getIdentifier returns 0 and getStringArray throws.
        return resources.getStringArray(
                resources.getIdentifier("notify_" + flag, "array", context.getPackageName()));
    }
}
