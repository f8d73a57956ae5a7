// Stand-in for the wearable device SDK.
package com.bose.blecore;

public enum ScanError {
    ALREADY_SCANNING
}
