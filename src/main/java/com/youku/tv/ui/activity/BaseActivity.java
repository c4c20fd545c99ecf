package com.youku.tv.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.baseproject.utils.Util;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.util.DialogManager;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.tv.Youku;

import java.util.ArrayList;

/**
 * Base of the app's screens: the tiny menu that MENU opens, and the no-network and network error
 * dialogs, whose buttons call onClickDialogRetry / onClickDialogCancel.
 */
public abstract class BaseActivity extends TVBaseActivity {

	/** The item view that had the focus last, and its index, for pages that give it back. */
	public static class FocusView {
		public View focusView;
		public int selectIndex;
	}

	protected FocusView mFocusView = new FocusView();

	/**
	 * The items of the tiny menu, in the order they were added.
	 */
	public static class TinyMenu {
		private final ArrayList<Integer> mIds = new ArrayList<Integer>();
		private final ArrayList<String> mTitles = new ArrayList<String>();

		public void addItem(int id, String title) {
			mIds.add(id);
			mTitles.add(title);
		}

		public void remove(int id) {
			int index = mIds.indexOf(id);
			if (index >= 0) {
				mIds.remove(index);
				mTitles.remove(index);
			}
		}
	}

	/**
	 * The default menu: 1 search, 2 play history.
	 */
	protected void onCreateTinyMenu(TinyMenu menu) {
		menu.addItem(1, "搜索");
		menu.addItem(2, "播放记录");
	}

	protected void onTinyMenuItemClick(int id) {
		switch (id) {
		case 1:
			startActivityWithPageRef(new Intent(this, SearchInputActivity.class));
			break;
		case 2:
			startActivityWithPageRef(new Intent(this, HistoryActivity.class));
			break;
		}
	}

	/**
	 * MENU opens the tiny menu when the page has items for it.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showTinyMenu();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void showTinyMenu() {
		final TinyMenu menu = new TinyMenu();
		onCreateTinyMenu(menu);
		if (menu.mIds.isEmpty()) {
			return;
		}
		new AlertDialog.Builder(this).setItems(menu.mTitles.toArray(new String[0]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onTinyMenuItemClick(menu.mIds.get(which));
					}
				}).show();
	}

	/**
	 * No network: "set network" opens the system network settings, cancel calls onClickDialogCancel.
	 */
	public void showNoNetworkCancelDialog() {
		DialogManager.showDialog(this, 100, new BaseDialog.ButtonCallback() {
			@Override
			public void callback(int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					startActivityForResult(TVAdapter.netWorkSetingIntent, Youku.REQUEST_CODE_SETTING);
				} else {
					onClickDialogCancel();
				}
			}
		});
	}

	/**
	 * Back from the network settings: onClickDialogRetry when online, else the dialog again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Youku.REQUEST_CODE_SETTING) {
			if (Util.hasInternet()) {
				onClickDialogRetry();
			} else {
				showNoNetworkCancelDialog();
			}
		}
	}

	/**
	 * A request failed: retry calls onClickDialogRetry, cancel calls onClickDialogCancel.
	 */
	public void showNetworkErrorDialog() {
		DialogManager.showDialog(this, 101, new BaseDialog.ButtonCallback() {
			@Override
			public void callback(int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					onClickDialogRetry();
				} else {
					onClickDialogCancel();
				}
			}
		});
	}

	public abstract void onClickDialogRetry();

	public abstract void onClickDialogCancel();
}
