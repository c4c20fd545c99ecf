/*
 * Downloads the APK at mDownloadUrl into the app's cache on a worker thread while a horizontal
 * progress dialog shows the percentage, then on the main thread either opens the package installer
 * or reports failure. downloadDialog builds the dialog, so it runs on the main thread, after
 * setDownloadUrl and the other setters; with no url, new URL fails and the failure path runs. The
 * worker posts progress and its result back through mHandler. mCancelled is shared between the
 * dialog's cancel listener and the worker's read loop, which stops once it is set.
 */
package com.youku.tv.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.youku.logger.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK behind a progress dialog and hands it to the system installer.
 */
public class AppUpdateManager {
	private static final String TAG = "AppUpdateManager";

	/** updateStateChanged: the APK is downloaded and the installer opened. */
	public static final int STATE_FINISHED = 1;
	/** updateStateChanged: the download failed or was cancelled. */
	public static final int STATE_FAILED = 2;

	public interface UpdateStateListener {
		void updateStateChanged(int state);
	}

	private final Activity mActivity;
	/**
	 * Bound to the main looper so that posts from the worker thread reach the dialog, toast and
	 * listener on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mDownloadUrl;
	private boolean mFinishActivity = true;
	private boolean mShowToastOnIncomplete = true;
	private UpdateStateListener mListener;
	private ProgressDialog mProgressDialog;
	/**
	 * Volatile because the cancel listener writes it on the UI thread while the worker reads it on
	 * every loop pass.
	 */
	private volatile boolean mCancelled;

	public AppUpdateManager(Activity activity) {
		mActivity = activity;
	}

	public void setDownloadUrl(String url) {
		mDownloadUrl = url;
	}

	/** Whether the activity closes when the download fails. */
	public void setFinishActivity(boolean finishActivity) {
		mFinishActivity = finishActivity;
	}

	/** Whether a failed download shows its message as a toast. */
	public void setShowToastOnIncomplete(boolean show) {
		mShowToastOnIncomplete = show;
	}

	public void setUpdateStateListener(UpdateStateListener listener) {
		mListener = listener;
	}

	/** Starts the download; cancelable lets Back stop it. failMsg tells of a failed download. */
	public void downloadDialog(String title, boolean cancelable, String msg, final String failMsg) {
		// Reset so that a download started after a cancelled one is not stopped at once.
		mCancelled = false;
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mCancelled = true;
			}
		});
		mProgressDialog.show();
		// The same path every time; FileOutputStream truncates the file, so a new download
		// replaces the previous APK.
		final File apk = new File(mActivity.getCacheDir(), "download/update.apk");
		new Thread() {
			@Override
			public void run() {
				final boolean ok = download(apk);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							onDownloaded(apk);
						} else {
							onFailed(failMsg);
						}
					}
				});
			}
		}.start();
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private boolean download(File apk) {
		try {
			apk.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(mDownloadUrl).openConnection();
			final int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buf = new byte[8192];
				int n, done = 0;
				while (!mCancelled && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					// The long arithmetic keeps done * 100 from overflowing int past about 21 MB;
					// e.g. 4194304 of 8388608 bytes gives 50. total is -1 when the server sends no
					// length, which leaves the bar at 0.
					final int percent = total > 0 ? (int) (done * 100L / total) : 0;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mProgressDialog != null) mProgressDialog.setProgress(percent);
						}
					});
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// A cancel seen by this point turns even a complete file into a failure.
			return !mCancelled;
		} catch (Exception e) {
			Logger.e(TAG, "download " + mDownloadUrl + " " + e);
			return false;
		}
	}

	private void onDownloaded(File apk) {
		if (mListener != null) mListener.updateStateChanged(STATE_FINISHED);
		try {
			Uri uri;
			if (Build.VERSION.SDK_INT >= 24) {
				uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
			} else {
				// Below API 24 the installer reads the file directly, so the APK is made
				// world-readable and the two directories above it world-searchable.
				apk.setReadable(true, false);
				apk.getParentFile().setExecutable(true, false);
				mActivity.getCacheDir().setExecutable(true, false);
				uri = Uri.fromFile(apk);
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			mActivity.startActivity(intent);
		} catch (Exception e) {
			Logger.e(TAG, "install " + e);
		}
	}

	private void onFailed(String failMsg) {
		if (mShowToastOnIncomplete) {
			Toast.makeText(mActivity, failMsg, Toast.LENGTH_LONG).show();
		}
		if (mListener != null) mListener.updateStateChanged(STATE_FAILED);
		if (mFinishActivity) {
			mActivity.finish();
		}
	}
}
