/*
 * Checks a set of runtime permissions and either runs the listener at once or asks the system for
 * them. When it asks, the answer arrives in the activity's onRequestPermissionsResult with the
 * same request code, not through the listener, so the activity has to handle that result itself.
 * showTipsDialog can then send the user to the app's settings.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runs a job that needs permissions: at once when they are granted, else asks for them.
 */
public class MPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first missing permission the whole array is requested, granted ones
                // included; onPermissionDenied is never called here.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        // Reached only when every permission is granted; an empty array also counts as granted.
        listener.onPermissionGranted();
    }

    /** Tells that a permission is missing and offers the app's settings. */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在设置中打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, where its permissions can be
                        // switched on.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                }).show();
    }
}
