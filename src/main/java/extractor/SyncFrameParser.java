/*
 * Checks whether the bytes at a reader's position form a frame header that agrees with a known
 * StreamFormat. readSyncHeader takes the packed header bits and checks each field against the
 * format. It then reads the sample number, the optional block size and sample rate fields, and the
 * checksum in that order, since each read advances the shared position. The header is accepted
 * only when a CRC over the bytes read from the starting position matches the stored checksum, and
 * valueHolder receives the first sample number along the way.
 */
package extractor;

import util.ByteArrayReader;
import util.ParserConstants;

public final class SyncFrameParser {
    public static final class ValueHolder {
        public long value;
    }

    /**
     * Maps a block size code: 1 gives 192, 2 to 5 give 576 << (n - 2), so 576 to 4608, and 8 to 15
     * give 256 << (n - 8), so 256 to 32768. Codes 6 and 7 read a value and add one, and any other
     * code, including 0, returns -1.
     */
    public static int getBlockSize(ByteArrayReader dataReader, int n) {
        if (n == 1) {
            n = 192;
        } else if (n == 2 || n == 3 || n == 4 || n == 5) {
            n = 576 << n - 2;
        } else if (n == 6) {
            n = dataReader.readInt() + 1;
        } else if (n == 7) {
            n = dataReader.readShort() + 1;
        } else if (n >= 8 && n <= 15) {
            n = 256 << n - 8;
        } else {
            n = -1;
        }
        return n;
    }

    /**
     * Returns false when readLong throws NumberFormatException; a false variableBlockSize scales
     * the value by streamFormat.scale.
     */
    public static boolean readFirstSampleNumber(ByteArrayReader dataReader, StreamFormat streamFormat, boolean variableBlockSize, final ValueHolder holder) {
        try {
            long value = dataReader.readLong();
            // With a scale of 4096 and a value of 3, the fixed-size path stores 12288.
            holder.value = variableBlockSize ? value : (long)streamFormat.scale * value;
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean readSyncHeader(ByteArrayReader dataReader, StreamFormat streamFormat, int n, ValueHolder valueHolder) {
        boolean bl = false;
        int n2 = dataReader.position;
        long l = dataReader.readHeaderBits();
        boolean bl2 = false;
        // The bits above bit 15 must equal the expected value n before any field is checked.
        if ((l >>> 16) != (long)n) {
            return false;
        }
        n = (int)(l >> 12 & 15L);
        int n3 = (int)(l >> 8 & 15L);
        int n4 = (int)(l >> 4 & 15L);
        int n5 = (int)(l >> 1 & 7L);
        boolean bl3 = (l & 1L) == 1L;
        // Channel codes up to 7 must equal channelCount - 1, codes 8 to 10 are accepted only for
        // two channels, and higher codes fail.
        boolean bl4 = n4 <= 7 ? n4 == streamFormat.channelCount - 1 : (n4 <= 10 && streamFormat.channelCount == 2 ? true : bl2);
        bl2 = bl;
        if (!bl4) return bl2;
        bl2 = bl;
        if (n5 != 0) {
            bl2 = bl;
            if (n5 != streamFormat.variant) return bl2;
        }
        bl2 = bl;
        // A set lowest header bit rejects the header.
        if (bl3) return bl2;
        bl2 = bl;
        // Bit 16 of the header selects the unscaled path in readFirstSampleNumber.
        if (!SyncFrameParser.readFirstSampleNumber(dataReader, streamFormat, bl4 = ((l >>> 16 & 1L) == 1L), valueHolder)) return bl2;
        // Block size fields are read after the sample number, and a size above streamFormat.scale
        // is rejected.
        n = SyncFrameParser.getBlockSize(dataReader, n);
        bl2 = bl;
        if (n == -1) return bl2;
        bl2 = bl;
        if (n > streamFormat.scale) return bl2;
        l = streamFormat.sampleRate;
        // Sample rate code 0 accepts any rate, and 1 to 11 must equal sampleRateCode. Code 12
        // reads a value scaled by 1000, so 44 becomes 44000; 13 reads the rate directly and 14
        // scales it by 10. Code 15 fails.
        if (n3 != 0) {
            if (n3 <= 11) {
                bl4 = n3 == streamFormat.sampleRateCode;
            } else if (n3 == 12) {
                bl4 = dataReader.readInt() * 1000 == l;
            } else if (n3 <= 14) {
                n = dataReader.readShort();
                n = n3 == 14 ? n * 10 : n;
                bl4 = n == l;
            } else {
                bl4 = false;
            }
        } else {
            bl4 = true;
        }
        bl2 = bl;
        if (!bl4) return bl2;
        // The value read last is the stored checksum, and n3 marks the position after that read,
        // so the CRC loop stops one byte short of n3.
        n = dataReader.readInt();
        n3 = dataReader.position;
        byte[] data = dataReader.data;
        int n8 = ParserConstants.DEFAULT_INT;
        int n6 = 0;
        int n7 = 0;
        // CRC-8 over the header bytes, excluding the checksum byte itself
        for (n6 = n7; n2 < n3 - 1; ++n2) {
            n7 = ParserConstants.CRC_TABLE[(n6 ^ data[n2] & 0xFF)];
            n6 = n7;
        }
        bl2 = n == n6;
        return bl2;
    }
}
