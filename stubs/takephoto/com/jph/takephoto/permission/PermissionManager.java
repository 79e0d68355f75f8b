// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto): taking a photo needs the camera
// permission; a missing one is requested (WAIT) and, once answered, the held call runs or fails.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static String[] permissionsFor(Method method) {
        // Only onPickFromCapture needs a permission here, and only the camera one; TakePhoto's own
        // manager also checks storage and covers its other capture methods such as
        // onPickFromCaptureWithCrop.
        return "onPickFromCapture".equals(method.getName()) ? new String[]{Manifest.permission.CAMERA} : null;
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = permissionsFor(method);
        if (needed == null) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] request = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) contextWrap.getFragment().requestPermissions(request, REQUEST_CODE);
        else ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** WAIT for a request that is not ours. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.WAIT;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(null), "permission denied");
        } else if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(null), String.valueOf(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            }
        }
    }
}
