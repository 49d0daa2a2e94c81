/*
 * Receives a request's outcome: a value on success, or a status and message.
 */
package com.qx.pc.api;

public interface ResultCallback<T> {
	
	public void onResult(T result);
	
	public void onFailure(String status, String message);
}
