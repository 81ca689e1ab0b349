package gzlib;

import com.calbedex.gzapp.GZlib;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * Vpn calls of the stand-in: the VPN device connects once started (with the VpnService and its
 * Builder handed in), until stopped or dropped (a test's own call, with a reason); the speed tests
 * measure in-process transfers and report "progress,value" from a background thread.
 */
final class Vpn implements StandIn.Area, StandIn.Resettable, StandIn.AsyncArea {
    /** Steps of a speed test, each reported as its progress. */
    static final int STEPS = 10;
    /** Bytes moved per step of the download and upload tests. */
    static final int CHUNK = 256 * 1024;

    static volatile boolean connected;
    static volatile boolean disconnected;
    static volatile String reason = "";

    @Override
    public void reset() {
        connected = false;
        disconnected = false;
        reason = "";
    }

    /** The link goes down for the given reason (e.g. "kickoff"); isDisconnected reports it. */
    static void drop(String why) {
        if (connected) {
            connected = false;
            disconnected = true;
            reason = why;
        }
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        switch (fun) {
            case "startService":
                if (!Local.objects.containsKey("VpnService") || !Local.objects.containsKey("VpnBuilder")) {
                    return StandIn.fail("no-vpn-service");
                }
                connected = true;
                disconnected = false;
                reason = "";
                return StandIn.ok("");
            case "stopService":
                drop("");
                return StandIn.ok("");
            case "isDisconnected":
                return StandIn.ok(disconnected ? "1" : "0");
            case "disconnectReason":
                return StandIn.ok(reason);
            case "getTestIp":
                // The test server is this process.
                return StandIn.ok(connected ? InetAddress.getLoopbackAddress().getHostAddress() : "");
            default:
                return null;
        }
    }

    @Override
    public boolean callAsync(String fun, String p1, String p2, GZlib.ResultListener listener) {
        final int kind = fun.equals("testDelay") ? 0 : fun.equals("testDownload") ? 1 : fun.equals("testUpload") ? 2 : -1;
        if (kind < 0) {
            return false;
        }
        if (!connected) {
            listener.onResult(false, "not-connected");
            return true;
        }
        new Thread(() -> {
            long bytes = 0;
            long nanos = 0;
            for (int step = 1; step <= STEPS; step++) {
                if (!connected) {
                    listener.onResult(false, "not-connected");
                    return;
                }
                long start = System.nanoTime();
                if (kind == 0) {
                    // One round trip to a second thread.
                    Thread echo = new Thread(() -> { });
                    echo.start();
                    try {
                        echo.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream(CHUNK);
                    out.write(new byte[CHUNK], 0, CHUNK);
                    bytes += out.size();
                }
                nanos += Math.max(1, System.nanoTime() - start);
                // Latency in ms per round trip, or megabits per second moved so far.
                double value = kind == 0 ? nanos / 1e6 / step : bytes * 8 / 1e6 / (nanos / 1e9);
                listener.onResult(true, (step * 100 / STEPS) + "," + value);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
        return true;
    }
}
