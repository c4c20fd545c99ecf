/*
 * Forwards each MediaListener event to the IMultiScreenService given to setService, one binder
 * call per event, so the player can report its state without handling binder errors itself. Every
 * method first checks the service for null, then logs and swallows a RemoteException, so neither a
 * missing service nor a failed call reaches the player's code. getStartedPosition falls back to 0
 * in both cases.
 */
package com.youku.multiscreen;

import android.os.RemoteException;

import com.youku.logger.utils.Logger;
import com.youku.multiscreen.aidl.IMultiScreenService;

/**
 * Hands the player's events to the multi-screen service, which reports them to the phone. Until
 * setService is called the events are dropped.
 */
public class MultiScreenMediaListenerImpl implements MediaListener {

	private static final String TAG = "MultiScreenMediaListenerImpl";

	/**
	 * Null until setService is called, and setService(null) detaches it again; each event reads it
	 * afresh, so events sent while it is null are simply lost.
	 */
	private IMultiScreenService mService;

	public void setService(IMultiScreenService service) {
		mService = service;
	}

	@Override
	public void onPlay() {
		try {
			// The exception is logged and not rethrown, so a failed binder call costs only this
			// one event, and the next event tries the service again.
			if (mService != null) mService.onPlay();
		} catch (RemoteException e) {
			Logger.e(TAG, "onPlay " + e);
		}
	}

	@Override
	public void onPause() {
		try {
			if (mService != null) mService.onPause();
		} catch (RemoteException e) {
			Logger.e(TAG, "onPause " + e);
		}
	}

	@Override
	public void onStop() {
		try {
			if (mService != null) mService.onStop();
		} catch (RemoteException e) {
			Logger.e(TAG, "onStop " + e);
		}
	}

	@Override
	public void onPlayEnd() {
		try {
			if (mService != null) mService.onPlayEnd();
		} catch (RemoteException e) {
			Logger.e(TAG, "onPlayEnd " + e);
		}
	}

	@Override
	public void onPlayStart() {
		try {
			if (mService != null) mService.onPlayStart();
		} catch (RemoteException e) {
			Logger.e(TAG, "onPlayStart " + e);
		}
	}

	@Override
	public void onPositionChange(int seconds) {
		try {
			if (mService != null) mService.onPositionChange(seconds);
		} catch (RemoteException e) {
			Logger.e(TAG, "onPositionChange " + e);
		}
	}

	@Override
	public void onDurationChanged(int seconds) {
		try {
			if (mService != null) mService.onDurationChanged(seconds);
		} catch (RemoteException e) {
			Logger.e(TAG, "onDurationChanged " + e);
		}
	}

	@Override
	public void onMute(boolean muted) {
		try {
			if (mService != null) mService.onMute(muted);
		} catch (RemoteException e) {
			Logger.e(TAG, "onMute " + e);
		}
	}

	@Override
	public void onVolumeChange(int volume) {
		try {
			if (mService != null) mService.onVolumeChange(volume);
		} catch (RemoteException e) {
			Logger.e(TAG, "onVolumeChange " + e);
		}
	}

	@Override
	public int getStartedPosition() {
		try {
			if (mService != null) return mService.getStartedPosition();
		} catch (RemoteException e) {
			Logger.e(TAG, "getStartedPosition " + e);
		}
		// Reached when no service is set or the remote call failed, so the caller then gets a
		// start position of 0 seconds.
		return 0;
	}
}
