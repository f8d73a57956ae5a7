// Stand-in for the wearable device SDK.
package com.bose.blecore;

public class Session {
    private final BluetoothManager manager;
    private final Device device;
    private SessionDelegate callback;
    private SessionBondingDelegate bondingDelegate;

    Session(BluetoothManager manager, Device device) {
        this.manager = manager;
        this.device = device;
    }

    public Device device() {
        return device;
    }

    public void callback(SessionDelegate callback) {
        this.callback = callback;
    }

    public void bondingDelegate(SessionBondingDelegate bondingDelegate) {
        this.bondingDelegate = bondingDelegate;
    }

    /**
     * The outcome is delivered synchronously inside open(), unlike a real Bluetooth connection,
     * which completes later.
     */
    public void open() {
        if (!manager.inRange.containsKey(device)) {
            callback.sessionError(new DeviceException("Device out of range"));
        } else if (device.pairingRequired) {
            bondingDelegate.bondingRequired(this);
        } else {
            device.connected = true;
            callback.sessionConnected(this);
        }
    }

    public void close() {
        if (device.connected) {
            device.connected = false;
            callback.sessionClosed(0);
        }
    }
}
