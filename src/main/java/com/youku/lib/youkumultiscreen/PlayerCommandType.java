package com.youku.lib.youkumultiscreen;

/**
 * Player commands a phone sends through the multi-screen SDK, by the name in the command's
 * "method" field.
 */
public enum PlayerCommandType {
	ACT_PLAY_LOCAL("play"),
	ACT_STOP_LOCAL("stop"),
	ACT_PAUSE_LOCAL("pause"),
	ACT_RESUME_LOCAL("resume"),
	ACT_SEEK_TO("seek_to"),
	ACT_FORWARD_LOCAL("forward"),
	ACT_BACKWARD_LOCAL("backward"),
	ACT_NEXT_LOCAL("next"),
	ACT_PREVIOUS_LOCAL("previous"),
	/** Any other name; it has no name of its own, so no command matches it. */
	ACT_UNKNOWN(null);

	private final String name;

	PlayerCommandType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Never null: unknown names give ACT_UNKNOWN. */
	public static PlayerCommandType parseNameToCommandType(String name) {
		for (PlayerCommandType type : values()) {
			if (type.name != null && type.name.equals(name)) {
				return type;
			}
		}
		return ACT_UNKNOWN;
	}
}
