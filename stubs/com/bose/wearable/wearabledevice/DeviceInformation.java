// Stand-in for the wearable device SDK.
package com.bose.wearable.wearabledevice;

public class DeviceInformation {
    private final String firmwareRevision;

    DeviceInformation(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String firmwareRevision() {
        return firmwareRevision;
    }
}
