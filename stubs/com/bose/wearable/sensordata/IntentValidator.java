// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

import com.bose.wearable.IntentsCheckFailedException;
import com.bose.wearable.Result;
import com.bose.wearable.services.wearablesensor.GestureType;
import com.bose.wearable.services.wearablesensor.SensorInformation;

import java.util.List;

public class IntentValidator {
    public static Result<Void> validate(SensorIntent sensorIntent, SensorInformation sensorInformation,
                                        GestureIntent gestureIntent, List<GestureType> availableGestures) {
        boolean met = sensorInformation.availableSensors().containsAll(sensorIntent.sensors())
                && availableGestures.containsAll(gestureIntent.gestures());
        return new Result<>(met ? null : new IntentsCheckFailedException());
    }
}
