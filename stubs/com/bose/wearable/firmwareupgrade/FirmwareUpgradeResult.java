// Stand-in for the wearable device SDK.
package com.bose.wearable.firmwareupgrade;

import com.bose.wearable.services.wearablesensor.GestureInformation;
import com.bose.wearable.services.wearablesensor.SensorInformation;

public class FirmwareUpgradeResult {
    private final String upgradeVersion;
    private final SensorInformation sensors;
    private final GestureInformation gestures;

    FirmwareUpgradeResult(String upgradeVersion, SensorInformation sensors, GestureInformation gestures) {
        this.upgradeVersion = upgradeVersion;
        this.sensors = sensors;
        this.gestures = gestures;
    }

    public boolean upgradeAvailable() {
        return upgradeVersion != null;
    }

    public String upgradeVersion() {
        return upgradeVersion;
    }

    public SensorInformation versionSensorInformation(String version) {
        return version.equals(upgradeVersion) ? sensors : null;
    }

    public GestureInformation versionGestureInformation(String version) {
        return version.equals(upgradeVersion) ? gestures : null;
    }
}
