// Stand-in for the wearable device SDK.
package com.bose.wearable.services.wearablesensor;

public enum SensorType {
    ACCELEROMETER, GYROSCOPE, ROTATION_VECTOR, GAME_ROTATION_VECTOR, MAGNETOMETER
}
