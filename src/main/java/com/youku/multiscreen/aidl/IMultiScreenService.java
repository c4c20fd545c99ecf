package com.youku.multiscreen.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the multi-screen receiver offers the app: switching DLNA and AirPlay on and off, taking the
 * player and photo screens that act on the phone's commands, and the player's state, which it
 * reports back to the phone. Times are in seconds.
 */
public interface IMultiScreenService extends IInterface {

	void startDlnaAndAirplay() throws RemoteException;

	void stopDlnaAndAirplay() throws RemoteException;

	void registerMediaPlayerProxy(IMediaPlayerProxy proxy) throws RemoteException;

	void unRegisterMediaPlayerProxy() throws RemoteException;

	void registerPhotoPlayerProxy(IPhotoPlayerProxy proxy) throws RemoteException;

	/** Whether the photo screen is showing, so that the next photo goes to it. */
	void setActivityStarted(boolean started) throws RemoteException;

	void onSlideShowPlayEnd() throws RemoteException;

	/** The position the phone asked playback to start at. */
	int getStartedPosition() throws RemoteException;

	void onPlay() throws RemoteException;

	void onPause() throws RemoteException;

	void onStop() throws RemoteException;

	void onPlayEnd() throws RemoteException;

	void onPlayStart() throws RemoteException;

	void onPositionChange(int seconds) throws RemoteException;

	void onDurationChanged(int seconds) throws RemoteException;

	void onMute(boolean muted) throws RemoteException;

	void onVolumeChange(int volume) throws RemoteException;

	abstract class Stub extends Binder implements IMultiScreenService {
		private static final String DESCRIPTOR = "com.youku.multiscreen.aidl.IMultiScreenService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
