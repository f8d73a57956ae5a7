// Stand-in for the wearable device SDK.
package com.bose.wearable.wearabledevice;

import com.bose.blecore.Device;
import com.bose.wearable.BoseWearableException;
import com.bose.wearable.Result;
import com.bose.wearable.sensordata.GestureData;
import com.bose.wearable.sensordata.GestureIntent;
import com.bose.wearable.sensordata.IntentValidator;
import com.bose.wearable.sensordata.SensorIntent;
import com.bose.wearable.sensordata.SensorValue;
import com.bose.wearable.services.wearablesensor.GestureInformation;
import com.bose.wearable.services.wearablesensor.SensorInformation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WearableDevice extends Device {
    private final DeviceInformation deviceInformation;
    private final SensorInformation sensors;
    private final GestureInformation gestures;
    private final List<BaseWearableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public WearableDevice(String address, boolean pairingRequired, String firmwareRevision,
                          SensorInformation sensors, GestureInformation gestures) {
        super(address, pairingRequired);
        this.deviceInformation = new DeviceInformation(firmwareRevision);
        this.sensors = sensors;
        this.gestures = gestures;
    }

    public DeviceInformation deviceInformation() {
        return deviceInformation;
    }

    public Result<Void> validateIntents(SensorIntent sensorIntent, GestureIntent gestureIntent) {
        return IntentValidator.validate(sensorIntent, sensors, gestureIntent, gestures.availableGestures());
    }

    public void addListener(BaseWearableDeviceListener listener) {
        listeners.add(listener);
    }

    public void read(SensorValue value) {
        for (BaseWearableDeviceListener listener : listeners) {
            listener.onSensorDataRead(value);
        }
    }

    public void read(GestureData gesture) {
        for (BaseWearableDeviceListener listener : listeners) {
            listener.onGestureDataRead(gesture);
        }
    }

    public void configurationFailed(BoseWearableException exception) {
        for (BaseWearableDeviceListener listener : listeners) {
            listener.onSensorConfigurationError(exception);
            listener.onGestureConfigurationError(exception);
        }
    }
}
