/*
 * Decodes tx3g timed-text samples into a single styled Cue. The constructor reads the default
 * style, colour, font family, font size and vertical placement from one 48- or 53-byte
 * initialization block, or falls back to plain defaults. decode then reads the length-prefixed
 * text, applies those defaults as whole-cue spans, walks the following atoms to add per-range
 * style records and a placement override, and wraps the result in a Tx3gSubtitle. All parsing goes
 * through the one shared DataReader, whose data, limit and position each decode call resets, so
 * calls on one instance must not overlap; malformed input raises SubtitleDecoderException through
 * checkState.
 */
package tx3g;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import base.Charsets;

import java.util.List;

import subtitle.Cue;
import subtitle.SimpleSubtitleDecoder;
import subtitle.Subtitle;
import subtitle.SubtitleDecoderException;

import util.DataReader;
import util.ParserConstants;

public final class Tx3gDecoder extends SimpleSubtitleDecoder {
    public final int defaultFontSize;
    public final String fontFamily;
    public final float lineFraction;
    public final int justification;
    public final DataReader reader;
    public final int textColor;
    public final boolean vertical;

    public Tx3gDecoder(List<byte[]> initializationData) {
        super("Tx3gDecoder");
        reader = new DataReader();
        // Any other shape, such as two entries or a block of another length, skips parsing and
        // uses the defaults set below.
        if (initializationData.size() == 1 && (initializationData.get(0).length == 48 || initializationData.get(0).length == 53)) {
            byte[] initialization = initializationData.get(0);
            justification = initialization[24];
            // The four bytes at offsets 26 to 29 are combined big-endian into one int, kept in
            // RGBA order.
            textColor = ((initialization[26] & 255) << 24) | ((initialization[27] & 255) << 16) | ((initialization[28] & 255) << 8) | (initialization[29] & 255);
            // The trailing name runs from offset 43 to the end, 5 or 10 bytes; only an exact match
            // on Serif picks the serif family.
            fontFamily = "Serif".equals(ParserConstants.readString(initialization, 43, initialization.length - 43)) ? "serif" : "sans-serif";
            // Byte 25 is signed; for example a stored 3 gives 60, the divisor later used to turn
            // placements into fractions.
            defaultFontSize = initialization[25] * 20;
            vertical = (initialization[0] & 32) != 0;
            if (vertical) {
                // Unsigned 16-bit value from bytes 10 and 11; with defaultFontSize 60, a placement
                // of 48 gives 48 / 60 = 0.8, while anything from 57 up clamps to 0.95.
                int defaultVerticalPlacement = ((initialization[10] & 255) << 8) | (initialization[11] & 255);
                lineFraction = ParserConstants.clamp((float) defaultVerticalPlacement / defaultFontSize, 0.0F, 0.95F);
                return;
            } else {
                lineFraction = 0.85F;
                return;
            }
        }
        // Defaults: no style, -1 meaning no colour span, the sans-serif family that decode leaves
        // unstyled, and a fixed 0.85 line fraction.
        justification = 0;
        textColor = -1;
        fontFamily = "sans-serif";
        defaultFontSize = -1;
        vertical = false;
        lineFraction = 0.85F;
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        float lineFraction;
        // Points the shared reader at this sample; only the first size bytes are read, even if
        // data is longer.
        reader.data = data;
        reader.limit = size;
        reader.position = 0;
        String cueTextString = readSubtitleText(reader);
        // A zero-length text yields the shared empty subtitle and skips all atom parsing.
        if (cueTextString.isEmpty()) {
            return Tx3gSubtitle.EMPTY;
        }
        // The whole-cue style passes justification as the flags and 0 as the flags already in
        // effect, so a zero value adds no style span.
        SpannableStringBuilder cueText = new SpannableStringBuilder(cueTextString);
        // SPAN_PRIORITY sets all priority bits for the whole-cue style; 0x00ff0021 below adds
        // SPAN_EXCLUSIVE_EXCLUSIVE (0x21).
        applyStyleSpans(cueText, justification, 0, 0, cueText.length(), Spanned.SPAN_PRIORITY);
        // -1 marks no configured colour, so no whole-cue colour span is set.
        if (textColor != -1) {
            // Stored as RGBA, the span takes ARGB.
            cueText.setSpan(new ForegroundColorSpan((textColor >>> 8) | ((textColor & 0xFF) << 24)), 0, cueText.length(), 0x00ff0021);
        }
        // fontFamily always holds one of the literals assigned in the constructor.
        if (fontFamily != "sans-serif") {
            cueText.setSpan(new TypefaceSpan(fontFamily), 0, cueText.length(), 0x00ff0021);
        }
        // Local copy, so a tbox atom can override placement for this sample without changing the
        // decoder's default.
        lineFraction = this.lineFraction;

        // Atoms follow the text, each with an 8-byte header of size and type; fewer than 8
        // remaining bytes end the loop, so trailing bytes are ignored.
        while (reader.bytesLeft() >= 8) {
            int atomPosition = reader.position;
            int atomSize = reader.readInt();
            int atomType = reader.readInt();
            // A size below the header's 8 bytes points back into it; 0 would reread it forever.
            checkState(atomSize >= 8);
            if (atomType == 1937013100) { // "styl"
                checkState(reader.bytesLeft() >= 2);
                int styleRecordCount = reader.readUnsignedShort();
                for (int i = 0; i < styleRecordCount; i++) {
                    applyStyleRecord(reader, cueText);
                }
            } else if (atomType == 1952608120 && vertical) { // "tbox"
                checkState(reader.bytesLeft() >= 2);
                int top = reader.readUnsignedShort();
                // Only vertical decoders reach this; for example top 30 over defaultFontSize 60
                // gives 0.5.
                lineFraction = ParserConstants.clamp((float) top / defaultFontSize, 0.0F, 0.95F);
            }
            // Jumps to the next atom by its declared size, skipping unknown atoms and any bytes a
            // known atom left unread.
            reader.setPosition(atomPosition + atomSize);
        }

        // Only the text and line fraction change between samples; the remaining Cue arguments are
        // the same for every cue.
        return new Tx3gSubtitle(
                new Cue(
                        cueText,
                        null,
                        null,
                        lineFraction,
                        0,
                        0,
                        -3.4028235E38F,
                        Integer.MIN_VALUE,
                        Integer.MIN_VALUE,
                        -3.4028235E38F,
                        -3.4028235E38F,
                        -3.4028235E38F,
                        false,
                        Color.BLACK,
                        Integer.MIN_VALUE,
                        0.0F,
                        null));
    }

    private static String readSubtitleText(DataReader subtitleData) throws SubtitleDecoderException {
        checkState(subtitleData.bytesLeft() >= 2);
        // Length is in bytes, not characters, and includes any byte order mark.
        int textLength = subtitleData.readUnsignedShort();
        if (textLength == 0) {
            return "";
        }
        if (subtitleData.bytesLeft() >= 2) {
            // Peeks the next two bytes big-endian without moving position, so the mark stays in
            // the bytes passed to readString.
            int followingChar =
                    ((subtitleData.data[subtitleData.position] & 0xFF) << 8)
                            | (subtitleData.data[subtitleData.position + 1] & 0xFF);
            // A byte order mark selects UTF-16.
            if (followingChar == 0xFEFF || followingChar == 0xFFFE) {
                return subtitleData.readString(textLength, Charsets.UTF_16);
            }
        }
        // Without a mark, or with fewer than 2 bytes left, the text is read as UTF-8.
        return subtitleData.readString(textLength, Charsets.UTF_8);
    }

    private void applyStyleRecord(DataReader subtitleData, SpannableStringBuilder cueText) throws SubtitleDecoderException {
        // A style record is 12 bytes: start and end character offsets, 2 skipped bytes, one flag
        // byte, 1 skipped byte and a 4-byte RGBA colour.
        checkState(subtitleData.bytesLeft() >= 12);
        int start = subtitleData.readUnsignedShort();
        int end = subtitleData.readUnsignedShort();
        subtitleData.skipBytes(2);
        int fontStyleFlags = subtitleData.readUnsignedByte();
        subtitleData.skipBytes(1);
        int colorRgba = subtitleData.readInt();

        // Ranges are clipped to the text; for example with 5 characters a record from 3 to 10
        // becomes 3 to 5, and one starting at 5 or later is dropped.
        if (end > cueText.length()) {
            end = cueText.length();
        }
        if (start >= end) {
            // Ignore this styl segment because it starts beyond the end of the current string, or
            // is empty.
            return;
        }
        // Style spans are set only when the record's flags differ from justification, which decode
        // applied to the whole cue.
        applyStyleSpans(cueText, fontStyleFlags, justification, start, end, /* spanFlags= */ 0);
        // A colour equal to the default adds no span; otherwise RGBA becomes ARGB, for example
        // 0xFF0000FF gives 0xFFFF0000.
        if (colorRgba != textColor) {
            int rgb = (colorRgba >>> 8) | ((colorRgba & 0xFF) << 24);
            cueText.setSpan(new ForegroundColorSpan(rgb), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Sets bold, italic and underline spans from the {@code flags} bits (1 bold, 2 italic,
     * 4 underline), or a normal style span if none of them is set.
     *
     * @param text Styled text to which the spans are applied.
     * @param flags Style flags.
     * @param complexScript Flags already in effect; nothing is set if they equal {@code flags}.
     * @param start Start index of the span.
     * @param end End index of the span.
     * @param spanFlags Extra span flags, combined with {@link Spanned#SPAN_EXCLUSIVE_EXCLUSIVE}.
     */
    public static void applyStyleSpans(
            SpannableStringBuilder text,
            int flags,
            int complexScript,
            int start,
            int end,
            int spanFlags) {
        if (flags == complexScript) {
            return;
        }

        // Caller bits such as SPAN_PRIORITY are kept, and exclusive-exclusive is always added so
        // the spans do not grow when text is inserted at their ends.
        spanFlags |= Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        boolean hasBold = (flags & 1) != 0;
        boolean hasItalic = (flags & 2) != 0;
        boolean hasUnderline = (flags & 4) != 0;

        if (hasBold) {
            if (hasItalic) {
                text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
            } else {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
            }
        } else if (hasItalic) {
            text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
        }
        if (hasUnderline) {
            text.setSpan(new UnderlineSpan(), start, end, spanFlags);
        }
        if (!hasUnderline && !hasBold && !hasItalic) {
            text.setSpan(new StyleSpan(Typeface.NORMAL), start, end, spanFlags);
        }
    }

    /**
     * Turns any failed format check into a SubtitleDecoderException with one fixed message.
     */
    public static void checkState(boolean checkState) throws SubtitleDecoderException {
        if (!checkState) {
            throw new SubtitleDecoderException("Unexpected subtitle format.");
        }
    }
}
