// Stand-in for the tracking SDK's session tool (com.youku.YKAnTracker, not served by any registry):
// a new session id is 32 random hex characters.
package com.youku.YKAnTracker.tool;

import java.util.UUID;

public class SessionUnitil {

	public static String creatSession() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
