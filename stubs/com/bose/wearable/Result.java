// Stand-in for the wearable device SDK.
package com.bose.wearable;

public class Result<T> {
    private final BoseWearableException error;

    public Result(BoseWearableException error) {
        this.error = error;
    }

    public boolean success() {
        return error == null;
    }

    public BoseWearableException error() {
        return error;
    }
}
