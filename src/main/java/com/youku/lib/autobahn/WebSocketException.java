/*
 * Checked error that connect throws for a malformed URI, a wrong scheme, or a live connection.
 */
package com.youku.lib.autobahn;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
