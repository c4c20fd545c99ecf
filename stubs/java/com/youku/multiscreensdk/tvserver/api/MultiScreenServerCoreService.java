// Stand-in for the multi-screen receiver SDK (com.youku.multiscreensdk, not served by any registry):
// the base Service of the TV's DLNA/AirPlay receiver. It does not speak DLNA or AirPlay; what a phone
// would send is handed over by deliver(Intent), also reached by startService with the extra "command".
// Like the SDK, it passes each command to the app's callbacks or to the player and photo screens the
// app registered, and logs what it would report back to the phone.
package com.youku.multiscreensdk.tvserver.api;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.youku.multiscreen.aidl.IMediaPlayerProxy;
import com.youku.multiscreen.aidl.IMultiScreenService;
import com.youku.multiscreen.aidl.IPhotoPlayerProxy;
import com.youku.multiscreensdk.tvserver.aidl.IModel;
import com.youku.multiscreensdk.tvserver.aidl.IRemoteMultiScreenService;

import java.security.PrivateKey;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MultiScreenServerCoreService extends Service {

	private static final String TAG = "MultiScreenSDK";

	/**
	 * The command: "play" (from "dmc"|"airplay", uri, position float s), "photo" (data, theme,
	 * slideDuration s), "slideshow_stop", "photo_stop", "open_app" (package), "start_player" (vid,
	 * title), "control" (action: play|pause|stop|seek|setVolume|setMute|position|duration|volume|
	 * paused|mute, value int) for the registered player, "model" (method, time) for the registered
	 * IModel callbacks.
	 */
	public static final String EXTRA_COMMAND = "command";

	protected IPhotoPlayerProxy mPhotoPlayerProxy;
	private IMediaPlayerProxy mMediaPlayerProxy;
	private final List<IModel> mModels = new CopyOnWriteArrayList<IModel>();
	private int mVerCode;
	private String mServiceName;
	private PrivateKey mPk;
	private boolean mDebug;
	private boolean mRunning;
	private boolean mPhotoActivityStarted;
	private int mStartedPosition;

	public void setVerCode(int verCode) {
		mVerCode = verCode;
	}

	public void setServiceName(String serviceName) {
		mServiceName = serviceName;
	}

	/** The key AirPlay answers a phone's challenge with. */
	public void setPk(PrivateKey pk) {
		mPk = pk;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public abstract void startPlayerActivity(Intent intent);

	protected abstract void openApp(String packageName);

	protected abstract void startPlayer(String vid, String title);

	public abstract void startPhotoActivity(Intent intent);

	public abstract void finishPhotoActivity();

	public abstract void onNewPhoto(byte[] data, String theme, int slideDuration);

	public abstract void onStopSlideShow();

	@Override
	public void onCreate() {
		super.onCreate();
		setRunning(true);
	}

	@Override
	public void onDestroy() {
		setRunning(false);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_COMMAND)) {
			deliver(intent);
		}
		return START_STICKY;
	}

	/** Hands one command over as the SDK would; returns the answer of a "control" query or "model". */
	public String deliver(Intent cmd) {
		String command = cmd.getStringExtra(EXTRA_COMMAND);
		Log.i(TAG, "command " + command + (mRunning ? "" : " ignored: DLNA and AirPlay are off"));
		if (!mRunning || command == null) {
			return null;
		}
		try {
			switch (command) {
			case "play":
				float position = cmd.getFloatExtra("position", 0);
				mStartedPosition = (int) position;
				Intent play = new Intent();
				play.putExtra("from", cmd.getStringExtra("from") == null ? "dmc" : cmd.getStringExtra("from"));
				play.putExtra("uri", cmd.getStringExtra("uri"));
				play.putExtra("position", position);
				play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startPlayerActivity(play);
				break;
			case "photo":
				byte[] data = cmd.getByteArrayExtra("data");
				String theme = cmd.getStringExtra("theme");
				int slideDuration = cmd.getIntExtra("slideDuration", 0);
				if (mPhotoActivityStarted) {
					onNewPhoto(data, theme, slideDuration);
				} else {
					Intent photo = new Intent();
					photo.putExtra("data", data);
					photo.putExtra("theme", theme);
					photo.putExtra("slideDuration", slideDuration);
					photo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startPhotoActivity(photo);
				}
				break;
			case "slideshow_stop":
				onStopSlideShow();
				break;
			case "photo_stop":
				finishPhotoActivity();
				break;
			case "open_app":
				openApp(cmd.getStringExtra("package"));
				break;
			case "start_player":
				startPlayer(cmd.getStringExtra("vid"), cmd.getStringExtra("title"));
				break;
			case "control":
				return control(cmd.getStringExtra("action"), cmd.getIntExtra("value", 0));
			case "model":
				Bundle bundle = cmd.getExtras();
				boolean taken = false;
				for (IModel model : mModels) {
					if (model.canExcuteCommand(bundle)) {
						model.excuteCommand(bundle);
						taken = true;
					}
				}
				return String.valueOf(taken);
			default:
				break;
			}
		} catch (RemoteException e) {
			Log.e(TAG, "command " + command + ": " + e);
		}
		return null;
	}

	private String control(String action, int value) throws RemoteException {
		IMediaPlayerProxy player = mMediaPlayerProxy;
		if (player == null || action == null) {
			return null;
		}
		switch (action) {
		case "play": player.play(); break;
		case "pause": player.pause(); break;
		case "stop": player.stop(); break;
		case "seek": player.seek(value); break;
		case "setVolume": player.setVolume(value); break;
		case "setMute": player.setMute(value != 0); break;
		case "position": return String.valueOf(player.getCurrentPostition());
		case "duration": return String.valueOf(player.getDuration());
		case "volume": return String.valueOf(player.getVolume());
		case "paused": return String.valueOf(player.isPaused());
		case "mute": return String.valueOf(player.getMute());
		default: break;
		}
		return null;
	}

	private void setRunning(boolean running) {
		mRunning = running;
		Log.i(TAG, "DLNA renderer and AirPlay receiver " + (running ? "on" : "off") + " as \"" + mServiceName
				+ "\" (version " + mVerCode + ", AirPlay key " + (mPk != null ? "set" : "missing") + ")");
	}

	/** What the SDK would send back to the phone. */
	private void report(String event) {
		Log.i(TAG, "to phone: " + event);
	}

	private final IMultiScreenService.Stub mPlayerService = new IMultiScreenService.Stub() {
		@Override
		public void startDlnaAndAirplay() {
			setRunning(true);
		}

		@Override
		public void stopDlnaAndAirplay() {
			setRunning(false);
		}

		@Override
		public void registerMediaPlayerProxy(IMediaPlayerProxy proxy) {
			mMediaPlayerProxy = proxy;
		}

		@Override
		public void unRegisterMediaPlayerProxy() {
			mMediaPlayerProxy = null;
		}

		@Override
		public void registerPhotoPlayerProxy(IPhotoPlayerProxy proxy) {
			mPhotoPlayerProxy = proxy;
		}

		@Override
		public void setActivityStarted(boolean started) {
			mPhotoActivityStarted = started;
		}

		@Override
		public void onSlideShowPlayEnd() {
			report("slideshow ended");
		}

		@Override
		public int getStartedPosition() {
			return mStartedPosition;
		}

		@Override
		public void onPlay() {
			report("PLAYING");
		}

		@Override
		public void onPause() {
			report("PAUSED_PLAYBACK");
		}

		@Override
		public void onStop() {
			report("STOPPED");
		}

		@Override
		public void onPlayEnd() {
			report("STOPPED at the end");
		}

		@Override
		public void onPlayStart() {
			report("PLAYING started");
		}

		@Override
		public void onPositionChange(int seconds) {
			if (mDebug) {
				report("position " + seconds);
			}
		}

		@Override
		public void onDurationChanged(int seconds) {
			report("duration " + seconds);
		}

		@Override
		public void onMute(boolean muted) {
			report("mute " + muted);
		}

		@Override
		public void onVolumeChange(int volume) {
			report("volume " + volume);
		}
	};

	private final IRemoteMultiScreenService.Stub mBinder = new IRemoteMultiScreenService.Stub() {
		@Override
		public IMultiScreenService getPlayerService() {
			return mPlayerService;
		}

		@Override
		public void registerCallback(IModel model) {
			if (!mModels.contains(model)) {
				mModels.add(model);
			}
		}

		@Override
		public void unregisterCallback(IModel model) {
			mModels.remove(model);
		}
	};
}
