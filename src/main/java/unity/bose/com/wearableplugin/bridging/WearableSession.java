package unity.bose.com.wearableplugin.bridging;

import com.bose.wearable.wearabledevice.WearableDevice;

import unity.bose.com.wearableplugin.listeners.Completion;

/**
 * A session with one device, as the host sees it.
 */
public interface WearableSession {

    DeviceWearable getDevice();

    WearableDevice getWearableDevice();

    String getFirmwareVersion();

    WearableSessionDelegate getDelegate();

    void setDelegate(WearableSessionDelegate delegate);

    void open(Completion<Throwable> completion);

    void close();
}
