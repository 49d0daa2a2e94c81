/*
 * Holds the Context passed at construction and has no other behaviour.
 */
package com.qx.pc.model;

import android.content.Context;

/**
 * 歌词下载管理
 */
public class LyricDownloadManager {
    private Context context;

    public LyricDownloadManager(Context context) {
        this.context = context;
    }
}
