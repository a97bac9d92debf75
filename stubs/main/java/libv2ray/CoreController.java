// Stand-in for libv2ray's core controller (the native proxy core is not served here).
// It tunnels nothing: startLoop reads the config JSON (an unreadable one or one without outbounds
// throws, as the core refuses it) and marks the core running; stopLoop marks it stopped.
package libv2ray;

import org.json.JSONObject;

public final class CoreController {
    private volatile boolean running;

    public void startLoop(String config) throws Exception {
        if (new JSONObject(config).getJSONArray("outbounds").length() == 0) {
            throw new Exception("no outbound");
        }
        running = true;
    }

    public void stopLoop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
