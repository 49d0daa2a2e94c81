/*
 * Contract for a music player driven by start, pause, resume, stop, remove and release calls,
 * which binds a SeekBar and two TextViews for maximum and current time and can load lyrics.
 */
package com.qx.pc.model;

import android.widget.SeekBar;
import android.widget.TextView;

public interface IMusic {
    public void init(SeekBar seekbar, TextView maxtime, TextView currenttime, onMusicOver lister);

    public void resumePlay(SeekBar seekbar, TextView maxtime, TextView currenttime, onMusicOver lister);

    public void setPath(String path);

    public void dostart();

    public void dopause();

    public void doresume();

    public void dostop();

    public void doremove();

    public void dorelease();

    public void lyric(LyricLoadHelper lyricLoadHelper);
}
