/*
 * Stand-in for UiError of the QQ open SDK (a share and sign-in service, not rebuilt here): the
 * error a failed QQ request reports.
 */
package com.tencent.tauth;

public class UiError {

    /**
     * Only errorMessage here; the SDK's UiError also has errorCode and errorDetail.
     */
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
