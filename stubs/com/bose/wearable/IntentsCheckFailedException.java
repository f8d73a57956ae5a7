// Stand-in for the wearable device SDK.
package com.bose.wearable;

public class IntentsCheckFailedException extends BoseWearableException {
    public IntentsCheckFailedException() {
        super("The device does not offer what the intents ask for");
    }
}
