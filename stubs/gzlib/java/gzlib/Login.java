package gzlib;

/** Login calls of the stand-in's account service. */
final class Login implements StandIn.Area, StandIn.Resettable {
    @Override
    public void reset() {
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        return null;
    }
}
