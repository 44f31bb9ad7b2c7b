/*
 * Asks the user for runtime permissions and reads back the outcome. getPermissions collects each
 * listed permission the app lacks, then either requests them at once or first shows a dialog
 * naming their actions, always with request code 123. The activity's permission callback is
 * checked by onRequestPermissionsResult against that same code. showPermissionDeniedDialog offers
 * to open the app's system settings page so a permission can be granted there.
 */
package com.welrevel.coloringbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PermissionChecker {

    /**
     * Shared by the permission request and the settings launch, so both answers reach the activity
     * under this one code.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 123;

    /**
     * Returns true only when every listed permission is already granted; false means a request, or
     * a dialog leading to one, was started and the answer arrives later.
     */
    static boolean getPermissions(Activity activity, List<Permissions> permissions) {

        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();

        // permissionsNeeded gets the action label of each permission that is missing and for which
        // addPermission reported no rationale flag.
        for (Permissions permission : permissions) {
            if (!addPermission(activity, permissionsList, permission.getPermission_name()))
                permissionsNeeded.add(permission.getPermission_action());
        }

        if (permissionsList.size() > 0) {

            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                StringBuilder message = new StringBuilder(activity.getString(R.string.you_need_to_grant_access_to) + (permissionsNeeded.get(0)));

                // For actions A, B, C the text is the prefix then "A, B, C."; with the single
                // action A, no period is appended.
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message.append(", ").append(permissionsNeeded.get(i)).append(i == permissionsNeeded.size() - 1 ? "." : "");

                // The request is sent only when OK is pressed, since the dialog has no other
                // button.
                showMessageOKCancel(activity,
                        message.toString(),
                        (dialog, which) -> ActivityCompat.requestPermissions(activity,
                                permissionsList.toArray(new String[0]),
                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS));
                return false;
            }

            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[0]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return false;

        }

        return true;
    }

    /**
     * Adds a missing permission to permissionsList and returns the system's should-show-rationale
     * flag for it; a granted permission is left out and yields true.
     */
    private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return true;
    }

    private static void showMessageOKCancel(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .create()
                .show();
    }

    static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any other request code yields false, and empty arrays, which leave the loop unrun, yield
        // true.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            Map<String, Integer> perms = new HashMap<>();
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            boolean isGranted = true;

            for (String perm : permissions) {
                if (perms.get(perm) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }

            return isGranted;
        } else {
            return false;
        }
    }

    /**
     * message is a string resource id. Turn On opens this app's details page in system settings,
     * found by a package URI, and reports back under request code 123.
     */
    public static void showPermissionDeniedDialog(Activity activity, int message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton("Turn On", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
