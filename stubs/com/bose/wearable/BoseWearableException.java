// Stand-in for the wearable device SDK.
package com.bose.wearable;

public class BoseWearableException extends Exception {
    public BoseWearableException(String message) {
        super(message);
    }
}
