/*
 * Tests LyricLoadHelper on .lrc text written to temporary files. load writes the text, calls
 * loadLyric and renders each reported sentence as start=content. The listener set in the instance
 * initializer stores the sentences and logs every loaded and line event, so tests can compare the
 * whole sequence of callbacks.
 */
package com.qx.pc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LyricLoadHelper's rules: what it reads from an .lrc file and which line it reports. */
public class LyricLoadHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    final List<String> events = new ArrayList<>();
    List<LyricSentence> loaded;
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh helper and
     * events never carry over.
     */
    final LyricLoadHelper helper = new LyricLoadHelper();

    {
        helper.setLyricListener(new LyricLoadHelper.LyricListener() {
            @Override
            public void onLyricLoaded(List<LyricSentence> sentences, int type) {
                loaded = sentences;
                events.add("loaded " + type);
            }

            @Override
            public void onLyricSentenceChanged(int lineNumber) {
                events.add("line " + lineNumber);
            }
        });
    }

    String load(String text) throws Exception {
        File f = dir.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        helper.loadLyric(f.getPath());
        StringBuilder b = new StringBuilder();
        for (LyricSentence s : loaded) {
            b.append(s.getStartTime()).append('=').append(s.getContent()).append(';');
        }
        return b.toString();
    }

    @Test
    public void sortsByTimeAndSplitsSeveralStampsOnOneLine() throws Exception {
        // Stamps are minutes:seconds.fraction: [00:01.5] gives 1500, [00:03.05] gives 3050 and
        // [01:01] gives 61000. A line with two stamps yields two sentences, and the result is
        // sorted by time.
        assertEquals("1500=a;2000=b;3050=a;61000=c;",
                load("[00:02.00]b\n[00:01.5][00:03.05]a\n[01:01]c\n"));
    }

    @Test
    public void lineWithoutStampIsSkippedAndNoLineBeforeTheFirstStamp() throws Exception {
        assertEquals("1000=a;2000=b;", load("小星星\n[ti:title]\n[00:01.00]a\n[00:02.00]b"));
        helper.notifyTime(500);
        helper.notifyTime(1000);
        helper.notifyTime(1900);
        helper.notifyTime(2500);
        helper.notifyTime(0);
        helper.notifyTime(1200);
        assertEquals(List.of("loaded -1", "line 0", "line 1", "line 0"), events);
    }

    @Test
    public void missingFileGivesNullAndNoLines() {
        helper.loadLyric(new File(dir.getRoot(), "none.lrc").getPath());
        // The listener still fires, with null sentences, so loaded is null and one loaded event is
        // logged.
        assertNull(loaded);
        helper.notifyTime(5000);
        assertEquals(List.of("loaded -1"), events);
    }
}
