/*
 * Holds a QR code both as the URL it encodes and as an image in a Base64 string.
 */
package com.youku.vo;

public class QRCode {
    public String qrcode_url;
    public String img_base64;
}
