/*
 * Stand-in for IUiListener of the QQ open SDK (a share and sign-in service, not rebuilt here):
 * the callbacks a QQ request reports to.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
