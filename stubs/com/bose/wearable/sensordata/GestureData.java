// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

import com.bose.wearable.services.wearablesensor.GestureType;

public class GestureData {
    private final int timestamp;
    private final GestureType type;

    public GestureData(int timestamp, GestureType type) {
        this.timestamp = timestamp;
        this.type = type;
    }

    public int timestamp() {
        return timestamp;
    }

    public GestureType type() {
        return type;
    }
}
