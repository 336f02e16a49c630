/*
 * Both overloads end in the same check for a missing context or empty text before a short toast is
 * shown.
 */
package com.welderia.library.helper

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

/**
 * 短提示。context 或文字为空时不提示（调用方会传入 getActivity()、getMsg() 之类可能为空的值）。
 */
object ToastHelper {

    fun shortToast(context: Context?, msg: String?) {
        if (context == null || TextUtils.isEmpty(msg)) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun shortToast(context: Context?, resId: Int) {
        if (context == null) return
        // The resource is turned into text first and sent through the text overload, so an empty
        // resource string also shows nothing.
        shortToast(context, context.getString(resId))
    }
}
