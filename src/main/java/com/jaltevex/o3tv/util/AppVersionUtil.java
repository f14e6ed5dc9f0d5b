/*
 * Reads the installed versionCode of the app's own package from PackageManager, falling back to 0
 * when the package cannot be found.
 */
package com.jaltevex.o3tv.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtil {
    /**
     * @return 已安装版本的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
