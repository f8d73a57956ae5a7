// Stand-in for the wearable device SDK.
package com.bose.wearable.services.wearablesensor;

import java.util.Arrays;
import java.util.List;

public class SensorInformation {
    public static final SensorInformation EMPTY = new SensorInformation();

    private final List<SensorType> sensors;

    public SensorInformation(SensorType... sensors) {
        this.sensors = Arrays.asList(sensors);
    }

    public List<SensorType> availableSensors() {
        return sensors;
    }
}
