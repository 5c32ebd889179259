/*
 * Turns codec configuration bytes into a codec string and wraps such strings as a filter that
 * stops text scanning once the inspected range equals its value. The same value can also serve as
 * the separator when joining items.
 */
package app.emoji;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class CodecTag implements EmojiFilter {
    public final String value;
    public final int kind;

    // Parse codec profile from configuration record bytes
    public static CodecTag parse(mediautil.ParsableByteArray configBytes) {
        // Skips two bytes. The profile is the top seven bits of the next byte, and the level joins
        // that byte's low bit to the top five bits of the following byte, e.g. 0x10, 0x18 give
        // profile 8, level 3.
        configBytes.skipBytes(2);
        int firstByte = configBytes.readUnsignedByte();
        int profile = firstByte >> 1;
        int secondByte = configBytes.readUnsignedByte();
        int level = ((firstByte & 1) << 5) | ((secondByte >> 3) & 31);

        String codecName;
        // Map the profile value to the codec string prefix
        if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
            codecName = "dvhe";
        } else if (profile == 9) {
            codecName = "dvav";
        } else if (profile != 10) {
            return null;
        } else {
            codecName = "dav1";
        }

        // Values under 10 get a leading zero: profile 8 and level 3 give "dvhe.08.03".
        String encodedCodec = new StringBuilder(codecName).append(profile < 10 ? ".0" : ".").append(profile).append(level < 10 ? ".0" : ".").append(level).toString();
        return new CodecTag(encodedCodec, 2);
    }

    @Override
    public boolean matches(CharSequence input, int offset, int length, MatchState matcherData) {
        // Verify if substring matches the expected tag value
        CharSequence substring = input.subSequence(offset, length);
        // The third argument acts as the end index. On a match, flags keeps bits 0 and 1, loses
        // the rest and gains bit 2 (11 becomes 7), and false stops processing.
        if (TextUtils.equals(substring, value)) {
            int flags = matcherData.flags;
            int updatedFlags = (flags & 3) | 4;
            matcherData.flags = updatedFlags;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public String toString() {
        // Only kind 1 renders as "<value>"; kinds 2 and 3 use Object.toString.
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("<");
                return sb.append(value).append('>').toString();
            case 2:
            default:
                return super.toString();
        }
    }

    public CodecTag(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public CodecTag(String requiredHtml) {
        kind = 3;
        requiredHtml.getClass();
        this.value = requiredHtml;
    }

    /**
     * Joins items with value between them, so "a" and 2 joined by ", " give "a, 2". A null item
     * throws NullPointerException.
     */
    public void appendJoined(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                if (next instanceof CharSequence) {
                    ((Appendable) sb).append((CharSequence) next);
                } else {
                    ((Appendable) sb).append(next.toString());
                }
                while (it.hasNext()) {
                    ((Appendable) sb).append(value);
                    Object next2 = it.next();
                    next2.getClass();
                    if (next2 instanceof CharSequence) {
                        ((Appendable) sb).append((CharSequence) next2);
                    } else {
                        ((Appendable) sb).append(next2.toString());
                    }
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
