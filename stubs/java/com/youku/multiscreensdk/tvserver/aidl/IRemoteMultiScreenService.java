// Stand-in for the multi-screen receiver SDK (com.youku.multiscreensdk, not served by any registry):
// the interface of the receiver service's binder.
package com.youku.multiscreensdk.tvserver.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.youku.multiscreen.aidl.IMultiScreenService;

public interface IRemoteMultiScreenService extends IInterface {

	IMultiScreenService getPlayerService() throws RemoteException;

	void registerCallback(IModel model) throws RemoteException;

	void unregisterCallback(IModel model) throws RemoteException;

	abstract class Stub extends Binder implements IRemoteMultiScreenService {
		private static final String DESCRIPTOR = "com.youku.multiscreensdk.tvserver.aidl.IRemoteMultiScreenService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service's own binder (same process); null for any other. */
		public static IRemoteMultiScreenService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof IRemoteMultiScreenService ? (IRemoteMultiScreenService) iin : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
