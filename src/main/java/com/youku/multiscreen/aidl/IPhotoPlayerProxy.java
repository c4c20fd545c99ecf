package com.youku.multiscreen.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The photo screen as the multi-screen service sees it: AirPlay photos and slideshow events go
 * to it once it has registered itself with IMultiScreenService.registerPhotoPlayerProxy.
 */
public interface IPhotoPlayerProxy extends IInterface {

	void onSlideShowstart() throws RemoteException;

	/** The phone ended the slideshow; the photo being queued is the last one. */
	void onSlideShowstop() throws RemoteException;

	/** theme empty: show at once; otherwise a slideshow photo held slideDuration seconds. */
	void onNewPhoto(byte[] data, String theme, int slideDuration) throws RemoteException;

	void stopPhotoActivity() throws RemoteException;
}
