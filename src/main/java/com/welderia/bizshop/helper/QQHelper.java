/*
 * Builds a share request for the Tencent QQ SDK and passes it to shareToQQ. Both public methods
 * fill the same title, summary, target URL, image URL and app-name keys, and differ only in the
 * one integer flag each adds. Every call creates its Tencent handle from APP_ID and the given
 * context, so nothing is kept between calls.
 */
package com.welderia.bizshop.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.welderia.bizshop.R;
import com.welderia.bizshop.api.BaseUiListener;

public class QQHelper {

    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public static void qqShareFriends(Context context, String title, String summary, String targetUrl, String imageUrl, BaseUiListener listener) {
        Tencent mTencent = Tencent.createInstance(APP_ID, context);
        //分享类型
        final Bundle mParams = new Bundle();
        mParams.putInt("req_type", 1);
        mParams.putString("title", title);
        mParams.putString("summary", summary);
        mParams.putString("targetUrl", targetUrl);
        mParams.putString("imageUrl", imageUrl);
        mParams.putString("appName", context.getResources().getString(R.string.app_name));
        // Sharing needs an Activity. For any other Context nothing is sent, and the listener is
        // never handed to the SDK, so the caller gets no callback.
        if (context instanceof Activity) {
            mTencent.shareToQQ((Activity) context, mParams, listener);
        }
    }

    public static void qqShareQzone(Context context, String title, String summary, String targetUrl, String imageUrl, BaseUiListener listener) {
        final Bundle mParams = new Bundle();
        Tencent mTencent = Tencent.createInstance(APP_ID, context);
        // Sets cflag where qqShareFriends sets req_type; the rest of the bundle is built the same
        // way.
        mParams.putInt("cflag", 1);
        mParams.putString("title", title);
        mParams.putString("summary", summary);
        mParams.putString("targetUrl", targetUrl);
        mParams.putString("imageUrl", imageUrl);
        mParams.putString("appName", context.getResources().getString(R.string.app_name));
        if (context instanceof Activity) {
            mTencent.shareToQQ((Activity) context, mParams, listener);
        }
    }
}
