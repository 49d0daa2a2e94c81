/*
 * Callback pair: one method for network connected, one for disconnected.
 */
package com.qx.pc.listener;

public interface OnNetworkChangeListener {
    public void doWhenNetConntected();

    public void doWhenNetDisconntected();
}
