// Stand-in for the wearable device SDK.
package com.bose.wearable.services.wearablesensor;

import java.util.Arrays;
import java.util.List;

public class GestureInformation {
    public static final GestureInformation EMPTY = new GestureInformation();

    private final List<GestureType> gestures;

    public GestureInformation(GestureType... gestures) {
        this.gestures = Arrays.asList(gestures);
    }

    public List<GestureType> availableGestures() {
        return gestures;
    }
}
