/*
 * Turns one binary table section into ControlMessages. It checks the first byte, walks the
 * section's entries with a bit reader, and for each entry gathers a URL base and a URL path from
 * its descriptors. Positions are tracked as byte offsets of end markers, and the reader is reset
 * to the matching end after every descriptor and entry, so unknown or partly read data is skipped.
 * It returns a ParseResult of the messages found, or null when the first byte does not match or no
 * entry had both URL parts.
 */
package app.protocol;

import androidx.annotation.Nullable;

import app.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import extractor.ParsableBitArray;

import app.metadata.Decoder;
import app.metadata.DecodeSource;
import app.metadata.ParseResult;
import app.actions.StringUtils;

public final class ControlMessageDecoder extends Decoder {

    // Reads a table section whose entries carry a control code and a URL split into a base and a path descriptor.
    @Nullable
    @Override
    public ParseResult decode(DecodeSource forwardTsSource, ByteBuffer byteBuffer) {
        // Only a section whose first byte is 116 is parsed; anything else returns null.
        if (((byteBuffer.get() & 255) == 116)) {
            // The bit reader starts at the array's first byte, so the byte just checked is read
            // again and passed over by the next 12 skipped bits.
            ParsableBitArray parsableBitArray = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
            parsableBitArray.skipBits(12);
            // This is the byte offset where entries end: the length field plus the 3 bytes read so
            // far, minus 4 trailing bytes. A length of 100 gives 99.
            int tableEnd = parsableBitArray.readBits(12) + parsableBitArray.getBytePosition() - 4;
            parsableBitArray.skipBits(44);
            // Skips a block whose byte count is the 12-bit value just read.
            parsableBitArray.skipBytes(parsableBitArray.readBits(12));
            parsableBitArray.skipBits(16);
            ArrayList arrayList = new ArrayList();
            while (parsableBitArray.getBytePosition() < tableEnd) {
                parsableBitArray.skipBits(48);
                int controlCode = parsableBitArray.readBits(8);
                parsableBitArray.skipBits(4);
                // The end offset counts from the position just after the 12-bit length field.
                int descriptorsEnd = parsableBitArray.readBits(12) + parsableBitArray.getBytePosition();
                String urlBase = null;
                String urlPath = null;
                while (parsableBitArray.getBytePosition() < descriptorsEnd) {
                    int descriptorTag = parsableBitArray.readBits(8);
                    int descriptorLength = parsableBitArray.readBits(8);
                    int descriptorEnd = parsableBitArray.getBytePosition() + descriptorLength;
                    if ((descriptorTag == 2)) {
                        int protocolId = parsableBitArray.readBits(16);
                        parsableBitArray.skipBits(8);
                        // Only protocol 3 supplies the base URL. Descriptors with other protocol
                        // ids are passed over by the reset below.
                        if ((protocolId == 3)) {
                            while (parsableBitArray.getBytePosition() < descriptorEnd) {
                                // Each base string is followed by a count of length-prefixed
                                // extension strings, which are skipped. When several bases are
                                // listed, the last one is kept.
                                int urlBaseLength = parsableBitArray.readBits(8);
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                parsableBitArray.readBytes(urlBaseBytes, 0, urlBaseLength);
                                urlBase = new String(urlBaseBytes, Charsets.TEXT);
                                int extensionCount = parsableBitArray.readBits(8);
                                for (int ext = 0; ext < extensionCount; ext++) {
                                    parsableBitArray.skipBytes(parsableBitArray.readBits(8));
                                }
                            }
                        }
                    } else if ((descriptorTag == 21)) {
                        byte[] urlPathBytes = new byte[descriptorLength];
                        parsableBitArray.readBytes(urlPathBytes, 0, descriptorLength);
                        urlPath = new String(urlPathBytes, Charsets.TEXT);
                    }
                    // Jumps to the descriptor's declared end whatever was consumed, so tags other
                    // than 2 and 21 are skipped unread.
                    parsableBitArray.setPosition(descriptorEnd * 8);
                }
                parsableBitArray.setPosition(descriptorsEnd * 8);
                // Entries missing either part are dropped. The URL is the base followed directly
                // by the path.
                if (urlBase != null && urlPath != null) {
                    arrayList.add(new ControlMessage(controlCode, StringUtils.concat(urlBase, urlPath)));
                }
            }
            if (!arrayList.isEmpty()) {
                return new ParseResult(arrayList);
            }
        }
        return null;
    }
}
