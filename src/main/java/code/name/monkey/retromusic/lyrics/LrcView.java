/*
 * Lyrics view holding time-stamped lines and the index of the current one. Each load clears the
 * lines, tags the request with a source string, and hands the files or texts to a LyricsLoadTask.
 * onLoadFinished marks a scroll as pending and posts a DispatchRunnable. seekTo stores the
 * playback time and offset, recomputes the current line and redraws.
 */
package code.name.monkey.retromusic.lyrics;

import android.content.Context;
import android.view.View;
import app.lyrics.tasks.DispatchRunnable;
import app.lyrics.tasks.LyricsLoadTask;
import java.io.File;
import java.util.ArrayList;

public class LrcView extends View {
    /**
     * Lines order by time alone, so two lines with the same time compare equal.
     */
    public static final class Line implements Comparable<Line> {
        public final long time;
        public final String text;

        public Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    public final ArrayList<Line> lines = new ArrayList<>();
    public boolean scrollPending;
    public long currentTime, offset;
    public int currentLine;
    private String source;

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadLrc(File... files) {
        load(0, files);
    }

    public void loadLrc(String... texts) {
        load(1, texts);
    }

    private void load(int kind, Object[] params) {
        // The tag is kind plus argument count. Example: one file gives "0:1" and two texts give
        // "1:2".
        source = kind + ":" + params.length;
        lines.clear();
        updateLines();
        new LyricsLoadTask(this, source, kind).execute(params);
    }

    public static String getSource(LrcView v) {
        return v.source;
    }

    /**
     * Ready means at least one line has been loaded.
     */
    public boolean isReady() {
        return !lines.isEmpty();
    }

    public void seekTo(long time, long offset) {
        currentTime = time;
        this.offset = offset;
        updateLines();
        invalidate();
    }

    public void updateLines() {
        // Walks back from the last line to the last one whose time is at or before currentTime +
        // offset, assuming lines are sorted by time. Example: times 0, 5000, 9000 with currentTime
        // 6000 and offset 0 give index 1.
        int i = lines.size() - 1;
        while (i > 0 && lines.get(i).time > currentTime + offset) i--;
        // An empty list leaves i at -1, and no qualifying line leaves it at 0; max clamps both
        // cases to 0.
        currentLine = Math.max(i, 0);
    }

    public static void onLoadFinished(LrcView v) {
        v.scrollPending = true;
        v.post(new DispatchRunnable(0, v));
    }
}
