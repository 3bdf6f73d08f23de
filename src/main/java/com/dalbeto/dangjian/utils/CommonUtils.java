/*
 * Holds one static dialog helper. The permission text is formatted into permission_message, and
 * the positive button opens the system settings page for this app, addressed by a package: URI
 * built from its own package name.
 */
package com.dalbeto.dangjian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalbeto.dangjian.R;

public class CommonUtils {
    /** Tells the user which permission is needed and leads to the app's settings page. */
    public static void SetPermissions(Activity activity, String permission) {
        // Cancel only closes the dialog, and the caller is never told which button was pressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(activity.getString(R.string.permission_message, permission))
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
