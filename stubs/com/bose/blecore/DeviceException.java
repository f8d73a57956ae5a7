// Stand-in for the wearable device SDK.
package com.bose.blecore;

public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }

    public static DeviceException unsupportedDevice() {
        return new DeviceException("Unsupported device");
    }
}
