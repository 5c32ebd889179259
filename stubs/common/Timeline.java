// Stands in for the player library's timeline: one period per window, each window with the same default position.
package common;

import java.util.Arrays;

public class Timeline {
    public static final Timeline EMPTY = new Timeline(0);
    private final long defaultPositionUs;
    private final Object[] periodUids;

    public Timeline(long defaultPositionUs, Object... periodUids) {
        this.defaultPositionUs = defaultPositionUs;
        this.periodUids = periodUids;
    }

    public int getWindowCount() {
        return periodUids.length;
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getIndexOfPeriod(Object uid) {
        return Arrays.asList(periodUids).indexOf(uid);
    }

    public Object getUidOfPeriod(int index) {
        return periodUids[index];
    }

    public Period getPeriodByUid(Object uid, Period period) {
        period.windowIndex = getIndexOfPeriod(uid);
        return period;
    }

    /**
     * Fills only defaultPositionUs; the library fills every window field.
     */
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        window.defaultPositionUs = defaultPositionUs;
        return window;
    }
}
