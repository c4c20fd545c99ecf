package com.youku.lib.widget.selectdialog;

import android.app.Dialog;
import android.content.Context;

import com.youku.lib.R;

/**
 * Dialog in the app's dialog style whose buttons report to a ButtonCallback.
 */
public class BaseDialog extends Dialog {

	/**
	 * which is the pressed button: DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or
	 * BUTTON_NEUTRAL (-3).
	 */
	public interface ButtonCallback {
		void callback(int which);
	}

	protected ButtonCallback mButtonCallback;

	public BaseDialog(Context context) {
		super(context, R.style.YoukuTVDialog);
	}

	public void setButtonCallback(ButtonCallback callback) {
		mButtonCallback = callback;
	}
}
