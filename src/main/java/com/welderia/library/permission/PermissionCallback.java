/*
 * Receives the result of a permission check from PermissionHelper, either at once when nothing is
 * missing or later when the result is delivered, and supplies the rationale text that may be shown
 * first.
 */
package com.welderia.library.permission;

import android.support.annotation.Nullable;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {

    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);

    /** 再次申请前向用户说明的文字，空则不说明 */
    @Nullable
    String showRequestPermissionRationale();
}
