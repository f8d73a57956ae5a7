// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

import com.bose.wearable.services.wearablesensor.SensorType;

public class SensorValue {
    private final SensorType sensorType;
    private final int timestamp;
    private Vector vector;
    private VectorAccuracy vectorAccuracy;
    private Quaternion quaternion;
    private QuaternionAccuracy quaternionAccuracy;

    public SensorValue(SensorType sensorType, int timestamp, Vector vector, VectorAccuracy accuracy) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        this.vector = vector;
        this.vectorAccuracy = accuracy;
    }

    public SensorValue(SensorType sensorType, int timestamp, Quaternion quaternion, QuaternionAccuracy accuracy) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        this.quaternion = quaternion;
        this.quaternionAccuracy = accuracy;
    }

    public SensorType sensorType() {
        return sensorType;
    }

    public int timestamp() {
        return timestamp;
    }

    public Vector vector() {
        return vector;
    }

    public VectorAccuracy vectorAccuracy() {
        return vectorAccuracy;
    }

    public Quaternion quaternion() {
        return quaternion;
    }

    public QuaternionAccuracy quaternionAccuracy() {
        return quaternionAccuracy;
    }
}
