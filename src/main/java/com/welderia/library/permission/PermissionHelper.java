/*
 * Checks for runtime permissions and reports the result to a callback. A check first drops the
 * permissions already held. If nothing is missing, the callback is called at once. Otherwise the
 * callback is kept in one static field, a rationale may be toasted, and the system request is sent
 * for the missing permissions only. The screen's result goes through deliver, which clears the
 * field and reports either granted or denied. Only one request can be pending: a second check made
 * before the first result replaces the first callback.
 */
package com.welderia.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.welderia.library.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。已有全部权限时直接回调 permissionGranted；否则发起申请，
 * 结果由界面的 onRequestPermissionsResult 转交给 onRequestPermissionsResult。
 */
public class PermissionHelper {

    /**
     * Every request uses this one code, so deliver ignores results with any other code, such as a
     * screen's own requests.
     */
    private static final int REQUEST_CODE = 1001;
    private static PermissionCallback pending;

    public static void checkPermission(Activity activity, String permission, PermissionCallback callback) {
        checkPermissions(activity, new String[]{permission}, callback);
    }

    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            // When everything is already held, the callback gets the whole requested array, not an
            // empty list of missing permissions.
            callback.permissionGranted(permissions);
            return;
        }
        pending = callback;
        // Only the first missing permission decides whether a rationale is due. The toast is shown
        // just before the system request is sent.
        showRationale(activity, callback, ActivityCompat.shouldShowRequestPermissionRationale(activity, missing[0]));
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    /** 通过 Fragment 申请，结果回到该 Fragment 的 onRequestPermissionsResult */
    public static void checkPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(fragment.getActivity(), permissions);
        if (missing.length == 0) {
            callback.permissionGranted(permissions);
            return;
        }
        pending = callback;
        showRationale(fragment.getActivity(), callback, fragment.shouldShowRequestPermissionRationale(missing[0]));
        // The result comes back to the fragment's onRequestPermissionsResult, which has to pass it
        // to the Fragment overload below for the callback to hear of it.
        fragment.requestPermissions(missing, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        deliver(requestCode, permissions, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        deliver(requestCode, permissions, grantResults);
    }

    private static void deliver(int requestCode, String[] permissions, int[] grantResults) {
        // A result with another code is ignored, and so is a result that arrives when no callback
        // is waiting, such as one already delivered.
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionCallback callback = pending;
        // The field is cleared before the callback runs, so a callback that starts a new check can
        // store its own callback without it being wiped out.
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result entry counts as denied: for permissions [A, B]
            // with grantResults [GRANTED], the denied list is [B].
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 取消申请时 permissions 为空，按拒绝处理
        if (permissions.length > 0 && denied.isEmpty()) {
            callback.permissionGranted(permissions);
        } else {
            // The denied array lists only the refused permissions, never those granted in the same
            // answer.
            callback.permissionDenied(denied.toArray(new String[0]));
        }
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    private static void showRationale(Context context, PermissionCallback callback, boolean shouldShow) {
        String rationale = callback.showRequestPermissionRationale();
        // The callback is always asked for text, but a toast appears only when the system says a
        // rationale is due (usually after an earlier refusal) and the text is not empty.
        if (shouldShow && !TextUtils.isEmpty(rationale)) {
            ToastHelper.INSTANCE.shortToast(context, rationale);
        }
    }
}
