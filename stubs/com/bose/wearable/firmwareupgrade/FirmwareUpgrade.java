// Stand-in for the wearable device SDK.
package com.bose.wearable.firmwareupgrade;

import com.bose.wearable.services.wearablesensor.GestureInformation;
import com.bose.wearable.services.wearablesensor.SensorInformation;
import com.bose.wearable.wearabledevice.WearableDevice;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirmwareUpgrade {
    private static final Map<WearableDevice, FirmwareUpgradeResult> RELEASES = new ConcurrentHashMap<>();

    public static void publish(WearableDevice device, String version,
                               SensorInformation sensors, GestureInformation gestures) {
        boolean current = version.equals(device.deviceInformation().firmwareRevision());
        RELEASES.put(device, new FirmwareUpgradeResult(current ? null : version, sensors, gestures));
    }

    public static FirmwareUpgradeResult check(WearableDevice device) throws IOException {
        FirmwareUpgradeResult result = RELEASES.get(device);
        if (result == null) {
            throw new IOException("No firmware release known for " + device.address());
        }
        return result;
    }
}
