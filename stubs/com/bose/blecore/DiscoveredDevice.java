// Stand-in for the wearable device SDK.
package com.bose.blecore;

public class DiscoveredDevice {
    final Device device;

    DiscoveredDevice(Device device) {
        this.device = device;
    }

    public String address() {
        return device.address();
    }
}
