/*
 * Stand-in for Tencent of the QQ open SDK (a share and sign-in service, not rebuilt here). It
 * lets QQHelper run: QQ is never there, so shareToQQ reports an error to its listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // Ignores appId and context, unlike the SDK, which binds its instance to that app id.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError("QQ is not installed"));
        }
    }
}
