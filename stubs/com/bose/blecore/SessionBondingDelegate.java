// Stand-in for the wearable device SDK.
package com.bose.blecore;

public interface SessionBondingDelegate {
    void bondingRequired(Session session);

    void bondingInProgress(Session session);
}
