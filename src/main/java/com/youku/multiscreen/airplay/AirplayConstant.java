package com.youku.multiscreen.airplay;

public class AirplayConstant {

	/** AirPlay slideshow themes; a theme's index is the photo view's effect id, 0 = no transition. */
	public static String[] SlideShowsTypeArray = { "Classic", "Dissolve", "Push", "WipeDown", "Zoom" };
}
