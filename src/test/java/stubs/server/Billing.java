package stubs.server;

/** Test only: makes the stand-in's billing report a show as bought, to show the paid path. */
public final class Billing {
    private Billing() {
    }

    public static void setPaid(String showId) {
        StubServer.paid.add(showId);
    }
}
