/*
 * Declares the player controls that a DLNA renderer calls across a binder, with a Binder-based
 * Stub for implementations to extend. The Stub only attaches itself under its descriptor and
 * returns itself as the binder.
 */
package com.youku.multiscreen.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The player as a DLNA renderer drives it (AVTransport and RenderingControl actions). Times are
 * in seconds.
 */
public interface IMediaPlayerProxy extends IInterface {

	int getCurrentPostition() throws RemoteException;

	void seek(int seconds) throws RemoteException;

	void play() throws RemoteException;

	void pause() throws RemoteException;

	void stop() throws RemoteException;

	int getDuration() throws RemoteException;

	int getVolume() throws RemoteException;

	boolean isPaused() throws RemoteException;

	void setVolume(int vol) throws RemoteException;

	boolean getMute() throws RemoteException;

	void setMute(boolean ismute) throws RemoteException;

	abstract class Stub extends Binder implements IMediaPlayerProxy {
		private static final String DESCRIPTOR = "com.youku.multiscreen.aidl.IMediaPlayerProxy";

		public Stub() {
			// Pairs this object with DESCRIPTOR, so a queryLocalInterface on this binder with that
			// string returns the implementation itself.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
