// Stand-in for the wearable device SDK.
package com.bose.blecore;

public class Device {
    private final String address;
    final boolean pairingRequired;
    boolean connected;

    public Device(String address, boolean pairingRequired) {
        this.address = address;
        this.pairingRequired = pairingRequired;
    }

    public String address() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }
}
