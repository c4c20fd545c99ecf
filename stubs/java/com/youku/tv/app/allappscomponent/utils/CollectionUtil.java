// Stand-in for the app-market component (com.youku.tv.app.allappscomponent, not served by any
// registry): its collection helper.
package com.youku.tv.app.allappscomponent.utils;

import java.util.Collection;

public class CollectionUtil {

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}
}
