package com.youku.lib.autobahn;

/**
 * A websocket client connection. The handler is called on the main thread.
 */
public interface WebSocket {

    interface ConnectionHandler {
        void onOpen();

        /** code is the close code of the websocket protocol, -1 when no connection was made. */
        void onClose(int code, String reason);

        void onTextMessage(String payload);

        /** Not called: text messages come to onTextMessage. */
        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }

    void connect(String wsUri, ConnectionHandler wsHandler) throws WebSocketException;

    void disconnect();

    boolean isConnected();

    void sendTextMessage(String payload);
}
