/*
 * Implements Tencent's IUiListener with empty completion, error and cancel callbacks, so
 * subclasses override only the callbacks they need and the rest are ignored.
 */
package com.welderia.bizshop.api;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }
}
