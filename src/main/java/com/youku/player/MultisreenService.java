/*
 * Extends the multiscreen server core service. Before super.onCreate, onCreate sets the version
 * code, a display name from preferences, an RSA private key read from a raw resource and the debug
 * flag. Video requests start the player activity with a placeholder play history, and photo
 * requests start the photo activity. Photo events are forwarded through mPhotoPlayerProxy when it
 * is set. openApp launches the main app through a fixed launcher component.
 */
package com.youku.player;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.RemoteException;
import android.widget.Toast;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.data.Settings;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.logger.utils.Logger;
import com.youku.multiscreensdk.tvserver.api.MultiScreenServerCoreService;
import com.youku.player.activity.YoukuTVPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

public class MultisreenService extends MultiScreenServerCoreService {

	private final static String TAG = "MultisreenService";

	@Override
	public void startPlayerActivity(Intent intent) {

		// The id joins a prefix with the current time in ms, so each request gets its own history
		// entry; the title is fixed.
		PlayHistory playhistory = new PlayHistory(
				"XFromMultiScreen" + System.currentTimeMillis() + "", "",
				"来自移动设备的视频", "", "");

		intent.putExtra(Utils_TVPlayer.KEY_PLAYHISTORY, playhistory);

		// Replaces any component already on the incoming intent but keeps its extras.
		intent.setClass(getApplicationContext(), YoukuTVPlayerActivity.class);

		getApplicationContext().startActivity(intent);

	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		// These setters run before super.onCreate, so the values are in place when it runs.
		setVerCode(getVersionCode(this));
		setServiceName(getPreferenceServiceName());
		setPk(getPk());
		setDebug(YoukuTVBaseApplication.isDebug);		
		super.onCreate();
	}

	public static int getVersionCode(Context context) {

		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	private String getPreferenceServiceName() {
		String ret = "YoukuTV"; // 防止异常
		try {
			// The stored value defaults to the large-screen option and is mapped to the title of
			// the matching option. Any unrecognized value also gives the large-screen title.
			String value = YoukuTVBaseApplication.getPreferenceString(Settings.DLNA_NAME, Settings.SettingOption.DLNA_NAME_LARGESCREEN.getValue());
			Logger.d(TAG, "onCreate dlnaName:value=" + value);
			if (value.equals(Settings.SettingOption.DLNA_NAME_LIVINGROOM.getValue())) {
				ret = Settings.SettingOption.DLNA_NAME_LIVINGROOM.getTitle();
			} else if (value.equals(Settings.SettingOption.DLNA_NAME_BEDROOM.getValue())) {
				ret = Settings.SettingOption.DLNA_NAME_BEDROOM.getTitle();
			} else {
				ret = Settings.SettingOption.DLNA_NAME_LARGESCREEN.getTitle();
			}
			Logger.d(TAG, "onCreate dlnaName:title=" + ret);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 获取密钥
	 * 
	 * @return PrivateKey
	 */
	private PrivateKey getPk() {
		// Stays null when resources are missing or reading or parsing fails. Errors are caught
		// too, so the caller gets null rather than a crash.
		PrivateKey pk = null;
		try {
			Resources res = getResources();
			if (res != null) {
				InputStream is = res.openRawResource(R.raw.key);
				try {
					KeyFactory keyFactory = KeyFactory.getInstance("RSA");
					// The raw resource must hold a DER-encoded PKCS#8 RSA private key.
					KeySpec spec = new PKCS8EncodedKeySpec(
							getByteArrayFromStream(is));
					pk = keyFactory.generatePrivate(spec);
				} finally {
					// Closed in finally, so the stream is released even when parsing the key
					// throws.
					is.close();
				}
			}
		} catch (Exception e) {
			Logger.i("Airplay", "getPk Exception, " + e);
			e.printStackTrace();
		}catch (Error e) {
			Logger.i("Airplay", "getPk Error, " + e);
			e.printStackTrace();
		}

		return pk;
	}

	private byte[] getByteArrayFromStream(InputStream is) throws IOException {
		// Reads in 10000-byte chunks and stops when read returns 0 or -1.
		byte[] buffer = new byte[10000];
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		int read = 0;
		while ((read = is.read(buffer, 0, buffer.length)) > 0) {
			temp.write(buffer, 0, read);
		}
		// Logs the array's type and hash code, not its bytes.
		Logger.i("Airplay", "out:" + temp.toByteArray().toString());
		return temp.toByteArray();
	}

    @Override
    protected void openApp(String packageName) {
    	
    	Logger.d(TAG, "openYoukuApp ");
		try {
			// MAIN and LAUNCHER with an explicit component act like a launcher tap;
			// RESET_TASK_IF_NEEDED brings an existing task back to its root. If the component
			// cannot be resolved, startActivity throws and the catch shows a toast.
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.LAUNCHER");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.setComponent(ComponentName
					.unflattenFromString("com.youku.tv/.WelcomeActivity"));
			this.startActivity(intent);
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "不能打开优酷, 请查看优酷是否安装！",
					Toast.LENGTH_SHORT).show();
		}
    }

	@Override
	protected void startPlayer(String vid, String title) {
		
	}

	@Override
	public void startPhotoActivity(Intent intent) {
		// Same pattern as startPlayerActivity: only the target class changes.
		intent.setClass(getApplicationContext(),
				ShowAirplayPhotoActivity.class);
		getApplicationContext().startActivity(intent);
		
	}

	@Override
	public void finishPhotoActivity() {
		// mPhotoPlayerProxy is inherited, and until it is set these forwarding calls do nothing.
		// Remote failures are only logged.
		if (mPhotoPlayerProxy != null) {
			try {
				mPhotoPlayerProxy.stopPhotoActivity();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public void onNewPhoto(byte[] data, String theme, int slideDuration) {
		if (mPhotoPlayerProxy != null) {
			try {
				// Passes the bytes, theme and duration on unchanged.
				mPhotoPlayerProxy.onNewPhoto(data, theme, slideDuration);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}		
	}

	@Override
	public void onStopSlideShow() {
		if (mPhotoPlayerProxy != null) {
			try {
				mPhotoPlayerProxy.onSlideShowstop();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}				
	}
	
}
