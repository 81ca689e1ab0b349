package gzlib;

/** Vpn calls of the stand-in. */
final class Vpn implements StandIn.Area, StandIn.Resettable {
    @Override
    public void reset() {
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        return null;
    }
}
