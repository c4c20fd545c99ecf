/*
 * Shows a password prompt whose confirm button is enabled only while the input is non-empty. Each
 * onStart looks up the views and wires the click and text listeners. It also clears the field and
 * shows the optional message, in red when it is the error string. Confirming stores the typed
 * text, calls the callback, and then dismisses. onStop drops the listeners, the views, the
 * callback and the stored password.
 */
package com.youku.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.youku.logger.utils.Logger;
import com.youku.player.R;

public class PlayerPasswordDialog extends Dialog implements
		android.view.View.OnClickListener, TextWatcher {
	private static final String TAG = PlayerPasswordDialog.class
			.getSimpleName();
	private TextView txvMessage;
	private EditText edtPassword;
	private Button btnEnsure;
	private String password;
	private PasswordDialogCallback mDialogCallback;
	/**
	 * -1 means no message; the value persists across shows until changed.
	 */
	private int messageResId = -1;

	public PlayerPasswordDialog(Context context) {
		super(context);
	}

	public PlayerPasswordDialog(Context context, int theme) {
		super(context, theme);
	}

	public PlayerPasswordDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_password);

		Logger.d(TAG, "onCreate");
	}

	private void init() {
		txvMessage = (TextView) findViewById(R.id.player_password_message);
		edtPassword = (EditText) findViewById(R.id.edt_player_password);
		btnEnsure = (Button) findViewById(R.id.btn_player_password);

		btnEnsure.setOnClickListener(this);
		// The watcher is attached before the field is cleared, so the clearing fires onTextChanged
		// and the button starts disabled.
		edtPassword.addTextChangedListener(this);
		edtPassword.setText(null);

		if(messageResId != -1 && txvMessage != null) {
			if(messageResId == R.string.player_password_error) {
				txvMessage.setTextColor(Color.RED);
			}else {
				txvMessage.setTextColor(Color.WHITE);
			}
			txvMessage.setText(messageResId);
		}
	}

	private void enableBtnEnsure(boolean enable) {
		if (btnEnsure != null) {
			btnEnsure.setFocusable(enable);
			btnEnsure.setEnabled(enable);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_player_password) {
			if (edtPassword != null && edtPassword.getText() != null) {
				password = edtPassword.getText().toString();
				Logger.d(TAG, "onClick password entered");
			}
			// The callback runs before dismiss, so getPassword still returns the typed text inside
			// it; after onStop it returns null.
			if (mDialogCallback != null) {
				mDialogCallback.onClickBtnEnsure();
			}
			dismiss();
		}

	}

	public String getPassword() {
		return password;
	}

	public interface PasswordDialogCallback {
		void onClickBtnEnsure();
	}

	public void setDialogCallback(PasswordDialogCallback dialogCallback) {
		this.mDialogCallback = dialogCallback;
	}

	public void setMessageResId(int messageResId) {
		this.messageResId = messageResId;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.d(TAG, "onStart");

		init();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.d(TAG, "onStop");
		if (edtPassword != null) {
			edtPassword.removeTextChangedListener(this);
			edtPassword = null;
		}
		if (btnEnsure != null) {
			btnEnsure.setOnClickListener(null);
			btnEnsure = null;
		}
		// The callback is cleared on each stop, so setDialogCallback must be called again before
		// the dialog is shown next.
		mDialogCallback = null;
		password = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.d(TAG, "onTextChanged");
		// Example: clearing the last character makes the text empty, which disables the button and
		// removes its focusability.
		boolean enable = !TextUtils.isEmpty(s);
		Logger.d(TAG, "onTextChanged enable=" + enable);
		enableBtnEnsure(enable);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
