/*
 * Answers whether the device has a usable network by asking the system ConnectivityManager for its
 * active network.
 */
package com.evlevio.userblankcard_android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network共通类
 */
public class NetworkUtils {
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;

    private static int timeoutMillis = 3 * 1000;

    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is fetched through the application context; the result is false when the
        // service is missing, when there is no active network (null info), or when the active
        // network reports it is not available, and true only when both checks pass.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

}
