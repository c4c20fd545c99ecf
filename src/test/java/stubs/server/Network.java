package stubs.server;

import java.util.concurrent.CountDownLatch;

/** Test only: a slow network, whose answers come only when the test lets them go. */
public final class Network {
    private Network() {
    }

    public static void hold() {
        StubServer.held = new CountDownLatch(1);
    }

    public static void letGo() {
        StubServer.held.countDown();
        StubServer.held = null;
    }
}
