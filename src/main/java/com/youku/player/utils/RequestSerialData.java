/*
 * Loads the serial-play channel list and then a channel's video list, stores each result in the
 * static fields of SerialData, and asks the activity to fetch a play URL. The chain runs
 * request(), requestChannels(), onSuccessChannels(), requestList(), onSuccessVideoList(), and each
 * HTTP step runs from a callback of the one before. With no network, or when the channel list
 * fails, a dialog is shown whose confirm button exits. When a video list fails, the code either
 * moves on to the next channel, counting failures in failedTimes, or reloads the last watched
 * channel.
 */
package com.youku.player.utils;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.http.URLContainer;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.lib.widget.selectdialog.NewSelectDialog;
import com.youku.lib.widget.selectdialog.SelectDialogFactory;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;
import com.youku.player.data.SerialData.SerialChannels;

public class RequestSerialData {
	private final String TAG = RequestSerialData.class.getSimpleName();
	
	private YoukuTVPlayerActivity mActivity;
	
	/**
	 * Counts video-list failures while the code moves from channel to channel, and is reset to 0
	 * once a list yields a first video. It is compared with the channel count: with 3 channels,
	 * failures 1 and 2 load the next channel and failure 3 exits.
	 */
	private int failedTimes = 0;
	
	public RequestSerialData(YoukuTVPlayerActivity mActivity) {
		super();
		this.mActivity = mActivity;
	}

	/**
	 * Public entry point that starts the channel-then-list chain.
	 */
	public void request() {
		requestChannels();
	}
	
	private void requestChannels() {
		// Without a network no request is sent; the dialog's confirm button ends playback through
		// exit().
		if (!Util.hasInternet()) {
			Logger.d(TAG, "requestChannels no network");
			showDialogNoNetWork();
		} else {
			String url = URLContainer.getSerialChannelsUrl(SerialData.requestChannelsCid, SerialData.requestChannelsMtype);
			HttpIntent httpIntent = new HttpIntent(url);
			HttpRequestManager<SerialChannels> requestManager = new HttpRequestManager<SerialChannels>();
			
			// Two retries are set here, so onFailed fires only after the retries are spent.
			requestManager.setRetryTimes(2);
			requestManager.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<SerialChannels>() {
				
				@Override
				public void onSuccess(HttpRequestManager<SerialChannels> request) {
					Logger.d(TAG, "Channels onSuccess "+request.getDataString());
					onSuccessChannels(request.getDataObject());
				}
				
				@Override
				public void onFailed(String reason) {
					Logger.d(TAG, "Channels onFailed "+reason);
					onFailedChannels();
				}
			}, SerialChannels.class);
		}
	}
	
	private void onSuccessChannels(SerialChannels mChannels) {
		// The channel list is kept in static SerialData for other code to read, and initChannels()
		// runs before hasChannels(), getFirstCid() and getFirstVid() are called.
		SerialData.channels = mChannels;
		SerialData.initChannels();
		
		if (SerialData.hasChannels()) {
			// The expiry check runs before saveServerTime(), so clearing history depends on the
			// time stored before this response.
			if (SerialData.isServerTimeExpired()) {
				Logger.d(TAG, "onSuccessChannels server_time is expired！");
				SerialData.clearHistory();
			} 
			SerialData.saveServerTime();
			// The list request is async, so the logo title below is updated before the list
			// arrives.
			requestList(SerialData.getFirstCid(), SerialData.getFirstVid());
			
			if (SerialData.curChannel != null && SerialData.isNeed2UpdateLogoTitle() && mActivity != null) {
				mActivity.updateLogoTitle(SerialData.curChannel.title);
			}
		} else {
			// An empty channel list takes the same path as a failed request: a dialog that exits.
			onFailedChannels();
		}
	}
	
	private void onFailedChannels() {
		Logger.d(TAG, "onFailedChannels");
		showDialogOnChannelsFailed();
	}
	
	/**
	 * 请求连续剧视频列表
	 */
	public void requestList(String cid, String vid) {
		if (!Util.hasInternet()) {
			Logger.d(TAG, "requestList no network");
			showDialogNoNetWork();
		} else {
			String url = URLContainer.getSerialVideosUrl(cid, vid, 200);
			HttpIntent httpIntent = new HttpIntent(url);

			HttpRequestManager<SerialData.SerialVideoList> requestManager = new HttpRequestManager<SerialData.SerialVideoList>();
			requestManager.setRetryTimes(2);
			requestManager.request(httpIntent,
					new IHttpRequest.IHttpRequestCallBack<SerialData.SerialVideoList>() {

						@Override
						public void onSuccess(
								HttpRequestManager<SerialData.SerialVideoList> request) {
							Logger.d(TAG, "videoList onSuccess "+request.getDataString());
							onSuccessVideoList(request.getDataObject());
						}

						@Override
						public void onFailed(String reason) {
							Logger.d(TAG, "videoList onFailed "+reason);
							onFailedVideoList();
						}
					}, SerialData.SerialVideoList.class);
		}
	}

	private void onSuccessVideoList(SerialData.SerialVideoList mList) {
		// The list is stored and its index set up before getFirstVideo() reads from it.
		SerialData.videoList = mList;
		SerialData.initVideoListIndex();
		
		SerialData.SerialVideoList.VideoItem firstVideo = SerialData.getFirstVideo();
		Logger.d(TAG, "firstVideo="+firstVideo);
		if(firstVideo != null)
		{
			// Title and vid go to PlayData and SerialData, then REQUEST_PLAYURL on the activity's
			// handler makes the activity fetch the play URL for that vid.
			PlayData.setTitle(firstVideo.title);
			PlayData.setVid(firstVideo.vid);
			SerialData.setCurVid(firstVideo.vid);
			
			if (mActivity != null) {
				Handler baseHandler = mActivity.getBaseHandler();
				baseHandler.sendEmptyMessage(YoukuTVPlayerActivity.REQUEST_PLAYURL);
			}
			
			failedTimes = 0;
		} else {
			// A list with no first video is treated as a failed request.
			onFailedVideoList();
		}
	}
	
	private void onFailedVideoList() {
		Logger.d(TAG, "onFailedVideoList SerialData.curVideo="+SerialData.curVideo);
		// Three cases: nothing played yet means try the next channel; a current channel whose id
		// matches the saved "continuous_cid" preference clears curVideo and takes the same path;
		// any other case reloads the last watched channel.
		if (SerialData.curVideo == null) {
			showTipsOnFirstChannelFailed();
		} else if (SerialData.curChannel != null && SerialData.curChannel.channel_id != null 
				&& SerialData.curChannel.channel_id.equals(YoukuTVBaseApplication.getPreferenceString("continuous_cid"))) {
			SerialData.curVideo = null;
			showTipsOnFirstChannelFailed();
		} else {
			showTipsOnSwitchChannelFailed();
		}
	}
	
	private void showDialogOnChannelsFailed() {
		StringBuffer message = new StringBuffer();
		message.append(YoukuTVBaseApplication.getStr(R.string.player_serial_channel)).append(YoukuTVBaseApplication.getStr(R.string.player_request_failed));
		
		// Only a confirm button is given; pressing it exits.
		SelectDialogFactory.ShowDialog(mActivity, message.toString(), R.string.lib_ensure, 0, 0, new BaseDialog.ButtonCallback() {
			@Override
			public void callback(int btnStringId) {
				switch (btnStringId) {
				case DialogInterface.BUTTON_POSITIVE:
					exit();
					break;
				}
			}
		});
	}
	
	private void showTipsOnFirstChannelFailed() {
		// Any exception, including one from getChannels() or its size(), is printed and swallowed,
		// and then neither a toast nor a request follows.
		try {
			failedTimes++;
			Logger.d(TAG, "showTipsOnFirstChannelFailed failedTimes="+failedTimes);
			
			// Once failures reach the channel count, every channel is taken as tried and playback
			// ends.
			if (failedTimes >= SerialData.getChannels().size()) {
				exit();
			} else {
				StringBuffer message = new StringBuffer();
				if (SerialData.curChannel != null) {
					message.append(SerialData.curChannel.title);
				}
				message.append(YoukuTVBaseApplication.getStr(R.string.player_request_failed)).append("为您加载下一个频道~");
				
				// If the activity or nextChannel is null, the counter has already been raised but
				// no request is made.
				if (mActivity != null && SerialData.nextChannel != null) {
					mActivity.showToast(message.toString(), Toast.LENGTH_SHORT);
					mActivity.updateLogoTitle(SerialData.nextChannel.title);
					
					String cid = SerialData.nextChannel.channel_id;
					// The last vid for the channel is read from the preference key cid + "_vid",
					// and it may be empty.
					String vid = YoukuTVBaseApplication.getPreferenceString(cid + "_vid");
					Logger.d(TAG, "showTipsOnFirstChannelFailed request cid:"+cid+" vid:"+vid);
					
					// curChannel is moved to nextChannel only after the list request has been
					// issued.
					requestList(cid, vid);
					SerialData.setCurChannel(SerialData.nextChannel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showDialogRequestVideoListFailed() {
		StringBuffer message = new StringBuffer();
		if (SerialData.curChannel != null) {
			message.append(SerialData.curChannel.title);
		}
		message.append(YoukuTVBaseApplication.getStr(R.string.player_request_failed));
	
		NewSelectDialog dialog = SelectDialogFactory.ShowDialog(mActivity, message.toString(), R.string.lib_ensure, 0, 0, true, new BaseDialog.ButtonCallback() {
			@Override
			public void callback(int btnStringId) {
				switch (btnStringId) {
				    case DialogInterface.BUTTON_POSITIVE:
				    	if (mActivity != null) {
				    		mActivity.reloadLastChannel();
				    	}
					    break;
				}
			}
		});
		if (dialog != null) {
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					exit();
				}
			});
		}
	}
	
	private void showTipsOnSwitchChannelFailed() {
		StringBuffer message = new StringBuffer();
		if (SerialData.curChannel != null) {
			message.append(SerialData.curChannel.title);
		}
		message.append(YoukuTVBaseApplication.getStr(R.string.player_request_failed));
		message.append("为您加载上一次观看的频道~");
		
		// Shows a toast and falls back to the channel last watched.
		if (mActivity != null) {
			mActivity.showToast(message.toString(), Toast.LENGTH_SHORT);
			mActivity.reloadLastChannel();
		}
	}
	
	private void showDialogNoNetWork() {
		SelectDialogFactory.ShowDialog(mActivity, R.string.dialog_msg_no_network, R.string.lib_ensure, 0, 0, new BaseDialog.ButtonCallback() {
			@Override
			public void callback(int btnStringId) {
				switch (btnStringId) {
				case DialogInterface.BUTTON_POSITIVE:
					exit();
					break;
				}
			}
		});
	}
	
	/**
	 * Ends playback for every failure path that gives up.
	 */
	private void exit() {
		if (mActivity != null) {
			// Exit prefers sending TO_END to the play handler. The activity is finished
			// directly only when there is no play handler.
			if(mActivity.getPlayHandler() != null)
				mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.TO_END);
			else
				mActivity.finish();
		}
	}
}
