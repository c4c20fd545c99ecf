/*
 * Asks the user to log in before a guarded action and reports the outcome through an
 * ICallLoginCallback. callLoginDialog reports success at once when Youku.isLogined is set.
 * Otherwise it builds a LoginDialog whose listeners forward to the stored callback, and shows a
 * confirm dialog whose positive button opens that login dialog. The callback, context and dialog
 * are fields shared by all listeners, so a new call replaces the callback that earlier dialogs
 * report to.
 */
package com.youku.tv.stubs.impl;

import android.content.Context;
import android.content.DialogInterface;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.lib.widget.selectdialog.SelectDialogFactory;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.settings.stubs.ICallLoginCallback;
import com.youku.tv.settings.stubs.ICallLoginDialogStub;
import com.youku.tv.widget.LoginDialog;

public class CallLoginDialogStubImpl implements ICallLoginDialogStub {

    private static final String TAG = CallLoginDialogStubImpl.class.getSimpleName();
    private Context ctx;
    private LoginDialog loginDialog; // 登陆对话框
    private ICallLoginCallback callback;

    @Override
    public void callLoginDialog(Context context, ICallLoginCallback callback) {
        this.callback = callback;
        // When the user is not logged in and getHd3Limit() is zero or less, the login dialog is
        // built but never shown, so the callback gets no answer from this call.
        if (!Youku.isLogined) {
            initloginDialog(context);
            if (YoukuTVBaseApplication.getHd3Limit() > 0) {
                showNeedToLoginDialog();
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 创建loginDialog
     *
     * @param context
     */
    private void initloginDialog(Context context) {
        this.ctx = context;
        // ctx must be set here before showNeedToLoginDialog runs, because that method reads the
        // field rather than a parameter.
        loginDialog = new LoginDialog(ctx, R.style.login_dialog);
        // Login success maps to onSuccess, while login failure and the cancel button both map to
        // onError; the callback is read when the event fires, not when the listener is made.
        loginDialog.setLoginStateListener(new LoginDialog.LoginStateListener() {

            @Override
            public void onSuccess() {
                Logger.d(TAG, "loginDialog onSuccess");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed() {
                Logger.d(TAG, "loginDialog onFailed");
                if (callback != null) {
                    callback.onError();
                }
            }
        });

        loginDialog.setLoginButtonClickListener(new LoginDialog.LoginButtonClickListener() {
            // Pressing login reports nothing by itself; the outcome arrives later through the
            // login state listener.
            @Override
            public void onLoginButtonClick() {
            }

            @Override
            public void onCancelButtonClick() {
                Logger.d(TAG, "loginDialog onCancelButtonClick");
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    private void showNeedToLoginDialog() {
        // Depends on initloginDialog having run first, since it uses ctx and loginDialog from that
        // call.
        SelectDialogFactory.ShowDialog(ctx, R.string.fullhd_video_should_login, R.string.lib_ensure,
                R.string.lib_cancel, 0, new BaseDialog.ButtonCallback() {
                    @Override
                    public void callback(int which) {
                        switch (which) {
                            // Negative reports an error, positive opens the login dialog, any other
                            // does nothing.
                            case DialogInterface.BUTTON_NEGATIVE:
                                if (callback != null) {
                                    callback.onError();
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (loginDialog != null) {
                                    loginDialog.show();
                                }
                                break;
                        }
                    }
                });
    }
}
