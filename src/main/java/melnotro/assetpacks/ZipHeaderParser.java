/*
 * Incremental parser for a ZIP local file header that may arrive split over many calls. Bytes
 * gather in buffer until the 30-byte fixed part is complete, its fields are read once, and the
 * name and extra field are then collected up to headerLength. takeEntry hands out what has been
 * collected and resets after a complete header.
 */
package melnotro.assetpacks;

import java.util.Arrays;

public final class ZipHeaderParser {

    /**
     * Starts at 4096 bytes and grows only by doubling when a header needs more; reset does not
     * shrink it.
     */
    public byte[] buffer = new byte[4096];
    public int bufferPos;
    public long compressedSize;
    public int compressionMethod;
    public String fileName;
    public int fileNameLength;
    public int headerLength;
    public boolean invalidSignature;
    public long signature;

    public ZipHeaderParser() {
        reset();
    }

    public final int getHeaderLength() {
        return this.headerLength;
    }

    public final int readChunk(byte[] data, int offset, int count) {
        int fixedBytes = fillBuffer(30, data, offset, count);
        if (fixedBytes == -1) {
            return -1;
        }
        if (this.signature == -1) {
            long readSignature = LittleEndian.readUInt32(this.buffer, 0);
            this.signature = readSignature;
            // local file header signature
            if (readSignature == 67324752) {
                this.invalidSignature = false;
                // The offsets follow the ZIP local header layout: method at 8, compressed size at
                // 18, name length at 26 and extra field length at 28.
                this.compressedSize = LittleEndian.readUInt32(this.buffer, 18);
                this.compressionMethod = LittleEndian.readUInt16(this.buffer, 8);
                int nameLength = LittleEndian.readUInt16(this.buffer, 26);
                this.fileNameLength = nameLength;
                int extraLength = LittleEndian.readUInt16(this.buffer, 28);
                int totalLength = 30 + nameLength + extraLength;
                this.headerLength = totalLength;
                int length = this.buffer.length;
                if (length < totalLength) {
                    // A 5000-byte name with no extra field makes a 5030-byte header, so 4096
                    // doubles once to 8192; copyOf keeps the bytes already read.
                    do {
                        length += length;
                    } while (length < totalLength);
                    this.buffer = Arrays.copyOf(this.buffer, length);
                }
            } else {
                // With a bad signature, headerLength stays 30 and no name is read, so the entry is
                // only the fixed 30 bytes.
                this.invalidSignature = true;
            }
        }
        int remainderBytes = fillBuffer(this.headerLength, data, offset + fixedBytes, count - fixedBytes);
        if (remainderBytes == -1) {
            return -1;
        }
        // Returns the bytes of data this call used: for a 40-byte header sent as 25 and then 100
        // bytes, the first call returns -1 and the second takes 5 plus 10, returning 15.
        int consumed = fixedBytes + remainderBytes;
        if (!this.invalidSignature && this.fileName == null) {
            this.fileName = new String(this.buffer, 30, this.fileNameLength);
        }
        return consumed;
    }

    public final LocalFileHeader takeEntry() {
        int pos = this.bufferPos;
        int length = this.headerLength;
        // If fewer bytes than the header needs are buffered, what exists is returned marked
        // partial and the state is kept.
        if (pos < length) {
            return new ParsedLocalFileHeader(this.fileName, this.compressedSize, this.compressionMethod, true, this.invalidSignature, Arrays.copyOf(this.buffer, pos));
        }
        ParsedLocalFileHeader header = new ParsedLocalFileHeader(this.fileName, this.compressedSize, this.compressionMethod, false, this.invalidSignature, Arrays.copyOf(this.buffer, length));
        reset();
        return header;
    }

    public final void reset() {
        this.bufferPos = 0;
        this.fileNameLength = -1;
        this.signature = -1L;
        this.invalidSignature = false;
        this.headerLength = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
    }

    public final int fillBuffer(int target, byte[] data, int offset, int count) {
        int pos = this.bufferPos;
        if (pos >= target) {
            return 0;
        }
        int copied = Math.min(count, target - pos);
        System.arraycopy(data, offset, this.buffer, this.bufferPos, copied);
        int newPos = this.bufferPos + copied;
        this.bufferPos = newPos;
        // -1 means all count bytes were copied but target is still not reached.
        if (newPos < target) {
            return -1;
        }
        return copied;
    }
}
