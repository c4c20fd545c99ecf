package com.youku.lib.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.youku.lib.R;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.lib.widget.selectdialog.NewSelectDialog;

/**
 * Shows the app's standard dialogs by code. Buttons report -1 (positive) or -2 (negative) to the
 * callback; without a callback they only close the dialog.
 * <ul>
 * <li>100 no network: set network / cancel</li>
 * <li>101 network error, 300 player timeout, 401 request failed: retry / cancel</li>
 * <li>200 not available on this device: OK</li>
 * <li>500 leave the player: OK / cancel</li>
 * <li>600 clear the play history (the account's when signed in): OK / cancel</li>
 * <li>a server error code (-100 ... -202): its text, OK; any other code: server error, OK</li>
 * </ul>
 */
public class DialogManager {

	/** Request code of the network settings screen opened from the no-network dialog. */
	public static final int REQUEST_CODE_SETTING = 101;

	public static NewSelectDialog showDialog(Activity activity, int code) {
		return showDialog(activity, code, null);
	}

	public static NewSelectDialog showDialog(Activity activity, int code, BaseDialog.ButtonCallback callback) {
		return showDialog(activity, code, false, DialogInterface.BUTTON_POSITIVE, callback);
	}

	/**
	 * focusButton is the button focused first (-1 positive, -2 negative).
	 */
	public static NewSelectDialog showDialog(Activity activity, int code, boolean cancelable, int focusButton,
			BaseDialog.ButtonCallback callback) {
		if (activity == null) { // its screen has closed, e.g. a player whose play URL answered after it
			return null;
		}
		int message;
		int positive = R.string.lib_ensure;
		int negative = 0;
		switch (code) {
		case 100:
			message = R.string.dialog_msg_no_network;
			positive = R.string.lib_set;
			negative = R.string.lib_cancel;
			break;
		case 101:
			message = R.string.dialog_msg_network_exception;
			positive = R.string.lib_retry;
			negative = R.string.lib_cancel;
			break;
		case 200:
			message = R.string.dialog_msg_not_adapte;
			break;
		case 300:
			message = R.string.dialog_msg_player_timeout;
			positive = R.string.lib_retry;
			negative = R.string.lib_cancel;
			break;
		case 401:
			message = R.string.dialog_msg_api_fail;
			positive = R.string.lib_retry;
			negative = R.string.lib_cancel;
			break;
		case 500:
			message = R.string.dialog_msg_player_exit;
			negative = R.string.lib_cancel;
			break;
		case 600:
			message = YoukuTVBaseApplication.isLogined ? R.string.dialog_msg_clear_cloud_playhistory
					: R.string.dialog_msg_clear_playhistory;
			negative = R.string.lib_cancel;
			break;
		default:
			message = getServerErrorMessage(code);
			break;
		}
		NewSelectDialog dialog = new NewSelectDialog(activity, activity.getString(message), positive, negative, 0,
				callback);
		dialog.setCancelable(cancelable);
		dialog.setFocusButton(focusButton);
		if (!activity.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	private static int getServerErrorMessage(int code) {
		switch (code) {
		case -100:
			return R.string.player_error_f100;
		case -101:
			return R.string.player_error_f101;
		case -102:
			return R.string.player_error_f102;
		case -104:
			return R.string.player_error_f104;
		case -105:
			return R.string.player_error_f105;
		case -106:
			return R.string.player_error_f106;
		case -107:
			return R.string.player_error_f107;
		case -112:
			return R.string.player_error_f112;
		case -202:
			return R.string.player_error_f202;
		default:
			return R.string.dialog_msg_server_exception;
		}
	}
}
