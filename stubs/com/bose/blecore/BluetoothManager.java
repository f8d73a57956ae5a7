// Stand-in for the wearable device SDK.
package com.bose.blecore;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BluetoothManager {
    final Map<Device, DiscoveredDevice> inRange = new LinkedHashMap<>();
    private final Map<Device, Session> sessions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stop = this::stopScanning;
    private ScanListener listener;

    /**
     * Devices appear only through enterRange and leaveRange here, unlike the SDK's manager, which
     * finds them by Bluetooth scanning.
     */
    public void enterRange(Device device) {
        DiscoveredDevice found = new DiscoveredDevice(device);
        inRange.put(device, found);
        if (listener != null) {
            listener.onDeviceFound(found);
        }
    }

    public void leaveRange(Device device) {
        DiscoveredDevice gone = inRange.remove(device);
        if (listener != null && gone != null) {
            listener.onDeviceRemoved(gone);
        }
    }

    public void startScanning(long period, TimeUnit unit, ScanListener listener) {
        if (this.listener != null) {
            listener.onError(ScanError.ALREADY_SCANNING);
            return;
        }
        this.listener = listener;
        for (DiscoveredDevice found : inRange.values()) {
            listener.onDeviceFound(found);
        }
        handler.postDelayed(stop, unit.toMillis(period));
    }

    public void stopScanning() {
        listener = null;
        handler.removeCallbacks(stop);
    }

    public Session session(DiscoveredDevice device) {
        return sessions.computeIfAbsent(device.device, d -> new Session(this, d));
    }
}
