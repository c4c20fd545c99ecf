package com.youku.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.youku.lib.R;
import com.youku.lib.database.MyConcernsDatabase;
import com.youku.lib.database.MyFavoritesDatabase;
import com.youku.lib.database.PlayHistoryDatabase;
import com.youku.logger.utils.Logger;

/**
 * Asks, after a login, whether the favourites, followed shows and play history kept on this
 * device without an account ("") should become the signed-in user's. OK moves them to the user's
 * account (onBegin, then onOk once done); cancel or BACK leaves them (onCancel).
 */
public class MergeDataDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "MergeDataDialog";

	public interface CallBack {
		void onOk();

		void onCancel();

		void onBegin();
	}

	private final String mUserName;
	private CallBack mCallBack;

	/**
	 * layoutRes is a select dialog layout: a message and the buttons button1 (OK), button2
	 * (cancel) and button3 (not used).
	 */
	public MergeDataDialog(Context context, boolean cancelable, int layoutRes, String userName) {
		super(context, R.style.YoukuTVDialog);
		mUserName = userName;
		setContentView(layoutRes);
		setCancelable(cancelable);
		((TextView) findViewById(R.id.message)).setText(context.getString(R.string.dialog_msg_merge_data, userName));
		Button ok = (Button) findViewById(R.id.button1);
		ok.setText(R.string.lib_ensure);
		ok.setOnClickListener(this);
		Button cancel = (Button) findViewById(R.id.button2);
		cancel.setText(R.string.lib_cancel);
		cancel.setOnClickListener(this);
		findViewById(R.id.button3).setVisibility(View.GONE);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mCallBack != null) {
					mCallBack.onCancel();
				}
			}
		});
	}

	public void setCallback(CallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.button1) {
			merge();
		} else if (mCallBack != null) {
			mCallBack.onCancel();
		}
	}

	private void merge() {
		if (mCallBack != null) {
			mCallBack.onBegin();
		}
		final Context context = getContext().getApplicationContext();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				new MyFavoritesDatabase(context).mergeAccount("", mUserName);
				new MyConcernsDatabase(context).mergeAccount("", mUserName);
				new PlayHistoryDatabase(context).mergeAccount("", mUserName);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Logger.d(TAG, "merged local data into " + mUserName);
				if (mCallBack != null) {
					mCallBack.onOk();
				}
			}
		}.execute();
	}
}
