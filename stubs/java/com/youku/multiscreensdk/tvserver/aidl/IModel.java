// Stand-in for the multi-screen receiver SDK (com.youku.multiscreensdk, not served by any registry):
// the callback an app registers to take the phone's player commands.
package com.youku.multiscreensdk.tvserver.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IModel extends IInterface {

	/** bundle: "method" = a command name, optional "time" = "H:MM:SS". */
	void excuteCommand(Bundle bundle) throws RemoteException;

	boolean canExcuteCommand(Bundle bundle) throws RemoteException;

	abstract class Stub extends Binder implements IModel {
		private static final String DESCRIPTOR = "com.youku.multiscreensdk.tvserver.aidl.IModel";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
