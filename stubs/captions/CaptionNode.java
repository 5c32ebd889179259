// Stands in for the caption library's timed-text node tree (TtmlNode); a style is a span set over the node's text.
package captions;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import cues.CueBuilder;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CaptionNode {
    public final String tag, text, regionId, imageId, styleId;
    public final long start, end;
    public final CaptionNode[] children;
    private int from, to;

    public CaptionNode(String tag, String text, long start, long end, String regionId, String imageId, String styleId, CaptionNode... children) {
        this.tag = tag;
        this.text = text;
        this.start = start;
        this.end = end;
        this.regionId = regionId;
        this.imageId = imageId;
        this.styleId = styleId;
        this.children = children;
    }

    private boolean active(long t) {
        return start <= t && t < end;
    }

    private String region(String inherited) {
        return regionId != null ? regionId : inherited;
    }

    public void collectEventTimes(TreeSet<Long> out, boolean inP) {
        boolean p = "p".equals(tag);
        if (inP || p || imageId != null) {
            out.add(start);
            out.add(end);
        }
        for (CaptionNode c : children) c.collectEventTimes(out, inP || p);
    }

    public void collectImages(long t, String inherited, List<Pair<String, String>> out) {
        if (!active(t)) return;
        String r = region(inherited);
        if (imageId != null) out.add(new Pair<>(r, imageId));
        for (CaptionNode c : children) c.collectImages(t, r, out);
    }

    public void collectText(long t, boolean inP, String inherited, Map<String, CueBuilder> out) {
        if (!active(t)) return;
        String r = region(inherited);
        from = out.containsKey(r) ? out.get(r).text.length() : 0;
        if (text != null) text(out, r).append(text);
        if ("br".equals(tag)) text(out, r).append('\n');
        for (CaptionNode c : children) c.collectText(t, inP || "p".equals(tag), r, out);
        if ("p".equals(tag)) text(out, r).append('\n');
        to = out.containsKey(r) ? out.get(r).text.length() : 0;
    }

    private static SpannableStringBuilder text(Map<String, CueBuilder> out, String r) {
        if (!out.containsKey(r)) out.put(r, new CueBuilder());
        return (SpannableStringBuilder) out.get(r).text;
    }

    public void applyStyles(long t, Map<String, ?> styles, Map<String, CaptionRegion> regions, String inherited, Map<String, CueBuilder> out) {
        if (!active(t)) return;
        String r = region(inherited);
        Object span = styleId == null ? null : styles.get(styleId);
        if (span != null && to > from) ((SpannableStringBuilder) out.get(r).text).setSpan(span, from, to, 33);
        for (CaptionNode c : children) c.applyStyles(t, styles, regions, r, out);
    }
}
