// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

import com.bose.wearable.services.wearablesensor.SensorType;

import java.util.Arrays;
import java.util.List;

public class SensorIntent {
    private final List<SensorType> sensors;

    public SensorIntent(SensorType... sensors) {
        this.sensors = Arrays.asList(sensors);
    }

    public List<SensorType> sensors() {
        return sensors;
    }
}
