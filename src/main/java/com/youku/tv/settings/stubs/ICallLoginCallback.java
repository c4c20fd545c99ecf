/*
 * Result of ICallLoginDialogStub.callLoginDialog, reported by the implementing app.
 */
package com.youku.tv.settings.stubs;

public interface ICallLoginCallback {
    void onSuccess();

    void onError();
}
