/*
 * Callbacks a WearableSession makes to its delegate; each receives the session concerned, the
 * firmware ones add a FirmwareUpgradeResult, and the failure and close ones add a DeviceException.
 */
package unity.bose.com.wearableplugin.bridging;

import com.bose.blecore.DeviceException;
import com.bose.wearable.firmwareupgrade.FirmwareUpgradeResult;

/**
 * Hears how a WearableSession opens and closes.
 */
public interface WearableSessionDelegate {

    void sessionRequiresSecurePairing(WearableSession session);

    void sessionHasFirmwareUpdateAvailable(WearableSession session, FirmwareUpgradeResult result);

    void sessionRequiresFirmwareUpdate(WearableSession session, FirmwareUpgradeResult result);

    void sessionDidStartOpening(WearableSession session);

    void sessionDidOpen(WearableSession session);

    void sessionDidFailToOpen(WearableSession session, DeviceException exception);

    void sessionDidClose(WearableSession session, DeviceException exception);
}
