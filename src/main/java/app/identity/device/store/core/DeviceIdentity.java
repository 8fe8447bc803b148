/*
 * Static holder for the device id, set with setId and read by AdReporter.
 */
package app.identity.device.store.core;

/** The device id that every request to the server carries. */
public final class DeviceIdentity {

    /**
     * volatile, so an id set on one thread is seen by all others.
     */
    private static volatile String id;

    private DeviceIdentity() {
    }

    public static void setId(String deviceId) {
        id = deviceId;
    }

    public static String getId() {
        return id;
    }
}
