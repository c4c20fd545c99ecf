/*
 * Only the first entry of VideoAdData.pauseAD.VAL is used; its RS is the image url. showPauseAD
 * stores that url in adUrl and loads it through the shared image loader, and every answer is
 * checked against adUrl, so a load that finishes after dismissPauseAD or after a newer showPauseAD
 * is dropped. isShowing pairs the two Util4AD exposure calls: the start call goes out once per
 * showing and the end call only if a start went out. While the ad shows, the activity's key
 * routing reaches ownDispatchKeyEvent.
 */
package com.youku.player.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.data.VideoAdData;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.utils.Util4AD;

/**
 * Shows the image of the pause ad (VideoAdData.pauseAD) over the paused video. Its start and end
 * exposures go out when the image appears and when it is taken down. Back closes it.
 */
public class PluginPauseAD extends PluginAD {

	private static final String TAG = "PluginPauseAD";

	private RelativeLayout layerPauseAD;

	private ImageView imgPauseAD;

	/** The image asked for or shown; null once dismissed. */
	private String adUrl;

	private boolean isShowing = false;

	public PluginPauseAD(YoukuBasePlayerActivity activity, MediaPlayerDelegate mediaPlayerDelegate) {
		super(activity, mediaPlayerDelegate);
		containerView = mLayoutInflater.inflate(R.layout.player_ad, null);
		this.addView(containerView);
		initView();
	}

	@Override
	protected void initView() {
		layerPauseAD = (RelativeLayout) containerView.findViewById(R.id.layer_pause_ad);
		imgPauseAD = (ImageView) containerView.findViewById(R.id.img_pause_ad);
	}

	public void showPauseAD(final PauseImageCallBack callBack) {
		final String url = VideoAdData.pauseAD != null && VideoAdData.pauseAD.VAL != null && VideoAdData.pauseAD.VAL.size() > 0
				? VideoAdData.pauseAD.VAL.get(0).RS : null;
		Logger.d(TAG, "showPauseAD url=" + url);
		adUrl = url;
		// With no ad entry or an empty RS, no request is made and the caller hears of the failure
		// at once.
		if (TextUtils.isEmpty(url)) {
			callBack.loadImgFailed();
			return;
		}
		Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {

			@Override
			public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
				// adUrl no longer matches if dismissPauseAD ran (null) or another showPauseAD
				// asked for a different url; in either case the image must not appear.
				if (imageContainer == null || imageContainer.getBitmap() == null || !url.equals(adUrl) || imgPauseAD == null) {
					return;
				}
				imgPauseAD.setImageBitmap(imageContainer.getBitmap());
				setVisibilityOfView(layerPauseAD, View.VISIBLE);
				// A second response for the same url still sets the bitmap, but it must not send a
				// second start exposure.
				if (!isShowing) {
					isShowing = true;
					Util4AD.disposePauseADSUS();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d(TAG, "showPauseAD onErrorResponse " + error);
				// A failure is reported only for the request that is still current.
				if (url.equals(adUrl)) {
					callBack.loadImgFailed();
				}
			}
		});
	}

	public void dismissPauseAD() {
		// Cleared first, so a load still in flight is dropped when it returns.
		adUrl = null;
		if (isShowing) {
			isShowing = false;
			Util4AD.disposePauseADSUE();
		}
		setVisibilityOfView(layerPauseAD, View.GONE);
	}

	@Override
	public void setVisible(boolean visible) {
		// This toggles the whole inflated container; the ad layer inside keeps its own visibility.
		setVisibilityOfView(containerView, visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean ownDispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is handled, so the matching key-up does not close it a second time.
		if (isShowing && event.getAction() == KeyEvent.ACTION_DOWN
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
			dismissPauseAD();
			// The plugin stops being the activity's current ad plugin, so later keys are no longer
			// offered to it first.
			mActivity.setPluginAdCurShow(null);
			return true;
		}
		return false;
	}

	public interface PauseImageCallBack {
		void loadImgFailed();
	}
}
