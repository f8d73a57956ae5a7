// Stand-in for the wearable device SDK.
package com.bose.wearable.services.wearablesensor;

public enum GestureType {
    DOUBLE_TAP, HEAD_NOD
}
