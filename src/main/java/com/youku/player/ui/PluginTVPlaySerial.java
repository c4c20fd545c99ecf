/*
 * Player UI for serial channel playback: it swaps in serial top and bottom bar layouts and fills
 * in the current channel name and next video title. It hosts a SerialChannelFragment as the
 * related row and reads progress from PlayData. The channel and next-video texts, the related row
 * and the saved history are updated in setStateFirstLoaded, after any pre-roll ad has played.
 */
package com.youku.player.ui;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;
import com.youku.player.data.VideoAdData;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.utils.CommUtil;

public class PluginTVPlaySerial extends PluginTVPlay {

	private final String TAG = PluginTVPlaySerial.class.getSimpleName();

	private TextView txvChannelName;
	private TextView txvNextVideo;

	public PluginTVPlaySerial(YoukuBasePlayerActivity activity, MediaPlayerDelegate mediaPlayerDelegate) {
		super(activity, mediaPlayerDelegate);

		// 频道名称
		txvChannelName = (TextView) this.findViewById(R.id.txtChannelName);

		// 下一个
		txvNextVideo = (TextView) this.findViewById(R.id.txtNextVideo);
	}

	@Override
	public void inflateTopBar(ViewGroup parent) {
		// Clearing the parent first keeps repeated calls from stacking one bar layout on another.
		parent.removeAllViews();
		mLayoutInflater.inflate(R.layout.player_top_bar_serial, parent);
	}

	@Override
	public void inflateBottomBar(ViewGroup parent) {
		parent.removeAllViews();
		mLayoutInflater.inflate(R.layout.player_bottom_bar_serial, parent);
	}

	@Override
	public void initRelatedFragment() {
		Logger.d(TAG, "initRelatedFragment fragmentRelated=" + fragmentRelated);
		// An existing fragment is only refreshed; otherwise it is created once, sized to the px180
		// height, added into layout_related and wired for focus moves.
		if (fragmentRelated != null) {
			fragmentRelated.getRelated();
		} else if (null != mActivity) {
			// Layouts without layout_related return quietly, and no fragment is created.
			if (findViewById(R.id.layout_related) == null)
				return;
			layoutRelated = (ViewGroup) containerView.findViewById(R.id.layout_related);
			layoutRelated.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(R.dimen.px180);
			fragmentRelated = new SerialChannelFragment();
			mActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_related, fragmentRelated)
					.commit();
			setFocusMoveListener(fragmentRelated);
		}
	}

	@Override
	public void setStateFirstLoaded() {
		super.setStateFirstLoaded();

		// 非投屏 且 无前贴广告或前贴广告已播完
		if ((null == mActivity || !mActivity.isFromMultiscreenInteractive())
				&& (!VideoAdData.isHasPreAD() || null == mActivity || mActivity.isAdPlayed)) {
			if (null != mActivity) {
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (null != txvChannelName && null != SerialData.curChannel) {
							txvChannelName.setText(SerialData.curChannel.title);
						}
						if (null != txvNextVideo && null != SerialData.nextVideo) {
							// The next video's title is parsed as HTML before display.
							txvNextVideo.setText(Html.fromHtml(SerialData.nextVideo.title));
						}
						showRelated();
					}
				});
			}
			// Saved outside the UI runnable, so history is stored even when mActivity is null.
			SerialData.saveHistory();
		}
	}

	@Override
	protected void specialSerial(){
		CommUtil.sendSerialDLog("0");
	}

	@Override
	public PlayerSettingDialog createPlayerSettingDialog() {
		return new PlayerSettingSerialDialog(mActivity, R.style.YoukuTVDialog, mHandler, configuration);
	}

	/**
	 * 获取进度
	 */
	@Override
	protected int getProgressOfMediaDelegate() {
		Logger.d(TAG, "getProgressOfMediaDelegate " + PlayData.getProgress());
		// Progress is taken from PlayData rather than from the media player delegate.
		return PlayData.getProgress();
	}

	@Override
	protected void showBottomBar() {
		super.showBottomBar();
	}

	@Override
	protected void hideBottomBar() {
		super.hideBottomBar();
	}

	@Override
	protected void showRelated() {
		super.showRelated();
		// Both TextViews are marked selected each time the related row shows; setTextViewSelected
		// skips null views.
		setTextViewSelected(txtVideoTitle, true);
		setTextViewSelected(txvNextVideo, true);
	}

	@Override
	protected void hideRelated() {
		super.hideRelated();
	}

	private void setTextViewSelected(TextView textView, boolean isSelected) {
		if (null != textView) {
			textView.setSelected(isSelected);
		}
	}

}
