/*
 * Adapts a blecore BluetoothManager to the plugin's WearableBluetoothManager interface.
 * startScanning records the sensor and gesture intents, then forwards each found or removed device
 * to the listener wrapped in a DiscoveredDeviceWearableProxy. session later passes those stored
 * intents to a new SessionProxy, so the intents given to the most recent scan are the ones checked
 * when a session opens. The session's delegate callbacks are translated into
 * SessionCompletionListener calls, and they also update the device proxy's connected flag.
 */
package unity.bose.com.wearableplugin.proxy;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bose.blecore.BluetoothManager;
import com.bose.blecore.DeviceException;
import com.bose.blecore.DiscoveredDevice;
import com.bose.blecore.ScanError;
import com.bose.blecore.ScanListener;
import com.bose.blecore.Session;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;
import com.bose.wearable.sensordata.GestureIntent;
import com.bose.wearable.sensordata.SensorIntent;

import java.util.concurrent.TimeUnit;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;
import unity.bose.com.wearableplugin.bridging.WearableBluetoothManager;
import unity.bose.com.wearableplugin.bridging.WearableSession;
import unity.bose.com.wearableplugin.bridging.WearableSessionDelegate;
import unity.bose.com.wearableplugin.listeners.SessionCompletionListener;
import unity.bose.com.wearableplugin.listeners.WearableScanListener;

public class BluetoothManagerProxy extends Proxy<BluetoothManager> implements WearableBluetoothManager {

    /**
     * Set by startScanning and read by session. It stays null until a scan has been started, and
     * the next scan replaces it.
     */
    private SensorIntent sensorIntent;
    private GestureIntent gestureIntent;

    public BluetoothManagerProxy(@NonNull BluetoothManager target) {
        super(target);
    }

    @Override
    public void startScanning(long period,
                              SensorIntent forSensorIntent,
                              GestureIntent forGestureIntent,
                              @NonNull WearableScanListener listener) {
        this.sensorIntent = forSensorIntent;
        this.gestureIntent = forGestureIntent;

        // The period is taken in seconds. Scan errors are only logged, and the
        // WearableScanListener is never told about them.
        target.startScanning(period, TimeUnit.SECONDS, new ScanListener() {
            @Override
            public void onDeviceFound(DiscoveredDevice device) {
                // A new wrapper is created for every callback, so the same device reported twice
                // yields two distinct proxy objects.
                listener.onDiscovery(new DiscoveredDeviceWearableProxy(device));
            }

            @Override
            public void onDeviceRemoved(DiscoveredDevice device) {
                listener.onRemove(new DiscoveredDeviceWearableProxy(device));
            }

            @Override
            public void onError(ScanError error) {
                Log.d("Unity","Scanning error occurred.");
                if(error != null) {
                    Log.d("Unity", "Error: " + error.toString());
                }
            }
        });
    }

    @Override
    public void stopScanning() {
        target.stopScanning();
    }

    @Override
    public void session(@NonNull DeviceWearable device,
                        @NonNull SessionCompletionListener completion) {
        // Any device that is not a DiscoveredDeviceWearableProxy is silently ignored, and
        // completion is never called for it.
        if (device instanceof DiscoveredDeviceWearableProxy) {
            Session session = target.session(((DiscoveredDeviceWearableProxy) device).target);
            SessionProxy proxy = new SessionProxy(session);
            // Intents must be set before open, because sessionConnected validates them against the
            // connected device and the upgrade check compares them with the offered firmware.
            proxy.setIntents(sensorIntent, gestureIntent);
            proxy.setDelegate(new WearableSessionDelegate() {
                @Override
                public void sessionRequiresSecurePairing(WearableSession session) {
                    completion.onSecurePairingRequired(session);
                }

                @Override
                public void sessionHasFirmwareUpdateAvailable(WearableSession session, FirmwareUpgradeResult result) {
                    completion.onFirmwareUpdateAvailable(session, result);
                }

                @Override
                public void sessionRequiresFirmwareUpdate(WearableSession session, FirmwareUpgradeResult result) {
                    completion.onFirmwareUpdateRequired(session, result);
                }

                @Override
                public void sessionDidStartOpening(WearableSession session) {

                }

                @Override
                public void sessionDidOpen(WearableSession session) {
                    // The listener is notified before the proxy's connected flag is set, so code
                    // inside onConnected still sees the previous flag value.
                    completion.onConnected(session);
                    ((DiscoveredDeviceWearableProxy)device).setConnected(true);
                }

                @Override
                public void sessionDidFailToOpen(WearableSession session, DeviceException exception) {
                    Log.d("Unity","Session failed to open.");
                    if(exception != null) {
                        Log.d("Unity", "Error: " + exception.toString());
                    }
                    // The exception passed on may be null. That happens when the delegate receives
                    // a null exception.
                    completion.onError(exception);
                    ((DiscoveredDeviceWearableProxy)device).setConnected(false);
                }

                @Override
                public void sessionDidClose(WearableSession session, DeviceException exception) {
                    completion.onClosed(session);
                    ((DiscoveredDeviceWearableProxy)device).setConnected(false);
                }
            });
            // Passing a null Completion means the outcome reaches the caller only through the
            // delegate above, not through SessionProxy's completion path.
            proxy.open(null);
        }
    }

    @Override
    public void cancelSession(@NonNull DeviceWearable device) {
        // Unlike session, this casts without an instanceof check, so the device must be a
        // DiscoveredDeviceWearableProxy.
        DiscoveredDevice discoveredDevice = ((DiscoveredDeviceWearableProxy)device).target;
        // Closes the Session the manager returns for this device directly, rather than through a
        // SessionProxy.
        Session session = target.session(discoveredDevice);
        session.close();
    }
}
