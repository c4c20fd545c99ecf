/*
 * onCreate registers a lifecycle callback and starts the recommendation request. A successful
 * answer is stored with Youku.setRecommend and page 0 is shown. A failure opens the network error
 * dialog, whose retry sends the request again and whose cancel finishes the activity. Arrow keys
 * that find no further focus target inside the current page switch pages through showPage, which
 * notifies the old page before the new one is swapped in. A delayed bootup hint is posted in
 * onCreate and removed in onDestroy.
 */
package com.youku.tv;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.http.URLContainer;
import com.youku.lib.widget.selectdialog.SelectDialogFactory;
import com.youku.logger.utils.Logger;
import com.youku.tv.manager.AbsHomeFragment;
import com.youku.tv.manager.HomeFragment1;
import com.youku.tv.manager.HomeFragment2;
import com.youku.tv.ui.activity.BaseActivity;
import com.youku.vo.Recommend182;

/**
 * The launcher: loads the home recommendation and shows its two pages, HomeFragment1 and
 * HomeFragment2, one at a time. Each page gets setData() once its view exists, and
 * onEnterFragment/onLeaveFragment when paged to or away from.
 */
public class WelcomeActivity extends BaseActivity {
	private static final String TAG = "WelcomeActivity";

	/**
	 * The two fragment objects are reused for every switch; replace destroys the old page's view,
	 * so setData runs again each time a page is shown.
	 */
	private final AbsHomeFragment[] mFragments = { new HomeFragment1(), new HomeFragment2() };
	/**
	 * -1 means no page yet, so dispatchKeyEvent ignores arrows until the first answer arrives.
	 */
	private int mCurrentPage = -1;
	private final Handler mHandler = new Handler();

	/** The hint on starting with the TV, shown at most MAX_SHOW_COUNTS_BOOTUP_DIALOG times. */
	private final Runnable mShowBootupDialog = new Runnable() {
		@Override
		public void run() {
			if (!isFinishing()) {
				SelectDialogFactory.ShowDialog(WelcomeActivity.this, R.string.dialog_msg_bootup, R.string.lib_ensure, 0, 0, null);
				Youku.saveBootupDialogShowCounts();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		Youku.initScreenWidth(this);
		Youku.initHomeSettingPreferencesFile();
		// The false argument limits this to fragments added directly to this manager, not their
		// child fragments.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
				if (f instanceof AbsHomeFragment) {
					((AbsHomeFragment) f).setData();
				}
			}
		}, false);
		requestRecommend();
		if (Youku.canShowBootupDialog()) {
			// If the activity is destroyed first, onDestroy removes this post; isFinishing in the
			// runnable covers a finish that is still pending.
			mHandler.postDelayed(mShowBootupDialog, Youku.DELAY_SHOW_BOOTUP_DIALOG);
		}
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mShowBootupDialog);
		super.onDestroy();
	}

	private void requestRecommend() {
		HttpRequestManager<Recommend182> request = new HttpRequestManager<Recommend182>();
		request.request(new HttpIntent(URLContainer.getHomeRecommendUrl()), new IHttpRequest.IHttpRequestCallBack<Recommend182>() {
			@Override
			public void onSuccess(HttpRequestManager<Recommend182> response) {
				Youku.setRecommend(response.getDataObject());
				// The answer can arrive after the activity has closed; the data is stored anyway,
				// but no fragment transaction is attempted.
				if (!isFinishing() && !isDestroyed()) {
					showPage(0);
				}
			}

			@Override
			public void onFailed(String reason) {
				Logger.e(TAG, "requestRecommend onFailed " + reason);
				if (!isFinishing()) {
					showNetworkErrorDialog();
				}
			}
		}, Recommend182.class);
	}

	/** The pages follow one another: only the page shown exists, so only it is resumed. */
	private void showPage(int page) {
		// The old page is told it is leaving while its view still exists.
		if (mCurrentPage >= 0) {
			mFragments[mCurrentPage].onLeaveFragment();
		}
		mCurrentPage = page;
		// commitNow runs the transaction at once, so setData has already run through the lifecycle
		// callback and getView() is non-null below. AllowingStateLoss lets an answer that arrives
		// after the state is saved still switch pages.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_container, mFragments[page]).commitNowAllowingStateLoss();
		mFragments[page].onEnterFragment();
		if (!mFragments[page].getView().hasFocus()) {
			mFragments[page].getView().requestFocus();
		}
	}

	/** Left or right past the edge of a page turns to the page on that side. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN && mCurrentPage >= 0
				&& (code == KeyEvent.KEYCODE_DPAD_RIGHT || code == KeyEvent.KEYCODE_DPAD_LEFT)) {
			int direction = code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
			int page = mCurrentPage + (code == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
			ViewGroup pageView = (ViewGroup) mFragments[mCurrentPage].getView();
			// Example: on page 0 with focus on its rightmost view, Right finds no next focus, page
			// becomes 1 and the event is consumed. Left on page 0 gives page -1 and falls through
			// to normal handling.
			if (page >= 0 && page < mFragments.length
					&& FocusFinder.getInstance().findNextFocus(pageView, pageView.findFocus(), direction) == null) {
				showPage(page);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClickDialogRetry() {
		// Only the request is repeated; any page already shown stays as it is until the answer
		// arrives.
		requestRecommend();
	}

	@Override
	public void onClickDialogCancel() {
		finish();
	}
}
