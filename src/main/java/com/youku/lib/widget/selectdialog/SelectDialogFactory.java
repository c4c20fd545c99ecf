package com.youku.lib.widget.selectdialog;

import android.content.Context;

/**
 * Builds and shows a NewSelectDialog. Button text ids of 0 leave that button out. Unless said
 * otherwise the dialog cannot be cancelled with BACK, so one of its buttons must be pressed.
 */
public class SelectDialogFactory {

	public static NewSelectDialog ShowDialog(Context context, int messageRes, int positiveRes,
			int negativeRes, int neutralRes, BaseDialog.ButtonCallback callback) {
		return ShowDialog(context, context.getString(messageRes), positiveRes, negativeRes, neutralRes,
				false, callback);
	}

	public static NewSelectDialog ShowDialog(Context context, String message, int positiveRes,
			int negativeRes, int neutralRes, BaseDialog.ButtonCallback callback) {
		return ShowDialog(context, message, positiveRes, negativeRes, neutralRes, false, callback);
	}

	public static NewSelectDialog ShowDialog(Context context, String message, int positiveRes,
			int negativeRes, int neutralRes, boolean cancelable, BaseDialog.ButtonCallback callback) {
		NewSelectDialog dialog = new NewSelectDialog(context, message, positiveRes, negativeRes,
				neutralRes, callback);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
