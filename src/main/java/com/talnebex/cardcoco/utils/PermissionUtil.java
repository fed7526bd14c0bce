/*
 * Runtime permission helpers: one reports whether the SDK level is at least M, and
 * verifyPermissions checks a list of permissions against a context, such as the camera array.
 */
package com.talnebex.cardcoco.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: asked for from Android 6 (API 23) on.
 */
public class PermissionUtil {

    public boolean checkMarshMellowPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public boolean verifyPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
