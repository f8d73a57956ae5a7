/*
 * Wraps a blecore Session, registering itself as that session's callback and bonding delegate, and
 * translates session events into WearableSessionDelegate calls. On connection it validates the
 * stored sensor and gesture intents against the device. It then runs a firmware-upgrade check on a
 * background pool thread, and when that check finishes it picks one outcome: opened, upgrade
 * available, upgrade required, or failure. The delegate and intents must be set before open is
 * called, because sessionConnected does nothing without a delegate. The optional Completion given
 * to open is told of success at connection time, before the firmware outcome is known, or receives
 * the exception on a session error.
 */
package unity.bose.com.wearableplugin.proxy;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bose.blecore.DeviceException;
import com.bose.blecore.Session;
import com.bose.blecore.SessionBondingDelegate;
import com.bose.blecore.SessionDelegate;
import com.bose.wearable.IntentsCheckFailedException;
import com.bose.wearable.Result;
import com.bose.wearable.firmwareupgrade.FirmwareUpgrade;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;
import com.bose.wearable.sensordata.GestureIntent;
import com.bose.wearable.sensordata.IntentValidator;
import com.bose.wearable.sensordata.SensorIntent;
import com.bose.wearable.services.wearablesensor.GestureInformation;
import com.bose.wearable.services.wearablesensor.SensorInformation;
import com.bose.wearable.wearabledevice.WearableDevice;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

import unity.bose.com.wearableplugin.bridging.DeviceWearable;
import unity.bose.com.wearableplugin.bridging.WearableSession;
import unity.bose.com.wearableplugin.bridging.WearableSessionDelegate;
import unity.bose.com.wearableplugin.listeners.Completion;

public class SessionProxy extends Proxy<Session> implements WearableSession, SessionDelegate, SessionBondingDelegate {

    /**
     * Stored by open. It is called with null on connection and with the exception on sessionError,
     * in both cases only when a delegate is set.
     */
    private Completion<Throwable> lastCompletion;
    private WearableSessionDelegate delegate;
    /**
     * Filled once in the constructor and never refreshed. It stays empty if the session had no
     * device at that moment.
     */
    private String firmware = "";
    private SensorIntent sensorIntent;
    private GestureIntent gestureIntent;


    @Override
    public DeviceWearable getDevice() {
        return new DeviceWearableProxy(target.device());
    }

    @Override
    public WearableDevice getWearableDevice() {
        return (WearableDevice) target.device();
    }

    private void getFirmware() {
        // Assumes the session's device is a WearableDevice. Any other type fails the cast.
        WearableDevice wearableDevice = (WearableDevice) target.device();
        if(wearableDevice != null) {
            firmware = wearableDevice.deviceInformation().firmwareRevision();
        }
    }

    @Override
    public String getFirmwareVersion() {
        return firmware;
    }

    @Override
    public WearableSessionDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void setDelegate(WearableSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public void setIntents(SensorIntent sensorIntent, GestureIntent gestureIntent) {
        this.sensorIntent = sensorIntent;
        this.gestureIntent = gestureIntent;
    }

    SessionProxy(@NonNull Session target) {
        super(target);
        // Registering in the constructor routes session events to this proxy even before open is
        // called.
        this.target.callback(this);
        this.target.bondingDelegate(this);
        getFirmware();
    }

    @Override
    public void open(Completion<Throwable> completion) {
        this.lastCompletion = completion;
        target.callback(this);
        this.target.open();
        if(this.delegate != null) {
            // sessionDidStartOpening is reported as soon as the open request is issued, not when
            // the connection is actually made.
            this.delegate.sessionDidStartOpening(this);
        }
    }

    @Override
    public void close() {
        this.target.close();
    }

    @Override
    public void sessionConnected(@NonNull Session session) {
        WearableDevice device = (WearableDevice) session.device();
        // Validation runs synchronously on the callback thread, before the delegate check, so it
        // happens even when no delegate is set.
        final Result<Void> intentsResult = device.validateIntents(sensorIntent, gestureIntent);

        // Without a delegate, neither the firmware check nor the completion callback runs, so a
        // connection goes unreported.
        if (delegate != null) {
            CancellationTokenSource firmwareCheckCanceller = new CancellationTokenSource();
            final TaskCompletionSource<FirmwareUpgradeResult> firmwareCheckTaskSource =
                    new TaskCompletionSource<>(firmwareCheckCanceller.getToken());

            Runnable firmwareCheckRunnable = new Runnable(){
                @Override
                public void run(){
                    try {
                        // FirmwareUpgrade.check performs I/O, so it runs on the pool thread. An
                        // IOException fails the task instead of propagating.
                        FirmwareUpgradeResult result = FirmwareUpgrade.check(device);
                        firmwareCheckTaskSource.setResult(result);
                    } catch (IOException e) {
                        firmwareCheckTaskSource.setException(e);
                    }
                }
            };

            AsyncTask.THREAD_POOL_EXECUTOR.execute(firmwareCheckRunnable); // Execute firmware check on separate thread
            Task<FirmwareUpgradeResult> firmwareCheckTask = firmwareCheckTaskSource.getTask(); // Grab task so callback can be attached

            firmwareCheckTask.addOnCompleteListener(new OnCompleteListener<FirmwareUpgradeResult>() {
                @Override
                public void onComplete(@androidx.annotation.NonNull Task<FirmwareUpgradeResult> task) {
                    FirmwareUpgradeResult result = null;
                    // A failed check leaves result null. onFirmwareUpgradeReceived treats null the
                    // same as "no upgrade available".
                    if (task.isSuccessful()) {
                        result = task.getResult();
                    }
                    onFirmwareUpgradeReceived(device, target, intentsResult, result);
                }
            });

            // This runs right after the check is scheduled, so a Completion caller sees success
            // even if the delegate later gets sessionDidFailToOpen.
            if (lastCompletion != null) {
                lastCompletion.completion(null);
            }
        }
    }

    @Override
    public void sessionClosed(int reason) {
        Log.d("Unity","Session closed");
        if(this.delegate != null) {
            // The close reason is dropped, and the delegate always gets a null exception.
            this.delegate.sessionDidClose(this, null);
        }
    }

    @Override
    public void sessionError(DeviceException exception) {
        Log.d("Unity","Session failed");
        // The underlying session is closed before the failure is reported. The completion is only
        // notified when a delegate is set.
        this.target.close();
        if(this.delegate != null) {
            this.delegate.sessionDidFailToOpen(this, exception);
            if(lastCompletion != null) {
                lastCompletion.completion(exception);
            }
        }
    }

    @Override
    public void bondingRequired(@androidx.annotation.NonNull Session session) {
        // Without a delegate, the bonding request is dropped without being logged.
        if(this.delegate != null) {
            Log.d("Unity","Session requires bonding.");
            this.delegate.sessionRequiresSecurePairing(this);
        }
    }

    @Override
    public void bondingInProgress(@androidx.annotation.NonNull Session session) {

    }

    /**
     * Chooses the session outcome from the intents check and the firmware result. For example, if
     * the intents pass and the result is null, the session opens. If the intents fail with
     * IntentsCheckFailedException and an upgrade is offered whose version information meets the
     * intents, an update is required. Every other combination reports an unsupported-device
     * failure.
     */
    private void onFirmwareUpgradeReceived(@androidx.annotation.NonNull final WearableDevice connectedDevice,
                                           @androidx.annotation.NonNull final Session session,
                                           @androidx.annotation.NonNull final Result<Void> intentsResult,
                                           @Nullable final FirmwareUpgradeResult result) {
        // When the intents pass, the check never fails: a newer firmware is only offered as
        // optional.
        if (intentsResult.success()) {
            if (result == null || !result.upgradeAvailable()) {
                // No upgrade available. Open the session
                delegate.sessionDidOpen(this);
                return;
            }
            // Intents are met and a firmware upgrade is available
            delegate.sessionHasFirmwareUpdateAvailable(this, result);
        } else if (intentsResult.error() instanceof IntentsCheckFailedException) {
            // Current firmware does not meet the intents; an upgrade may

            if (result != null && result.upgradeAvailable() &&
                    upgradeSatisfiesIntents(result, sensorIntent, gestureIntent)) {
                // Firmware upgrade is available that satisfies intents
                delegate.sessionRequiresFirmwareUpdate(this, result);
            } else {
                // No suitable firmware upgrade. Report unsupported device error.
                delegate.sessionDidFailToOpen(this, DeviceException.unsupportedDevice());
            }
        } else {
            // Some other error occurred
            delegate.sessionDidFailToOpen(this, DeviceException.unsupportedDevice());
        }
    }

    /**
     * Compares the intents with the sensor and gesture information that the result reports for its
     * upgrade version. A missing upgrade version returns false, while missing sensor or gesture
     * information is replaced by EMPTY instead of failing at once.
     */
    private static boolean upgradeSatisfiesIntents(@androidx.annotation.NonNull final FirmwareUpgradeResult result,
                                                   @androidx.annotation.NonNull final SensorIntent sensorIntent,
                                                   @androidx.annotation.NonNull final GestureIntent gestureIntent) {
        String upgradeVersion = result.upgradeVersion();
        if (upgradeVersion == null) {
            return false;
        }

        SensorInformation sensorInfo = result.versionSensorInformation(upgradeVersion);
        if (sensorInfo == null) {
            sensorInfo = SensorInformation.EMPTY;
        }

        GestureInformation gestureInfo = result.versionGestureInformation(upgradeVersion);
        if (gestureInfo == null) {
            gestureInfo = GestureInformation.EMPTY;
        }

        return IntentValidator.validate(sensorIntent,
                sensorInfo,
                gestureIntent,
                gestureInfo.availableGestures()).success();
    }


}
