// Stands in for the player library's media period id.
package source;

import java.util.Objects;

public class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    /**
     * media3 also compares window sequence number and next ad group index; this does not.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaPeriodId)) return false;
        MediaPeriodId m = (MediaPeriodId) o;
        return periodUid.equals(m.periodUid) && adGroupIndex == m.adGroupIndex && adIndexInAdGroup == m.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup);
    }
}
