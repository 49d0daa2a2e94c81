/*
 * Built by LyricLoadHelper.parseLine, which computes startTime from the line's stamp; LyricAdapter
 * shows the content.
 */
package com.qx.pc.model;

/**
 * One lyric line and the time, in ms, at which it starts.
 */
public class LyricSentence {
    private long startTime;
    private String content;

    public LyricSentence(long startTime, String content) {
        this.startTime = startTime;
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getContent() {
        return content;
    }
}
