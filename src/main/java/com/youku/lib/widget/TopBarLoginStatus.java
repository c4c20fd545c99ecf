package com.youku.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youku.lib.R;
import com.youku.lib.YoukuTVBaseApplication;

/**
 * Top bar part that shows who is signed in: the user name with a VIP mark, or "not signed in".
 */
public class TopBarLoginStatus extends LinearLayout {

	private TextView mUserName;
	private View mVipIcon;

	public TopBarLoginStatus(Context context) {
		super(context);
		init();
	}

	public TopBarLoginStatus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.top_bar_login_status, this, true);
		mUserName = (TextView) findViewById(R.id.txv_top_bar_user_name);
		mVipIcon = findViewById(R.id.img_top_bar_vip_icon);
		setUserInfo();
	}

	/**
	 * Shows the current login state again (after a login or a user data update).
	 */
	public void setUserInfo() {
		if (YoukuTVBaseApplication.isLogined) {
			mUserName.setText(YoukuTVBaseApplication.userName);
			mVipIcon.setVisibility(YoukuTVBaseApplication.IS_VIP ? View.VISIBLE : View.GONE);
		} else {
			mUserName.setText(R.string.lib_login_status_false);
			mVipIcon.setVisibility(View.GONE);
		}
	}
}
