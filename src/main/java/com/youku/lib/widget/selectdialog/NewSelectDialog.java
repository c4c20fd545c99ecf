package com.youku.lib.widget.selectdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.youku.lib.R;

/**
 * A message with up to three buttons (positive, negative, neutral). A button whose text id is 0
 * is not shown. A press closes the dialog, then tells the callback which button it was.
 */
public class NewSelectDialog extends BaseDialog implements View.OnClickListener {

	public NewSelectDialog(Context context, CharSequence message, int positiveRes, int negativeRes,
			int neutralRes, ButtonCallback callback) {
		super(context);
		setContentView(R.layout.dialog_select);
		setButtonCallback(callback);
		((TextView) findViewById(R.id.message)).setText(message);
		initButton(R.id.button1, positiveRes);
		initButton(R.id.button2, negativeRes);
		initButton(R.id.button3, neutralRes);
	}

	private void initButton(int id, int textRes) {
		Button button = (Button) findViewById(id);
		if (textRes == 0) {
			button.setVisibility(View.GONE);
		} else {
			button.setText(textRes);
			button.setOnClickListener(this);
		}
	}

	/**
	 * Gives the focus to the button for which (-1 positive, -2 negative, -3 neutral).
	 */
	public void setFocusButton(int which) {
		int id = which == DialogInterface.BUTTON_NEGATIVE ? R.id.button2
				: which == DialogInterface.BUTTON_NEUTRAL ? R.id.button3 : R.id.button1;
		findViewById(id).requestFocus();
	}

	@Override
	public void onClick(View v) {
		dismiss();
		int id = v.getId();
		int which = id == R.id.button2 ? DialogInterface.BUTTON_NEGATIVE
				: id == R.id.button3 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE;
		if (mButtonCallback != null) {
			mButtonCallback.callback(which);
		}
	}
}
