// Stands in for the player library's CeaUtil: writes the CEA-608/708 cc_data of SEI messages as samples.
package extractor;

import mediautil.ParsableByteArray;

public final class CaptionUtil {
    public static void consume(long timeUs, ParsableByteArray sei, TrackOutput[] outputs) {
        while (sei.limit - sei.position > 1) {
            int type = readSize(sei), size = readSize(sei), next = sei.position + size;
            if (size < 0 || next > sei.limit) {
                sei.position = sei.limit;
                return;
            }
            if (type == 4 && size >= 8 && sei.readUnsignedByte() == 0xB5 && readInt(sei, 2) == 0x31
                    && readInt(sei, 4) == 0x47413934 && sei.readUnsignedByte() == 3) {
                // No check of the cc_data flag bit 0x40, which CeaUtil requires before it writes
                // any sample.
                int len = (sei.readUnsignedByte() & 0x1F) * 3;
                sei.skipBytes(1);
                int start = sei.position;
                for (TrackOutput out : outputs) {
                    sei.position = start;
                    out.sampleData(sei, len, 0);
                    out.sampleMetadata(timeUs, 1, len, 0, null);
                }
            }
            sei.position = next;
        }
    }

    private static int readSize(ParsableByteArray d) {
        int v = 0, b;
        do {
            if (d.position == d.limit) return -1;
            b = d.readUnsignedByte();
            v += b;
        } while (b == 0xFF);
        return v;
    }

    private static int readInt(ParsableByteArray d, int n) {
        int v = 0;
        while (n-- > 0) v = v << 8 | d.readUnsignedByte();
        return v;
    }
}
