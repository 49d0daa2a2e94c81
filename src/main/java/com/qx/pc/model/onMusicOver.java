/*
 * Implemented by AutoMusicOverListener, which passes the event on to playNextAuto.
 */
package com.qx.pc.model;

/**
 * Called when a track has played to its end.
 */
public interface onMusicOver {
    public void onMusicOver();
}
