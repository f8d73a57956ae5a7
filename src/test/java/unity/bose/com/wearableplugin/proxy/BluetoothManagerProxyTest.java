/*
 * Checks BluetoothManagerProxy against the SDK's BluetoothManager under Robolectric, with the test
 * class itself as scan and session listener, writing each callback as a string into events. A scan
 * starts before every test, enterRange and leaveRange make devices come and go, and openSession
 * pumps the main looper until an outcome arrives. The tests then compare the event list, the
 * handle's connected flag, scan timing, firmware and pairing outcomes, and how sensor and gesture
 * data reach the host.
 */
package unity.bose.com.wearableplugin.proxy;

import android.os.Looper;

import com.bose.blecore.BluetoothManager;
import com.bose.blecore.DeviceException;
import com.bose.wearable.BoseWearableException;
import com.bose.wearable.firmwareupgrade.FirmwareUpgrade;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;
import com.bose.wearable.sensordata.*;
import com.bose.wearable.services.wearablesensor.*;
import com.bose.wearable.wearabledevice.WearableDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;
import unity.bose.com.wearableplugin.bridging.WearableSession;
import unity.bose.com.wearableplugin.listeners.SensorAndGestureListener;
import unity.bose.com.wearableplugin.listeners.SessionCompletionListener;
import unity.bose.com.wearableplugin.listeners.WearableScanListener;

import static com.bose.wearable.services.wearablesensor.GestureType.DOUBLE_TAP;
import static com.bose.wearable.services.wearablesensor.SensorType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerProxyTest implements WearableScanListener, SessionCompletionListener {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh manager, proxy and
     * lists; FirmwareUpgrade's releases are static but keyed by device objects made anew in each
     * test.
     */
    private final BluetoothManager manager = new BluetoothManager();
    private final BluetoothManagerProxy proxy = new BluetoothManagerProxy(manager);
    /**
     * Each callback appends one string and tests compare the whole list, so both the order and the
     * count of callbacks are checked.
     */
    private final List<String> events = new ArrayList<>();
    private final List<DeviceWearable> found = new ArrayList<>();
    /**
     * Set by onConnected and not reset by openSession, so it can still hold an earlier session
     * when a later open fails.
     */
    private WearableSession session;

    @Override
    public void onDiscovery(DeviceWearable device) {
        events.add("found " + device.getAddress());
        found.add(device);
    }

    @Override
    public void onRemove(DeviceWearable device) {
        events.add("removed " + device.getAddress());
    }

    @Override
    public void onConnected(WearableSession opened) {
        events.add("connected");
        session = opened;
    }

    @Override
    public void onFirmwareUpdateAvailable(WearableSession opened, FirmwareUpgradeResult result) {
        events.add("available " + result.upgradeVersion());
    }

    @Override
    public void onFirmwareUpdateRequired(WearableSession opened, FirmwareUpgradeResult result) {
        events.add("required " + result.upgradeVersion());
    }

    @Override
    public void onError(DeviceException exception) {
        events.add(exception.getMessage());
    }

    @Override
    public void onSecurePairingRequired(WearableSession opened) {
        events.add("pairing");
    }

    @Override
    public void onClosed(WearableSession closed) {
        events.add("closed");
    }

    @Before
    public void startScanning() {
        // Runs before each test with a 5-second period. Its listener reports the devices that
        // later tests put in range, and its intents, both sensors and double tap, are what the
        // firmware outcomes are judged against.
        proxy.startScanning(5, new SensorIntent(ACCELEROMETER, ROTATION_VECTOR), new GestureIntent(DOUBLE_TAP), this);
    }

    private static WearableDevice device(String address, boolean pairingRequired, SensorType... sensors) {
        return new WearableDevice(address, pairingRequired, "2.0", new SensorInformation(sensors),
                new GestureInformation(DOUBLE_TAP));
    }

    /** Opens a session on the handle and returns once an outcome has arrived. */
    private void openSession(DeviceWearable handle) throws InterruptedException {
        // Cleared first, so the loop's exit test and the later asserts see only this open's
        // callbacks.
        events.clear();
        proxy.session(handle, this);
        // At most 500 rounds of 10 ms, about five seconds; the loop ends as soon as one event is
        // recorded, so it does not wait for callbacks that arrive later.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private DeviceWearable open(WearableDevice device) throws InterruptedException {
        manager.enterRange(device);
        // The running scan reported the device during enterRange, so its handle is the last one
        // found.
        DeviceWearable handle = found.get(found.size() - 1);
        openSession(handle);
        return handle;
    }

    private void assertOutcome(String outcome, boolean connected, WearableDevice device) throws InterruptedException {
        DeviceWearable handle = open(device);
        // The expected list has exactly one element, so a second outcome callback fails the test.
        assertEquals(Arrays.asList(outcome), events);
        assertEquals(connected, handle.isConnected());
    }

    @Test
    public void discoversDevicesUntilStoppedOrThePeriodInSecondsEnds() {
        WearableDevice a = device("A", false);
        manager.enterRange(a);
        // The @Before scan is still running, so this call is refused with ALREADY_SCANNING, the
        // log line asserted at the end, and adds no listener.
        proxy.startScanning(5, null, null, this);
        // Four seconds in, the @Before scan, set to stop at five, still reports B arriving and A
        // leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        manager.enterRange(device("B", false));
        manager.leaveRange(a);
        // This second reaches the five-second mark, so the scan stops and C's arrival is not
        // reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        manager.enterRange(device("C", false));
        // A new scan first reports every device still in range, B then C, while A, which has left,
        // is not reported again.
        proxy.startScanning(5, null, null, this);
        proxy.stopScanning();
        manager.enterRange(device("D", false));
        assertEquals(Arrays.asList("found A", "found B", "removed A", "found B", "found C"), events);
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("Error: ALREADY_SCANNING")));
    }

    @Test
    public void opensASession() throws InterruptedException {
        WearableDevice device = device("A", false, ACCELEROMETER, ROTATION_VECTOR);
        // Publishing the device's own version 2.0 records no upgrade, so the open is expected to
        // end in connected.
        FirmwareUpgrade.publish(device, "2.0", null, null);
        assertOutcome("connected", true, device);
        assertEquals("2.0", session.getFirmwareVersion());
        assertSame(device, session.getWearableDevice());
        assertEquals("A", session.getDevice().getAddress());
    }

    @Test
    public void endsASessionByCancelOrClose() throws InterruptedException {
        DeviceWearable handle = open(device("A", false, ACCELEROMETER, ROTATION_VECTOR));
        // events was not cleared after opening, so connected and closed both appear.
        proxy.cancelSession(handle);
        assertEquals(Arrays.asList("connected", "closed"), events);
        assertFalse(handle.isConnected());

        // Reopening the same handle clears events; this round ends the session through
        // WearableSession.close instead of cancelSession.
        openSession(handle);
        session.close();
        assertEquals(Arrays.asList("connected", "closed"), events);
        assertFalse(handle.isConnected());
    }

    @Test
    public void eachSessionOutcomeReachesTheListenerOnce() throws InterruptedException {
        SensorInformation both = new SensorInformation(ACCELEROMETER, ROTATION_VECTOR);
        WearableDevice current = device("A", false, ACCELEROMETER, ROTATION_VECTOR);
        // A has both sensors at 2.0 and 2.1 is published, so an upgrade exists but is optional.
        FirmwareUpgrade.publish(current, "2.1", both, null);
        assertOutcome("available 2.1", false, current);

        WearableDevice old = device("B", false, ACCELEROMETER);
        // B lacks the rotation vector, but 2.1 lists both sensors and double tap, so the upgrade
        // becomes required.
        FirmwareUpgrade.publish(old, "2.1", both, new GestureInformation(DOUBLE_TAP));
        assertOutcome("required 2.1", false, old);

        WearableDevice stale = device("C", false, ACCELEROMETER);
        // C lacks the rotation vector and the 2.1 release lists no gestures, so neither firmware
        // is expected to meet the intents.
        FirmwareUpgrade.publish(stale, "2.1", both, null);
        assertOutcome("Unsupported device", false, stale);

        // No firmware release is known, so the check fails and counts as no upgrade.
        assertOutcome("connected", true, device("D", false, ACCELEROMETER, ROTATION_VECTOR));
        // E needs pairing, so the open stops at the bonding request and leaves the handle
        // unconnected.
        assertOutcome("pairing", false, device("E", true, ACCELEROMETER, ROTATION_VECTOR));

        WearableDevice gone = device("F", false, ACCELEROMETER, ROTATION_VECTOR);
        // F enters and leaves range, yet its handle stays in found; opening it gives the
        // out-of-range error.
        manager.enterRange(gone);
        manager.leaveRange(gone);
        openSession(found.get(found.size() - 1));
        assertEquals(Arrays.asList("Device out of range"), events);
    }

    @Test
    public void receivesSensorDataAndGesturesMappedForTheHost() throws InterruptedException {
        WearableDevice device = device("A", false, ACCELEROMETER, ROTATION_VECTOR);
        // No release is published, so, as with D, the open connects and sets session.
        open(device);
        List<String> readings = new ArrayList<>();
        session.getWearableDevice().addListener(new SensorAndGestureListener() {
            @Override
            public void onVectorSensorDataRead(short timestamp, SensorType type, double[] coordinates, VectorAccuracy accuracy) {
                readings.add(type + " " + timestamp + " " + Arrays.toString(coordinates) + " " + accuracy);
            }

            @Override
            public void onQuaternionSensorDataRead(short timestamp, SensorType type, double[] data, QuaternionAccuracy accuracy) {
                readings.add(type + " " + timestamp + " " + Arrays.toString(data) + " " + accuracy);
            }

            @Override
            public void onGestureReceived(int timestamp, GestureType gestureType) {
                readings.add(gestureType + " " + timestamp);
            }
        });
        // Vector (1, 2, 3) is expected as [1.0, 3.0, 2.0], with the second and third components
        // swapped, while the quaternion keeps w, x, y, z order.
        device.read(new SensorValue(ACCELEROMETER, 10, new Vector(1, 2, 3), VectorAccuracy.HIGH));
        device.read(new SensorValue(ROTATION_VECTOR, 11, new Quaternion(4, 5, 6, 7), QuaternionAccuracy.LOW));
        device.read(new GestureData(12, DOUBLE_TAP));
        // Timestamps keep their low 16 bits, gestures' whole; other sensor types are dropped.
        device.read(new SensorValue(GYROSCOPE, 70000, new Vector(1, 2, 3), VectorAccuracy.LOW));
        // As a short, 70000 becomes 70000 − 65536 = 4464, and 40000 becomes 40000 − 65536 = −25536
        // because it exceeds 32767; the gesture's 70000 stays an int.
        device.read(new SensorValue(GAME_ROTATION_VECTOR, 40000, new Quaternion(4, 5, 6, 7), QuaternionAccuracy.HIGH));
        device.read(new SensorValue(MAGNETOMETER, 1, new Vector(1, 2, 3), VectorAccuracy.LOW));
        device.read(new GestureData(70000, DOUBLE_TAP));
        // A configuration failure produces no reading; it is expected only as a Unity-tagged log
        // message containing its text.
        device.configurationFailed(new BoseWearableException("rejected"));
        assertEquals(Arrays.asList("ACCELEROMETER 10 [1.0, 3.0, 2.0] HIGH", "ROTATION_VECTOR 11 [4.0, 5.0, 6.0, 7.0] LOW",
                "DOUBLE_TAP 12", "GYROSCOPE 4464 [1.0, 3.0, 2.0] LOW",
                "GAME_ROTATION_VECTOR -25536 [4.0, 5.0, 6.0, 7.0] HIGH", "DOUBLE_TAP 70000"), readings);
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.contains("rejected")));
    }
}
