/*
 * Mutable per-request record holding a callback, a session and listeners; the timestamp and retry
 * count start at zero.
 */
package unnamed;

public final class RequestState {
    public RequestCallback callback;
    public long lastUpdated = 0;
    public int retryCount = 0;
    public RequestSession session;
    public final ListenerList listeners = new ListenerList();
}
