package com.youku.tv.settings.stubs;

import android.content.Context;

/**
 * Implemented by the app: asks the user to log in if needed.
 */
public interface ICallLoginDialogStub {
    void callLoginDialog(Context context, ICallLoginCallback callback);
}
