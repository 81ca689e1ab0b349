/*
 * Gives Java code static getters and setters over GZservice.connectState; writing through setState
 * recomposes the screens that read it.
 */
package unnamed;

import com.calbedex.gzapp.GZservice;

/**
 * GZservice's connection state: 0 disconnected, 1 connecting, 2 connected, 3
 * disconnecting, kept in the Compose state GZservice.connectState so screens follow it.
 */
public final class ServiceState {
    public static int getState() {
        return GZservice.connectState.getIntValue();
    }

    public static void setState(int state) {
        GZservice.connectState.setIntValue(state);
    }
}
