// Stand-in for the wearable device SDK.
package com.bose.blecore;

public interface SessionDelegate {
    void sessionConnected(Session session);

    void sessionClosed(int reason);

    void sessionError(DeviceException exception);
}
