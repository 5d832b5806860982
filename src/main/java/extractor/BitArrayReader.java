/*
 * Reads bit fields from a byte array in one of three layouts chosen by mode, with the same three
 * int fields taking different meanings per mode. In mode 1, byteOffset is the byte position,
 * bitOffset the bit within that byte and limit the byte limit. Most methods that move the position
 * end by calling checkInvariants, which fails through Assertions.checkState once the position
 * passes the limit. The Exp-Golomb readers are built on readBit and readBits, while canReadBits
 * and canReadExpGolombCodedNum look ahead in the mode 2 layout and leave the position where it
 * was.
 */
package extractor;

import common.ConstructorMarker;
import util.Assertions;
import util.ParserConstants;

/**
 * Reads bits from a byte array. Mode 0 reads the least significant bit of each byte first,
 * mode 1 the most significant bit first, and mode 2 the most significant bit first while skipping
 * emulation prevention bytes (0x00 0x00 0x03). In modes 0 and 2 the field bitOffset holds the
 * byte position, limit holds the bit position and byteOffset holds the byte limit.
 */
public final class BitArrayReader {

    public byte[] data;

    public int mode;

    /**
     * Byte position in mode 1; byte limit in modes 0 and 2.
     */
    public int byteOffset;

    public int limit;

    public int bitOffset;

    /**
     * Mode 1 reader over the first limit bytes, starting at byte 0, bit 0.
     */
    public BitArrayReader(byte[] data, int limit) {
        this.data = data;
        this.mode = 1;
        this.limit = limit;
    }

    /**
     * Mode 2 reader that starts at byte offset and stops at byteLimit; the bit position starts at
     * 0 and the start is checked at once.
     */
    public BitArrayReader(byte[] data, int offset, int byteLimit) {
        this.data = data;
        this.mode = 2;
        this.bitOffset = offset;
        this.byteOffset = byteLimit;
        this.limit = 0;
        checkInvariants();
    }

    /**
     * Any mode other than 1 takes the whole array length as its byte limit in byteOffset and
     * starts at byte 0; mode 1 stores the length in limit instead.
     */
    public BitArrayReader(byte[] data, int mode, ConstructorMarker marker) {
        this.mode = mode;
        if (mode != 1) {
            this.data = data;
            this.byteOffset = data.length;
            return;
        }
        this.mode = 1;
        this.data = data;
        this.limit = data.length;
    }

    /**
     * Mode 1 layout: moves to the start of the next byte unless already aligned, so byte 3 bit 5
     * becomes byte 4 bit 0.
     */
    public void byteAlign() {
        if (bitOffset == 0) {
            return;
        }
        this.bitOffset = 0;
        this.byteOffset++;
        checkInvariants();
    }

    /**
     * Mode 1 layout only: with limit 10, byteOffset 4 and bitOffset 3 this gives (10 - 4) * 8 - 3
     * = 45 bits.
     */
    public int bitsLeft() {
        return ((this.limit - this.byteOffset) * 8) - this.bitOffset;
    }

    /**
     * Mode 0 keeps the byte position in bitOffset and the bit in limit, so it combines the fields
     * the other way round; every other mode is computed from the mode 1 fields.
     */
    public int getBitPosition() {
        switch (this.mode) {
            case 0:
                return (this.bitOffset * 8) + this.limit;
            default:
                return (this.byteOffset * 8) + this.bitOffset;
        }
    }

    /**
     * Fails unless bitOffset is zero, so call byteAlign first when in the middle of a byte.
     */
    public int getBytePosition() {
        Assertions.checkState(this.bitOffset == 0);
        return this.byteOffset;
    }

    /**
     * Mode 1 layout: copies i2 bits, most significant first, into bArr from index i; each whole
     * output byte joins the rest of the current source byte with the head of the next one, so
     * bitOffset is the same after each pass of the loop.
     */
    public void readBitsToArray(byte[] bArr, int i, int i2) {
        int i3 = (i2 >> 3) + i;
        int i4 = i;
        while (i4 < i3) {
            bArr[i4] = (byte) (this.data[this.byteOffset] << this.bitOffset);
            this.byteOffset++;
            bArr[i4] = (byte) (bArr[i4] | ((this.data[this.byteOffset] & 255) >> (8 - this.bitOffset)));
            i4++;
        }
        // i6 is the count of trailing bits; only the top i6 bits of bArr[i3] are overwritten and
        // its low bits are kept, so i6 = 3 keeps the low five bits through the mask 255 >> 3.
        int i6 = i2 & 7;
        if (i6 == 0) {
            return;
        }
        bArr[i3] = (byte) (bArr[i3] & (255 >> i6));
        // When the trailing bits cross into the next source byte, the rest of the current byte
        // goes in first and bitOffset goes negative, so the addition below lands on the right bit
        // of the next byte; bitOffset 6 and i6 3 take two bits here, then bitOffset becomes 1 and
        // one bit comes from the next byte.
        if (this.bitOffset + i6 > 8) {
            bArr[i3] = (byte) (bArr[i3] | ((this.data[this.byteOffset] & 255) << this.bitOffset));
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        this.bitOffset += i6;
        bArr[i3] = (byte) (((byte) (((this.data[this.byteOffset] & 255) >> (8 - this.bitOffset)) << (8 - i6))) | bArr[i3]);
        // A read that ends exactly on a byte boundary wraps to bit 0 of the next byte, so the mode
        // 1 invariant holds.
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset++;
        }
        checkInvariants();
    }

    /**
     * Byte-aligned bulk copy of i2 bytes into bArr at index i.
     */
    public void readBytes(byte[] bArr, int i, int i2) {
        Assertions.checkState(this.bitOffset == 0);
        System.arraycopy(this.data, this.byteOffset, bArr, i, i2);
        this.byteOffset += i2;
        checkInvariants();
    }

    /**
     * Restarts the mode 1 fields at the beginning of bArr with a byte limit of i; the mode is left
     * unchanged and the invariants are not checked.
     */
    public void reset(byte[] bArr, int i) {
        this.data = bArr;
        this.byteOffset = 0;
        this.bitOffset = 0;
        this.limit = i;
    }

    /**
     * Mode 2 layout: i is the starting byte, i2 the byte limit, and the bit position is reset to
     * 0.
     */
    public void setData(byte[] bArr, int i, int i2) {
        this.data = bArr;
        this.bitOffset = i;
        this.byteOffset = i2;
        this.limit = 0;
        checkInvariants();
    }

    /**
     * Mode 1 layout: splits an absolute bit position, so 19 gives byte 2, bit 3.
     */
    public void setPosition(int i) {
        this.byteOffset = i / 8;
        this.bitOffset = i - (this.byteOffset * 8);
        checkInvariants();
    }

    /**
     * Mode 2 layout: counts leading zero bits with readBit up to the byte limit, restores the
     * saved position, then asks canReadBits for the 2n + 1 bits that a code with n leading zeros
     * takes from there; reaching the limit before a one bit gives false.
     */
    public boolean canReadExpGolombCodedNum() {
        int i2 = this.bitOffset;
        int i3 = this.limit;
        int i4 = 0;
        while (this.bitOffset < this.byteOffset && !readBit()) {
            i4++;
        }
        boolean z = this.bitOffset == this.byteOffset;
        this.bitOffset = i2;
        this.limit = i3;
        return !z && canReadBits((i4 * 2) + 1);
    }

    /**
     * Works out where a read would end without moving: i bits are split into bytes and bits with a
     * carry, so 10 bits from byte 0 bit 6 end at byte 2 bit 0; each emulation prevention byte
     * found on the way pushes the end one byte further.
     */
    public boolean canReadBits(int i) {
        int i2 = this.bitOffset + (i / 8);
        int i3 = i - ((i / 8) * 8);
        int i4 = i2;
        int i5 = this.limit + i3;
        if (i5 > 7) {
            i4++;
            i5 -= 8;
        }
        for (int i6 = this.bitOffset + 1; i6 <= i4 && i4 < this.byteOffset; i6++) {
            if (isEmulationPreventionByte(i6)) {
                i4++;
                i6 += 2;
            }
        }
        // Ending exactly at the byte limit is allowed only when the bit position there is zero.
        return i4 < this.byteOffset || (i4 == this.byteOffset && i5 == 0);
    }

    public void skipBit() {
        int i = 1;
        switch (this.mode) {
            case 1:
                // Mode 1 steps bitOffset and wraps into the next byte after bit 7.
                int i4 = this.bitOffset + 1;
                this.bitOffset = i4;
                if (i4 == 8) {
                    this.bitOffset = 0;
                    this.byteOffset++;
                }
                checkInvariants();
                return;
            default:
                // Other modes step the bit held in limit; on wrapping, the byte position moves by
                // two when the next byte is an emulation prevention byte, so that byte is never
                // read.
                int i2 = this.limit + 1;
                this.limit = i2;
                if (i2 == 8) {
                    this.limit = 0;
                    int i3 = this.bitOffset;
                    if (!isEmulationPreventionByte(this.bitOffset + 1)) {
                        i = 0;
                    }
                    this.bitOffset = i3 + 1 + i;
                }
                checkInvariants();
                return;
        }
    }

    public void skipBits(int i) {
        switch (this.mode) {
            // Mode 0 splits i into whole bytes and leftover bits with a carry, so 13 bits from bit
            // 5 add one byte, then 5 + 5 = 10 carries one more byte and leaves bit 2.
            case 0:
                this.bitOffset += i / 8;
                this.limit += i - ((i / 8) * 8);
                if (this.limit > 7) {
                    this.bitOffset++;
                    this.limit -= 8;
                }
                checkInvariants();
                return;
            case 1:
                this.byteOffset += i / 8;
                this.bitOffset += i - ((i / 8) * 8);
                if (this.bitOffset > 7) {
                    this.byteOffset++;
                    this.bitOffset -= 8;
                }
                checkInvariants();
                return;
            // Mode 2 first moves as mode 0 does, then scans the bytes passed over; each emulation
            // prevention byte lengthens the move by one byte and the index jumps past that
            // sequence.
            default:
                int start = this.bitOffset;
                this.bitOffset += i / 8;
                this.limit += i - ((i / 8) * 8);
                if (this.limit > 7) {
                    this.bitOffset++;
                    this.limit -= 8;
                }
                for (int i2 = start + 1; i2 <= this.bitOffset; i2++) {
                    if (isEmulationPreventionByte(i2)) {
                        this.bitOffset++;
                        i2 += 2;
                    }
                }
                checkInvariants();
                return;
        }
    }

    public void skipBytes(int i) {
        Assertions.checkState(this.bitOffset == 0);
        this.byteOffset += i;
        checkInvariants();
    }

    public int readBits(int i) {
        switch (this.mode) {
            // Mode 0 reads least significant bit first: the first byte gives up to 8 - limit bits
            // from its low end, each later byte is placed above the bits already taken, and
            // skipBits then moves the position.
            case 0:
                int i2 = this.bitOffset;
                int min = Math.min(i, 8 - this.limit);
                byte[] bArr = this.data;
                int i3 = i2 + 1;
                byte b = bArr[i2];
                int i4 = ((255 & b) >> this.limit) & (255 >> (8 - min));
                while (min < i) {
                    i4 |= (this.data[i3] & 255) << min;
                    min += 8;
                    i3++;
                }
                skipBits(i);
                return i4 & (-1 >>> (32 - i));
            case 1:
                // Mode 1 returns 0 for a zero-width read before it touches the data.
                if (i == 0) {
                    return 0;
                }
                // bitOffset runs past the end of the current byte, and each whole byte crossed is
                // shifted above the bits still to come; bitOffset 6 and i 4 take this byte shifted
                // left by two, then the top two bits of the next byte.
                this.bitOffset += i;
                int i5 = 0;
                while (this.bitOffset > 8) {
                    this.bitOffset -= 8;
                    i5 |= (this.data[this.byteOffset] & 255) << this.bitOffset;
                    this.byteOffset++;
                }
                int i6 = i5 | ((255 & this.data[this.byteOffset]) >> (8 - this.bitOffset));
                // Keeps only the low i bits, dropping the bits before the start position that came
                // in with the first byte.
                int i7 = -1 >>> (32 - i);
                if (this.bitOffset == 8) {
                    this.bitOffset = 0;
                    this.byteOffset++;
                }
                checkInvariants();
                return i6 & i7;
            // Mode 2 repeats the mode 1 steps on the mode 2 fields, stepping over emulation
            // prevention bytes each time the byte position advances.
            default:
                this.limit += i;
                int i8 = 0;
                while (this.limit > 8) {
                    this.limit -= 8;
                    i8 |= (this.data[this.bitOffset] & 255) << this.limit;
                    this.bitOffset += isEmulationPreventionByte(this.bitOffset + 1) ? 2 : 1;
                }
                int i9 = i8 | ((255 & this.data[this.bitOffset]) >> (8 - this.limit));
                int i10 = -1 >>> (32 - i);
                if (this.limit == 8) {
                    this.limit = 0;
                    this.bitOffset += isEmulationPreventionByte(this.bitOffset + 1) ? 2 : 1;
                }
                checkInvariants();
                return i9 & i10;
        }
    }

    public boolean readBit() {
        boolean z = true;
        switch (this.mode) {
            case 0:
                // Mode 0 takes the bit at position limit counted from the least significant end;
                // the other branches count from the most significant end with 128 >> bit.
                boolean z2 = (((this.data[this.bitOffset] & 255) >> this.limit) & 1) == 1;
                skipBits(1);
                return z2;
            case 1:
                boolean z4 = (this.data[this.byteOffset] & (128 >> this.bitOffset)) != 0;
                skipBit();
                return z4;
            default:
                boolean z3 = (this.data[this.bitOffset] & (128 >> this.limit)) != 0;
                skipBit();
                if (!z3) {
                    z = false;
                }
                return z;
        }
    }

    /**
     * Counts zero bits up to the first one bit, then reads that many more bits: 0 0 1 0 1 gives
     * two zeros and the bits 01, so (4 - 1) + 1 = 4; a leading one bit gives 0.
     */
    public int readUnsignedExpGolombCodedInt() {
        int i = 0;
        while (!readBit()) {
            i++;
        }
        return ((1 << i) - 1) + (i > 0 ? readBits(i) : 0);
    }

    public int readSignedExpGolombCodedInt() {
        int codeNum = readUnsignedExpGolombCodedInt();
        // Maps code numbers to signed values by parity: 1 gives 1, 2 gives -1, 3 gives 2, 4 gives
        // -2, and 0 stays 0.
        return ((codeNum % 2 == 0 ? -1 : 1) * ((codeNum + 1) / 2));
    }

    public boolean isEmulationPreventionByte(int i) {
        // Index i, in the mode 0 and 2 layout, counts when it is below the byte limit in
        // byteOffset, holds 3 and follows two zero bytes; indexes below 2 never count.
        return 2 <= i && i < this.byteOffset && this.data[i] == 3 && this.data[i - 2] == 0 && this.data[i - 1] == 0;
    }

    /**
     * The position may equal the limit only at bit 0, which means everything has been consumed;
     * any position beyond that fails checkState.
     */
    public final void checkInvariants() {
        switch (this.mode) {
            case 0:
                Assertions.checkState(this.bitOffset >= 0 && (this.bitOffset < this.byteOffset || (this.bitOffset == this.byteOffset && this.limit == 0)));
                return;
            case 1:
                Assertions.checkState(this.byteOffset >= 0 && (this.byteOffset < this.limit || (this.byteOffset == this.limit && this.bitOffset == 0)));
                return;
            default:
                Assertions.checkState(this.bitOffset >= 0 && (this.bitOffset < this.byteOffset || (this.bitOffset == this.byteOffset && this.limit == 0)));
                return;
        }
    }

    /**
     * Mode 1 over DEFAULT_DATA with a limit of 0 until reset supplies an array and a limit.
     */
    public BitArrayReader() {
        this.mode = 1;
        this.data = ParserConstants.DEFAULT_DATA;
    }
}
