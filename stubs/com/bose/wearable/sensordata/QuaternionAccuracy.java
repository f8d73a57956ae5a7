// Stand-in for the wearable device SDK.
package com.bose.wearable.sensordata;

public enum QuaternionAccuracy {
    LOW, HIGH
}
