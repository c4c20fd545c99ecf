package com.youku.player.data;

/**
 * An audio language: its title as shown and its code as sent to the server.
 */
public class Language {
	public String title;
	public String language;

	public Language(String title, String language) {
		this.title = title;
		this.language = language;
	}
}
