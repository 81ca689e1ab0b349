/*
 * Runs one queued action on an HTTP/2 session, chosen by kind. Kind 0 writes a ping with the
 * acknowledge flag using id and code. Kind 1 drops id from the session's pending requests under
 * the session lock, and any other kind resets stream id with code.
 */
package unnamed;

import java.io.IOException;

public final class FlushTask extends QueuedTask {
    public final int kind;
    public final Http2Session connection;
    public final int id;
    public final int code;

    public FlushTask(String name, Http2Session connection, int id, int code, int kind) {
        // The name and true go to QueuedTask.
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.id = id;
        this.code = code;
    }

    @Override
    public final long execute() {
        int kind = this.kind;
        int id = this.id;
        int code = this.code;
        Http2Session connection = this.connection;
        // Every branch returns -1.
        switch (kind) {
            case 0:
                try {
                    connection.writer.ping(id, code, true);
                } catch (IOException e) {
                    // An IOException while writing closes the whole session with 2, 2 and the
                    // exception instead of propagating.
                    connection.close(2, 2, e);
                }
                return -1L;
            case 1:
                connection.pushObserver.getClass();
                if (code == 0) {
                    throw null;
                }
                synchronized (connection) {
                    connection.pendingRequests.remove(id);
                }
                return -1L;
            default:
                try {
                    if (code == 0) {
                        throw null;
                    }
                    connection.writer.resetStream(id, code);
                } catch (IOException e2) {
                    connection.close(2, 2, e2);
                }
                return -1L;
        }
    }
}
