/*
 * Checks camera and external storage permissions before features that need them run. On Android
 * 6.0 and above, each method asks ContextCompat for the grant; if the grant is missing, it fires a
 * request through ActivityCompat and returns false. The caller then has to act in its
 * onRequestPermissionsResult callback, which gets request code 1 for camera and 2 for storage.
 * Below 6.0 both methods return true without checking, because permissions are granted at install.
 */
package com.evlevio.userblankcard_android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionUtils {


    public static boolean checkCameraPermission(Activity context)    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
            int checkPermission;
            try {
                LogUtils.logDebug("check1");
                checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            } catch (RuntimeException e) {
                Toast.makeText(context, "请打开相机权限", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("RuntimeException:" + e.getMessage());
                return false;
            }
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logDebug("check3");
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA,}, 1);
                return false;
            } else {
                LogUtils.logDebug("check4");
                return true;
            }
        }else {
            LogUtils.logDebug("check5");
            return true;
        }
    }


    /**
     * Requested together by checkStoragePermission; CardAproveActivity reads only grantResults[0],
     * which corresponds to the first entry here.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean checkStoragePermission(Activity context)    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
            int checkPermission;
            try {
                LogUtils.logDebug("check1");
                // Only the write permission is checked, but the request below asks for both
                // entries of storagePermissions.
                checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } catch (RuntimeException e) {
                Toast.makeText(context, "请打开sd卡读写权限", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("RuntimeException:" + e.getMessage());
                return false;
            }
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logDebug("check3");
                // Request code 2 is the case CardAproveActivity.onRequestPermissionsResult matches
                // to start a capture once access is granted.
                ActivityCompat.requestPermissions(context, storagePermissions, 2);
                return false;
            } else {
                LogUtils.logDebug("check4");
                return true;
            }
        }else {
            LogUtils.logDebug("check5");
            return true;
        }
    }




}
