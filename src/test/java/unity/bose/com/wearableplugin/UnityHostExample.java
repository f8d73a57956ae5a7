/*
 * Plays the host's part against the SDK's BluetoothManager and prints every callback instead of
 * asserting. Two devices are put in range: one is already at the published firmware 4.2 with both
 * requested sensors, and the other is at 3.0 with only the accelerometer. BluetoothManagerProxy
 * then scans, opens a session on the first handle found, and pumps the main looper until
 * onConnected stores the session. A listener on the session's WearableDevice prints readings fed
 * in by hand; then the session is cancelled, a device leaves range and the scan stops.
 */
package unity.bose.com.wearableplugin;

import android.os.Looper;

import com.bose.blecore.BluetoothManager;
import com.bose.blecore.DeviceException;
import com.bose.wearable.firmwareupgrade.FirmwareUpgrade;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;
import com.bose.wearable.sensordata.*;
import com.bose.wearable.services.wearablesensor.*;
import com.bose.wearable.wearabledevice.WearableDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;
import unity.bose.com.wearableplugin.bridging.WearableSession;
import unity.bose.com.wearableplugin.listeners.SensorAndGestureListener;
import unity.bose.com.wearableplugin.listeners.SessionCompletionListener;
import unity.bose.com.wearableplugin.listeners.WearableScanListener;
import unity.bose.com.wearableplugin.proxy.BluetoothManagerProxy;

import static com.bose.wearable.services.wearablesensor.GestureType.DOUBLE_TAP;
import static com.bose.wearable.services.wearablesensor.SensorType.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part under Robolectric and prints what comes back: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample implements WearableScanListener, SessionCompletionListener {

    /**
     * Handles in the order onDiscovery received them; run opens its session on the first.
     */
    private final List<DeviceWearable> found = new ArrayList<>();
    /**
     * Null until onConnected; run polls it before touching the session.
     */
    private WearableSession session;

    @Override
    public void onDiscovery(DeviceWearable device) {
        System.out.println("Found " + device.getAddress());
        found.add(device);
    }

    @Override
    public void onRemove(DeviceWearable device) {
        System.out.println("Removed " + device.getAddress());
    }

    @Override
    public void onConnected(WearableSession session) {
        System.out.println("Connected");
        // Storing the session is what lets run leave its wait loop.
        this.session = session;
    }

    @Override
    public void onFirmwareUpdateAvailable(WearableSession session, FirmwareUpgradeResult result) {
        System.out.println("Firmware update available: " + result.upgradeVersion());
    }

    @Override
    public void onFirmwareUpdateRequired(WearableSession session, FirmwareUpgradeResult result) {
        System.out.println("Firmware update required: " + result.upgradeVersion());
    }

    @Override
    public void onError(DeviceException exception) {
        System.out.println("Error: " + exception.getMessage());
    }

    @Override
    public void onSecurePairingRequired(WearableSession session) {
        System.out.println("Secure pairing required");
    }

    @Override
    public void onClosed(WearableSession session) {
        System.out.println("Closed");
    }

    @Test
    public void run() throws InterruptedException {
        BluetoothManager manager = new BluetoothManager();
        SensorInformation sensors = new SensorInformation(ACCELEROMETER, ROTATION_VECTOR);
        // The third argument is the firmware revision that publish compares against and that
        // getFirmwareVersion is expected to report.
        WearableDevice current = new WearableDevice("00:01", false, "4.2", sensors, new GestureInformation(DOUBLE_TAP));
        WearableDevice old = new WearableDevice("00:02", false, "3.0",
                new SensorInformation(ACCELEROMETER), new GestureInformation(DOUBLE_TAP));
        // Publishing 4.2 for a device already at 4.2 records no upgrade version, while for 00:02
        // at 3.0 it records 4.2 as the upgrade.
        FirmwareUpgrade.publish(current, "4.2", sensors, new GestureInformation(DOUBLE_TAP));
        FirmwareUpgrade.publish(old, "4.2", sensors, new GestureInformation(DOUBLE_TAP));
        // Both devices are in range before the scan starts, so the scan reports them during
        // startScanning and found is filled before session is called.
        manager.enterRange(current);
        manager.enterRange(old);

        BluetoothManagerProxy plugin = new BluetoothManagerProxy(manager);
        plugin.startScanning(30, new SensorIntent(ACCELEROMETER, ROTATION_VECTOR), new GestureIntent(DOUBLE_TAP), this);
        plugin.session(found.get(0), this);
        // idle() runs the tasks queued on the main looper, so work the plugin posted there can
        // reach onConnected; the 10 ms sleep paces the rounds.
        while (session == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Firmware " + session.getFirmwareVersion() + ", connected " + found.get(0).isConnected());

        session.getWearableDevice().addListener(new SensorAndGestureListener() {
            @Override
            public void onVectorSensorDataRead(short timestamp, SensorType type, double[] coordinates, VectorAccuracy accuracy) {
                System.out.println(type + " at " + timestamp + ": " + Arrays.toString(coordinates));
            }

            @Override
            public void onQuaternionSensorDataRead(short timestamp, SensorType type, double[] data, QuaternionAccuracy accuracy) {
                System.out.println(type + " at " + timestamp + ": " + Arrays.toString(data));
            }

            @Override
            public void onGestureReceived(int timestamp, GestureType gestureType) {
                System.out.println(gestureType + " at " + timestamp);
            }
        });
        // By the mapping BluetoothManagerProxyTest expects, the vector's second and third
        // components swap, so this prints [0.1, 0.2, 9.8] at timestamp 100.
        current.read(new SensorValue(ACCELEROMETER, 100, new Vector(0.1, 9.8, 0.2), VectorAccuracy.HIGH));
        current.read(new SensorValue(ROTATION_VECTOR, 120, new Quaternion(1, 0, 0, 0), QuaternionAccuracy.HIGH));
        current.read(new GestureData(140, DOUBLE_TAP));

        // Cancelling closes the open session, which prints Closed, and the handle is then expected
        // to report not connected.
        plugin.cancelSession(found.get(0));
        System.out.println("Connected " + found.get(0).isConnected());
        // A removal reaches onRemove only while a scan listener is registered, which is why this
        // comes before stopScanning.
        manager.leaveRange(old);
        plugin.stopScanning();
    }
}
