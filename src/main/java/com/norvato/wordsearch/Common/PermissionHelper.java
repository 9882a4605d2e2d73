/*
 * Asks the user for a set of runtime permissions and reports the outcome through
 * PermissionCallback. requestPermissions keeps only the permissions not yet granted, requests them
 * together under request code 10, and reports onGranted at once when none are missing or when the
 * device is below API 23, where permissions are granted at install. The answer comes back through
 * onRequestPermissionsResult, which marks each listed entry and then calls onGranted only if every
 * entry is granted, otherwise onDenied. A second requestPermissions call before the answer arrives
 * replaces the callback and the entries that answer is matched against.
 */
package com.norvato.wordsearch.Common;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

@SuppressLint("Registered")
public class PermissionHelper extends AppCompatActivity {

    private AppCompatActivity activity;
    private PermissionCallback callback;
    private String[] permissions;
    /**
     * Holds only the permissions that were missing at request time; already granted ones are
     * checked but not stored.
     */
    private ArrayList<PermissionEntry> permissionEntries;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.callback = callback;

        permissionEntries = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (int i = 0; i < permissions.length; i++) {
                PermissionEntry permissionEntry = new PermissionEntry();

                if (ContextCompat.checkSelfPermission(activity, permissions[i])
                        == PackageManager.PERMISSION_GRANTED) {
                    permissionEntry.granted = true;
                } else {
                    permissionEntry.granted = false;
                    permissionEntry.permission = permissions[i];
                    permissionEntries.add(permissionEntry);
                }
            }

            if (permissionEntries.size() > 0) {
                // Copies the missing names into the plain array that activity.requestPermissions
                // takes; e.g. asking for CAMERA and RECORD_AUDIO with CAMERA already granted
                // requests only RECORD_AUDIO.
                this.permissions = new String[permissionEntries.size()];

                for (int i = 0; i < permissionEntries.size(); i++) {
                    this.permissions[i] = permissionEntries.get(i).permission;
                }

                activity.requestPermissions(this.permissions, 10);
            } else {
                callback.onGranted();
            }
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each returned name is matched to its entry by string equality; the request code is not
        // checked.
        for (int i = 0; i < permissions.length; i++) {
            updatePermission(permissions[i], grantResults[i]);
        }

        notifyCallback();
    }

    private void notifyCallback() {
        boolean granted = true;

        // An empty entry list leaves granted true, so onGranted is reported.
        for (int i = 0; i < permissionEntries.size(); i++) {
            if (!permissionEntries.get(i).granted) {
                granted = false;
            }
        }

        if (granted) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            if (callback != null) {
                callback.onDenied();
            }
        }
    }

    private void updatePermission(String permission, int granted) {
        for (int i = 0; i < permissionEntries.size(); i++) {
            // Stops at the first entry with this name, so if a name was listed twice only its
            // first entry is updated.
            if (permissionEntries.get(i).permission.equals(permission)) {
                if (granted == PackageManager.PERMISSION_GRANTED) {
                    permissionEntries.get(i).granted = true;
                } else {
                    permissionEntries.get(i).granted = false;
                }

                break;
            }
        }
    }

    public class PermissionEntry {
        String permission;
        boolean granted;
    }

}
