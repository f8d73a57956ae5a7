/*
 * Host-facing entry points: scan for devices with a listener, then open or cancel a session on a
 * DeviceWearable handle, with each outcome sent to a SessionCompletionListener.
 */
package unity.bose.com.wearableplugin.bridging;

import android.support.annotation.NonNull;

import com.bose.wearable.sensordata.GestureIntent;
import com.bose.wearable.sensordata.SensorIntent;

import unity.bose.com.wearableplugin.listeners.SessionCompletionListener;
import unity.bose.com.wearableplugin.listeners.WearableScanListener;

/**
 * What the host calls to find devices and open or end sessions with them.
 */
public interface WearableBluetoothManager {

    /**
     * The tests treat period as seconds and pass null for both intents.
     */
    void startScanning(long period,
                       SensorIntent forSensorIntent,
                       GestureIntent forGestureIntent,
                       @NonNull WearableScanListener listener);

    void stopScanning();

    void session(@NonNull DeviceWearable device, @NonNull SessionCompletionListener completion);

    void cancelSession(@NonNull DeviceWearable device);
}
