package unity.bose.com.wearableplugin.listeners;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;

/**
 * Implemented by the host to hear of devices coming into and leaving range during a scan.
 */
public interface WearableScanListener {

    void onDiscovery(DeviceWearable device);

    void onRemove(DeviceWearable device);
}
