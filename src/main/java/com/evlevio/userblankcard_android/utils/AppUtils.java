/*
 * Reads the app's own version name and version code from the package manager.
 */
package com.evlevio.userblankcard_android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Lookups use the app's own package name, so a NameNotFoundException is rethrown
            // unchecked rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
