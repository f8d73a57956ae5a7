// Stand-in for the wearable device SDK.
package com.bose.wearable.wearabledevice;

import com.bose.wearable.BoseWearableException;
import com.bose.wearable.sensordata.GestureData;
import com.bose.wearable.sensordata.SensorValue;

public class BaseWearableDeviceListener {
    public void onSensorConfigurationError(BoseWearableException exception) {
    }

    public void onSensorDataRead(SensorValue sensorValue) {
    }

    public void onGestureConfigurationError(BoseWearableException exception) {
    }

    public void onGestureDataRead(GestureData gestureData) {
    }
}
