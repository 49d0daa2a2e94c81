/*
 * loadLyric replaces the sentence list, parses each line with parseLine, sorts the result by start
 * time and reports the list to the listener. notifyTime is then called with play positions and
 * picks the current line from the sorted list. The listener hears about the list once per load and
 * about the line index each time it changes, and every load resets currentLine to -1.
 */
package com.qx.pc.model;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an .lrc file ("[mm:ss.xx]text", several stamps on one line allowed) into sentences ordered
 * by time, and reports the current line as the play time moves.
 */
public class LyricLoadHelper {
    /**
     * Minutes and seconds are digit groups and the fraction after a dot is optional, e.g.
     * [01:02.5] or [01:02].
     */
    private static final Pattern STAMP = Pattern.compile("\\[(\\d+):(\\d+)(?:\\.(\\d+))?\\]");

    public interface LyricListener {
        /**
         * type receives currentLine, which is -1 at both call sites.
         */
        public void onLyricLoaded(List<LyricSentence> sentences, int type);

        public void onLyricSentenceChanged(int lineNumber);
    }

    private LyricListener listener;
    private List<LyricSentence> sentences = new ArrayList<LyricSentence>();
    private int currentLine = -1;

    public void setLyricListener(LyricListener listener) {
        this.listener = listener;
    }

    /**
     * A missing or unreadable file gives no sentences and the listener gets null.
     */
    public void loadLyric(String path) {
        // Reset before reading, so a failed load leaves an empty list and notifyTime finds no
        // line.
        sentences = new ArrayList<LyricSentence>();
        currentLine = -1;
        try {
            // FileNotFoundException is an IOException, so a missing file takes the same path as a
            // read error.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    parseLine(line);
                }
            } finally {
                // Closed even when reading stops part way through.
                reader.close();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onLyricLoaded(null, currentLine);
            }
            return;
        }
        // A line with several stamps ends up at each of its times; Collections.sort is stable, so
        // sentences with equal times keep their file order.
        Collections.sort(sentences, new Comparator<LyricSentence>() {
            @Override
            public int compare(LyricSentence a, LyricSentence b) {
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
        if (listener != null) {
            listener.onLyricLoaded(sentences, currentLine);
        }
    }

    private void parseLine(String line) {
        Matcher matcher = STAMP.matcher(line);
        List<Long> times = new ArrayList<Long>();
        int end = 0;
        // Stamps are collected only while each one starts exactly where the previous one ended, so
        // only leading stamps count; e.g. "[00:01.00][00:05.00]Hi" gives times 1000 and 5000 with
        // the text "Hi".
        while (matcher.find(end) && matcher.start() == end) {
            // The fraction is padded, then cut to three digits: ".5" gives 500, ".05" gives 50 and
            // ".1234" gives 123; a missing fraction counts as 0.
            String fraction = matcher.group(3) == null ? "0" : (matcher.group(3) + "00").substring(0, 3);
            // Example: [01:02.50] gives 1*60000 + 2*1000 + 500 = 62500 ms.
            times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000
                    + Long.parseLong(fraction));
            end = matcher.end();
        }
        // A line with no leading stamp adds nothing, because times stays empty; a tag such as
        // [ti:x] fails the digit pattern and is skipped.
        String content = line.substring(end).trim();
        for (Long time : times) {
            sentences.add(new LyricSentence(time, content));
        }
    }

    /**
     * The current line is the last one that starts at or before time; a change is reported.
     */
    public void notifyTime(long time) {
        int line = -1;
        for (int i = 0; i < sentences.size() && sentences.get(i).getStartTime() <= time; i++) {
            line = i;
        }
        if (line != currentLine) {
            currentLine = line;
            // Before the first sentence the line is -1: currentLine is updated, but the listener
            // is not told.
            if (listener != null && line >= 0) {
                listener.onLyricSentenceChanged(line);
            }
        }
    }
}
