/*
 * Forwards each location update to JsSdkService.answerLocation, which replies to whichever
 * getLocation callbackId the service holds at that moment. The status and provider callbacks are
 * empty, so disabling a provider sends no reply.
 */
package com.qx.jssdk.bridge;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Answers the page's pending getLocation call with each fix that arrives.
 */
class LocationUpdateListener implements LocationListener {
    final JsSdkService bridge;

    LocationUpdateListener(JsSdkService bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onLocationChanged(Location location) {
        bridge.answerLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
