// Stand-in for the wearable device SDK.
package com.bose.blecore;

public interface ScanListener {
    void onDeviceFound(DiscoveredDevice device);

    void onDeviceRemoved(DiscoveredDevice device);

    void onError(ScanError error);
}
