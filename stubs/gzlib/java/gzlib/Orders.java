package gzlib;

/** Orders calls of the stand-in. */
final class Orders implements StandIn.Area, StandIn.Resettable {
    @Override
    public void reset() {
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        return null;
    }
}
