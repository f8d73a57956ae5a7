/*
 * Adapts an SDK Device to DeviceWearable; both getters read the wrapped device on every call, so
 * isConnected follows the device's own state rather than a stored flag.
 */
package unity.bose.com.wearableplugin.proxy;

import android.support.annotation.NonNull;

import com.bose.blecore.Device;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;

/**
 * The device of a session.
 */
public class DeviceWearableProxy extends Proxy<Device> implements DeviceWearable {

    DeviceWearableProxy(@NonNull Device target) {
        super(target);
    }

    @Override
    public String getAddress() {
        return target.address();
    }

    @Override
    public boolean isConnected() {
        return target.isConnected();
    }
}
