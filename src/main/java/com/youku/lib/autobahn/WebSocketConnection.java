/*
 * Wraps a Java-WebSocket client behind the WebSocket interface, making one new client for each
 * connect call. connect refuses a second live connection, parses the URI and checks its scheme,
 * then builds a client whose callbacks post each event to the main thread before calling the given
 * handler. It then starts the connection. isConnected, disconnect and sendTextMessage all act on
 * the one current client field, which disconnect clears so that a later connect can make a fresh
 * client.
 */
package com.youku.lib.autobahn;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import android.os.Handler;
import android.os.Looper;

import com.youku.logger.utils.Logger;

/**
 * Websocket client over Java-WebSocket. Each connect opens a new socket; its events reach the
 * handler given to that connect, on the main thread.
 */
public class WebSocketConnection implements WebSocket {

    private static final String TAG = "WebSocketConnection";

    /**
     * Bound to the main looper, so every handler callback runs on the main thread, whatever thread
     * the library reports events from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null before the first connect and after disconnect; replaced by each connect that passes the
     * checks.
     */
    private WebSocketClient client;

    @Override
    public void connect(String wsUri, final ConnectionHandler wsHandler) throws WebSocketException {
        // A client that is closing or closed does not count, so connect may be called again after
        // the server closes, without calling disconnect first.
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException e) {
            throw new WebSocketException("invalid WebSockets URI " + wsUri);
        }
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new WebSocketException("unsupported scheme for WebSockets URI " + wsUri);
        }
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onTextMessage(message);
                    }
                });
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // Copies the remaining bytes into a new array before posting, so the main-thread
                // handler gets its own array rather than the buffer.
                final byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onBinaryMessage(payload);
                    }
                });
            }

            @Override
            public void onClose(final int code, final String reason, boolean remote) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onClose(code, reason);
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                // Errors go only to the log; nothing is posted to the handler from here.
                Logger.e(TAG, "onError", ex);
            }
        };
        // Returns without waiting for the handshake; onOpen reaches the handler later through the
        // main thread.
        client.connect();
    }

    /** True from connect until the socket is closed or disconnect is called. */
    @Override
    public boolean isConnected() {
        return client != null && !client.isClosing() && !client.isClosed();
    }

    @Override
    public void disconnect() {
        if (client != null) {
            // Clearing the field makes isConnected false at once, while the handler may still
            // receive onClose from this client afterwards.
            client.close();
            client = null;
        }
    }

    @Override
    public void sendTextMessage(String payload) {
        // A message sent before onOpen or after closing is logged and dropped, not queued.
        if (client != null && client.isOpen()) {
            client.send(payload);
        } else {
            Logger.e(TAG, "sendTextMessage: not open");
        }
    }
}
