// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

import com.bose.wearable.services.wearablesensor.GestureType;

import java.util.Arrays;
import java.util.List;

public class GestureIntent {
    private final List<GestureType> gestures;

    public GestureIntent(GestureType... gestures) {
        this.gestures = Arrays.asList(gestures);
    }

    public List<GestureType> gestures() {
        return gestures;
    }
}
