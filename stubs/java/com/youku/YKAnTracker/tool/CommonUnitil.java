// Stand-in for the tracking SDK's device-id tool (com.youku.YKAnTracker, not served by any
// registry): GUID and GDID are 32 hex characters worked out from the device's ANDROID_ID, so they
// stay the same on one device.
package com.youku.YKAnTracker.tool;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class CommonUnitil {

	public static String getGUID(Context context) {
		return deviceId(context, "guid");
	}

	public static String getGDID(Context context) {
		return deviceId(context, "gdid");
	}

	private static String deviceId(Context context, String kind) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes((kind + androidId).getBytes()).toString().replace("-", "");
	}
}
