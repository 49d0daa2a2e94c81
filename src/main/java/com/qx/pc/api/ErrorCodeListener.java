/*
 * Receives the state code when a user-info reply carries an unhandled state.
 */
package com.qx.pc.api;

public interface ErrorCodeListener {

    public void onErrorCode(int errorCode);
}
