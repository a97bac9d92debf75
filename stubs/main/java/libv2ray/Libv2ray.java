// Stand-in for libv2ray, the proxy core (a native library that is not served here).
// It carries only the members the app calls. It tunnels nothing: measureOutboundDelay really
// opens a TCP connection to the first outbound's address and port in the config JSON and times it,
// and CoreController only keeps the running state of a config it has read.
package libv2ray;

import java.net.InetSocketAddress;
import java.net.Socket;
import org.json.JSONObject;

public final class Libv2ray {
    private Libv2ray() {
    }

    /** Delay in ms of a TCP connect to the outbound's server, or -1. The test URL is not fetched. */
    public static long measureOutboundDelay(String config, String url) {
        try {
            JSONObject server = new JSONObject(config).getJSONArray("outbounds").getJSONObject(0)
                    .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0);
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(server.getString("address"), server.getInt("port")), 3000);
            }
            return Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (Exception e) {
            return -1;
        }
    }

    public static CoreController newCoreController() {
        return new CoreController();
    }
}
