package com.youku.player.util;

/**
 * Message ids of the detail (small screen) player; the TV player uses none of them.
 */
public interface DetailMessage {
}
