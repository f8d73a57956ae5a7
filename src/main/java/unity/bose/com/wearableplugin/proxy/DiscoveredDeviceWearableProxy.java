package unity.bose.com.wearableplugin.proxy;

import android.support.annotation.NonNull;

import com.bose.blecore.DiscoveredDevice;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;

/**
 * A device found by a scan. Its connected flag is set by BluetoothManagerProxy as its session opens
 * and closes.
 */
public class DiscoveredDeviceWearableProxy extends Proxy<DiscoveredDevice> implements DeviceWearable {

    private boolean connected;

    DiscoveredDeviceWearableProxy(@NonNull DiscoveredDevice target) {
        super(target);
    }

    @Override
    public String getAddress() {
        return target.address();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
