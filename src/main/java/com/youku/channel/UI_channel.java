/*
 * Shows and hides the player screen's overlay layers (loading, retry, pause icon, default cover)
 * from a numeric play state. The constructor looks up the views once, and setState maps states 0–4
 * onto helpers that change a view only when its visibility differs. showPlayerDefaultLayer and
 * gonePlayerDefaultLayer pair the cover with states 1 and 3. The key, lifecycle and progress
 * callbacks of the UI interface do nothing here.
 */
package com.youku.channel;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baseproject.utils.Logger;
import com.youku.tv.R;

public class UI_channel implements UI{
	
	private static final String TAG = "UI_channel";

	/**
	 * 播放窗口的状态：0~4
	 */
	private int state = 1;
	/**
	 * Starts at -1, which equals neither ICON_NONE nor a resource id, so the first real icon
	 * request passes the equality check in setIconState.
	 */
	private int iconState = -1;
	
	private Activity activity;
	private ImageView imgPause;
	private RelativeLayout layerRetry, layerLoading, layerPause;
	private RelativeLayout surfaceContainer1,surfaceContainer2;
	
	private RelativeLayout player_layerDefault;
	
	public final int ICON_NONE = 0;
	/**
	 * A drawable resource id that is handed straight to setBackgroundResource, so icon states
	 * double as drawable ids.
	 */
	public final int ICON_PAUSE = R.drawable.icon_player_pause;
	
	public static final int STATE_NONE = 0;//未播放状态
	
	public UI_channel(Activity activity){
		this.activity = activity;
		getViews();
	}
	
	@Override
	public void getViews() {
		layerRetry = (RelativeLayout) activity
				.findViewById(R.id.layout_retry);
		layerLoading = (RelativeLayout) activity
				.findViewById(R.id.layer_loading);
		layerPause = (RelativeLayout) activity
				.findViewById(R.id.layout_back_pause_forward);
		imgPause = (ImageView) activity.findViewById(R.id.img_back_pause_forward);
		player_layerDefault = (RelativeLayout) activity.findViewById(R.id.player_layerDefault);
	}

	@Override
	public void initViewState(String name) {
		
	}

	@Override
	public void createListener() {
	}

	@Override
	public void setState(int stateN) {
		Logger.d(TAG, "setState()  state-------------------" + stateN);
		// Repeating the current state is ignored. Because state starts at 1, a first setState(1)
		// shows no loading layer.
		if (state != stateN) {
			state = stateN;
			// States 1 and 2 look the same. Values outside 0–4 are stored in state but change no
			// views.
			switch (state) {
			case STATE_NONE:
				setStateNone();
				break;
			case 1:
				setStateLoading();
				break;
			case 2:
				setStateLoading();
				break;
			// 播放中状态
			case 3:
				setStatePlay();
				break;
			case 4:
				setStatePause();
				break;				
			}
		}
	}

	private void setStateNone() {
		setStatePlay();
	}
	
	// Layer-->Play
	private void setStatePlay() {
		setLoadingVisibility(View.GONE);
		setRetryVisibility(View.GONE);
		setIconState(ICON_NONE);
	}

	
	private void setStateLoading() {
		setRetryVisibility(View.GONE);
		setIconState(ICON_NONE);
		setLoadingVisibility(View.VISIBLE);
	}

	// 暂停状态
	private void setStatePause() {
		setRetryVisibility(View.GONE);
		setLoadingVisibility(View.GONE);
		
		Logger.d(TAG, "setStatePause  ICON_PAUSE");
		setIconState(ICON_PAUSE);
	}

	/**
	 * Returns true only when the visibility actually changed. A missing layer gives false.
	 */
	private boolean setLoadingVisibility(int visibility) {
		if (null != layerLoading && layerLoading.getVisibility() != visibility) {
			layerLoading.setVisibility(visibility);
			return true;
		}
		return false;
	}

	private boolean setRetryVisibility(int visibility) {
		if (null != layerRetry && layerRetry.getVisibility() != visibility) {
			layerRetry.setVisibility(visibility);
			return true;
		}
		return false;
	}

	private void setIconState(int state) {
		Logger.d(TAG, "setIconState iconState==" + iconState);
		Logger.d(TAG, "setIconState state==" + state);
		if (state != iconState && layerPause!=null) {
			// When hiding, iconState is updated only if the layer was visible. If the layer was
			// already hidden, the old icon state stays recorded.
			if (state == ICON_NONE && layerPause.getVisibility() == View.VISIBLE) {
				layerPause.setVisibility(View.GONE);
				iconState = state;
			} else if (state != ICON_NONE) {
				if(layerPause.getVisibility()!=View.VISIBLE){
					layerPause.setVisibility(View.VISIBLE);
				}
				imgPause.setBackgroundResource(state);
				iconState = state;
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void completion() {
	}

	@Override
	public void updatePosition(int time) {
		
	}

	@Override
	public void showExit() {
		
	}

	/**
	 * Looks the containers up again on every call, overwriting the fields, and makes each inner
	 * video view visible. The array order is container 1, then container 2.
	 */
	@Override
	public RelativeLayout[] getSurfaceContainer() {
		surfaceContainer1 = (RelativeLayout) activity.findViewById(R.id.surface_container1);
		surfaceContainer2 = (RelativeLayout) activity.findViewById(R.id.surface_container2);
		surfaceContainer1.findViewById(R.id.videoview).setVisibility(View.VISIBLE);
		surfaceContainer2.findViewById(R.id.videoview).setVisibility(View.VISIBLE);
		return new RelativeLayout[]{surfaceContainer1,surfaceContainer2};
	}

	@Override
	public int getState() {
		return state;
	}
	
	@Override
	public int getIconState() {
		return 0;
	}
	
	/**
	 * 显示播放器默认图层
	 */
	public void showPlayerDefaultLayer(){
		// Moves to state 1 (loading), but loading appears only if the state was not already 1.
		player_layerDefault.setVisibility(View.VISIBLE);
		setState(1);
	}
	
	/**
	 * 隐藏播放器默认图层
	 */
	public void gonePlayerDefaultLayer(){
		// State 3 hides the loading, retry and pause layers.
		player_layerDefault.setVisibility(View.GONE);
		setState(3);
	}
}
