/*
 * Checks Android runtime permissions and, in most variants, asks for missing ones. Each check
 * method returns true only when its permission is already granted. When a method returns false
 * after issuing a request, the user's answer arrives later with the request code it passed, so the
 * caller has to resume the action in its permission-result handler. The Activity overloads of
 * checkReadWrite and checkReadWriteAndCamera only check and never ask; callers pair them with
 * requestReadWrite or requestReadWriteAndCamera.
 */
package com.brilavio.driverschool.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilavio.driverschool.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态申请权限
 */
public class PermissionUtils {

    /**
     * Request codes that let a result handler tell which request an answer belongs to.
     */
    public static final int REQUEST_READ_WRITE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CALL_PHONE = 3;
    public static final int REQUEST_READ_WRITE_AND_CAMERA = 4;
    public static final int REQUEST_READ_PHONE = 5;

    /**
     * Generic check that requests with code 0, which equals none of the constants above.
     */
    public static boolean check(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkReadPhone(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.
                    READ_PHONE_STATE}, REQUEST_READ_PHONE);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkReadWrite(BaseFragment baseFragment) {
        // Only WRITE is checked, but READ and WRITE are both requested. The request goes through
        // the fragment, not its activity.
        if (ContextCompat.checkSelfPermission(baseFragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            baseFragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_READ_WRITE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks WRITE only and never asks, so a false result needs a follow-up call to
     * requestReadWrite.
     */
    public static boolean checkReadWrite(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false at the first missing permission in the order READ, WRITE, CAMERA, and asks for
     * nothing.
     */
    public static boolean checkReadWriteAndCamera(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean checkCallPhone(BaseFragment baseFragment) {
        // Same check as the Activity overload below, but the request is issued by the fragment.
        if (ContextCompat.checkSelfPermission(baseFragment.getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            baseFragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkCallPhone(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkCamera(BaseFragment baseFragment) {
        if (ContextCompat.checkSelfPermission(baseFragment.getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            baseFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkCamera(Activity activity) {
        // Asks for CAMERA with code REQUEST_CAMERA if it is not yet granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests unconditionally, so callers normally check first. The system answers
     * already-granted permissions without a dialog.
     */
    public static void requestReadWrite(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_READ_WRITE);
    }

    /**
     * Asks for all three at once under one code, so the handler must inspect each grant result.
     */
    public static void requestReadWriteAndCamera(Activity activity) {
        List<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsToRequest.add(Manifest.permission.CAMERA);
        ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                REQUEST_READ_WRITE_AND_CAMERA);
    }
}
