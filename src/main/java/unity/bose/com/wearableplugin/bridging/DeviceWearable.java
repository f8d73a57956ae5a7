package unity.bose.com.wearableplugin.bridging;

/**
 * The handle of a device that the host receives. The address tells one device from another, since
 * each event carries a new handle.
 */
public interface DeviceWearable {

    String getAddress();

    boolean isConnected();
}
