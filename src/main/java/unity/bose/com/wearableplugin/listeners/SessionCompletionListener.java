package unity.bose.com.wearableplugin.listeners;

import com.bose.blecore.DeviceException;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;

import unity.bose.com.wearableplugin.bridging.WearableSession;

/**
 * Implemented by the host. Opening a session ends in one of the first five calls; onClosed follows
 * when an open session ends.
 */
public interface SessionCompletionListener {

    void onConnected(WearableSession session);

    void onFirmwareUpdateAvailable(WearableSession session, FirmwareUpgradeResult result);

    void onFirmwareUpdateRequired(WearableSession session, FirmwareUpgradeResult result);

    void onError(DeviceException exception);

    void onSecurePairingRequired(WearableSession session);

    void onClosed(WearableSession session);
}
