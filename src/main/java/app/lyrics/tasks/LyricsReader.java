/*
 * Turns LRC-style lyric text from files or strings into LrcView lines, one per time tag; results
 * keep the input order and are not sorted.
 */
package app.lyrics.tasks;

import code.name.monkey.retromusic.lyrics.LrcView;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LyricsReader {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    static List<LrcView.Line> readFiles(File[] files) {
        List<LrcView.Line> out = new ArrayList<>();
        for (File f : files) {
            try {
                // A file that cannot be read is skipped, so the rest still load.
                out.addAll(parse(new String(Files.readAllBytes(f.toPath()), "UTF-8")));
            } catch (IOException ignored) {
            }
        }
        return out;
    }

    static List<LrcView.Line> readStrings(String[] texts) {
        List<LrcView.Line> out = new ArrayList<>();
        for (String t : texts) out.addAll(parse(t));
        return out;
    }

    private static List<LrcView.Line> parse(String text) {
        List<LrcView.Line> out = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            Matcher m = TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only tags that start the line and follow each other directly count; a tag later in
            // the text stays part of the lyric.
            while (m.find() && m.start() == end) {
                // The fraction is padded and cut to three digits of milliseconds: [01:02.5] gives
                // 500, so 60000 + 2000 + 500 = 62500, and [00:01.12] gives 120.
                String frac = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + Long.parseLong(frac));
                end = m.end();
            }
            String lyric = line.substring(end).trim();
            // Several tags give one entry each with the same text; a line without a leading tag
            // gives none.
            for (long t : times) out.add(new LrcView.Line(t, lyric));
        }
        return out;
    }
}
