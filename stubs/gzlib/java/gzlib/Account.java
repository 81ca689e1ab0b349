package gzlib;

/** Account calls of the stand-in. */
final class Account implements StandIn.Area, StandIn.Resettable {
    @Override
    public void reset() {
        Users.reset();
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        switch (fun) {
            case "loginState":
                return StandIn.ok(Users.loginState);
            default:
                return null;
        }
    }
}
