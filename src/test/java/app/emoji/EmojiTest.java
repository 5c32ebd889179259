/*
 * Tests codec and emoji helpers: codec strings parsed from bytes into CodecTag, CodecTag's
 * matching, printing and joining modes, the node cursor's reset and variation-selector lookahead,
 * the font sets, an executor-shutting load callback, and the traced initialization runnable.
 * EmojiManager.instance is static, so the last test sets it to null before and after its checks.
 */
package app.emoji;

import static org.junit.Assert.*;

import android.text.TextUtils;
import emoji2.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import mediautil.ParsableByteArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    /**
     * The first two bytes are the same in every case. The helper returns the parsed tag's value,
     * or null when no tag is produced.
     */
    private static String parse(int b1, int b2) {
        CodecTag t = CodecTag.parse(new ParsableByteArray(new byte[] {9, 9, (byte) b1, (byte) b2}));
        return t == null ? null : t.value;
    }

    @Test
    public void parseBuildsDolbyVisionCodec() {
        // Three byte pairs give the expected codec strings, and the last pair yields no tag.
        assertEquals("dvhe.08.06", parse(0x10, 0x30));
        assertEquals("dvav.09.32", parse(0x13, 0x00));
        assertEquals("dav1.10.11", parse(0x14, 0x58));
        assertNull(parse(0x0C, 0x00));
    }

    @Test
    public void matchesMarksExclusion() {
        var tag = new CodecTag("ab");
        var s = new MatchState(null);
        s.flags = 0xB;
        // A match at 0..2 leaves flags at 0xB. A non-match at 1..3 changes them to 7.
        assertTrue(tag.matches("xaby", 0, 2, s));
        assertEquals(0xB, s.flags);
        assertFalse(tag.matches("xaby", 1, 3, s));
        assertEquals(7, s.flags);
        // getResult returns the tag itself.
        assertSame(tag, tag.getResult());
    }

    @Test
    public void toStringByKind() {
        // Kind 1 wraps the value in angle brackets, while kind 2 keeps Object's default text.
        assertEquals("<abc>", new CodecTag("abc", 1).toString());
        assertTrue(new CodecTag("abc", 2).toString().startsWith("app.emoji.CodecTag@"));
    }

    @Test
    public void appendJoined() {
        var sb = new StringBuilder();
        // With kind 2 the value is a separator placed between the iterator's items.
        new CodecTag(", ", 2).appendJoined(sb, Arrays.asList("a", 1, "b").iterator());
        assertEquals("a, 1, b", sb.toString());
    }

    @Test
    public void resetRestoresStart() {
        var root = new EmojiNode();
        var c = new EmojiCursor(root);
        var other = new EmojiNode();
        c.state = 2;
        c.current = other;
        c.node = other;
        c.index = 3;
        c.codePoint = 65;
        // reset sets state to 1, current to the root and index to 0, and leaves node and codePoint
        // as they were.
        c.reset();
        assertEquals(1, c.state);
        assertSame(root, c.current);
        assertEquals(0, c.index);
        assertSame(other, c.node);
        assertEquals(65, c.codePoint);
    }

    @Test
    public void variationSelectorFromTableOrCodePoint() {
        var bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) 1);
        var node = new EmojiNode();
        node.metadata = new MatchState(new MetadataItem(bb, 8));
        var c = new EmojiCursor(node);
        // Only byte 12 changes between these two checks: 1 gives true and 0 gives false.
        assertTrue(c.isVariationSelectorNext());
        bb.put(12, (byte) 0);
        assertFalse(c.isVariationSelectorNext());
        // Even when the table says no, a current code point of U+FE0F, the emoji variation
        // selector, still gives true.
        c.codePoint = 0xFE0F;
        assertTrue(c.isVariationSelectorNext());
    }

    @Test
    public void fontSetsNeverNull() {
        for (int[] cps : FontSets.getSets()) assertNotNull(cps);
    }

    @Test
    public void shutdownCallbackShutsDownAfterDelegate() {
        var ex = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        EmojiMetadata[] got = new EmojiMetadata[1];
        var d = new MetadataRepoLoaderCallback() {
            @Override public void onFailed(Throwable t) { throw new IllegalStateException(t); }
            @Override public void onLoaded(EmojiMetadata m) { got[0] = m; }
        };
        var m = new EmojiMetadata();
        // On success the delegate receives the metadata, and then the executor is shut down.
        new ShutdownCallback(d, ex).onLoaded(m);
        assertSame(m, got[0]);
        assertTrue(ex.isShutdown());
        var ex2 = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        var e = new RuntimeException();
        try {
            // On failure the delegate's exception still propagates, yet the executor is shut down
            // anyway.
            new ShutdownCallback(d, ex2).onFailed(e);
            fail();
        } catch (IllegalStateException expected) {
            assertSame(e, expected.getCause());
        }
        assertTrue(ex2.isShutdown());
    }

    @Test
    public void tracedInitLoadsInsideSection() {
        // With no instance set, run does nothing and does not throw.
        EmojiManager.instance = null;
        new TracedInitRunnable().run();
        String[] seen = new String[1];
        var m = new EmojiMetadata();
        // The loader runs inside the named trace section, and the metadata it loads is stored on
        // the manager.
        EmojiManager.instance = new EmojiManager(cb -> { seen[0] = TextUtils.join(",", ShadowTrace.getCurrentSections()); cb.onLoaded(m); });
        new TracedInitRunnable().run();
        assertEquals("EmojiCompat.EmojiCompatInitializer.run", seen[0]);
        assertSame(m, EmojiManager.instance.metadata);
        EmojiManager.instance = new EmojiManager(cb -> { throw new IllegalStateException(); });
        // An exception thrown by the loader propagates out of run.
        assertThrows(IllegalStateException.class, () -> new TracedInitRunnable().run());
        EmojiManager.instance = null;
        // The trace section is closed even after that exception, leaving no section open.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
