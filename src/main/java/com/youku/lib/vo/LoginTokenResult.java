package com.youku.lib.vo;

/**
 * What the login websocket sends once the phone confirmed the QR code.
 */
public class LoginTokenResult {
    public String sessionid;
    public String token;
}
