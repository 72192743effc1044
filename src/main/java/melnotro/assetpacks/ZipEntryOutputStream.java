/*
 * Takes a raw ZIP byte stream in writes of any size and parses each local file header with
 * ZipHeaderParser. The stored bytes of each isFile entry are copied, without decompressing them,
 * to a file under outputDirectory, while headers and the data of other entries go to destination
 * through its j, l and e calls. remainingEntryBytes and writtenBytes decide on each loop pass
 * whether the next bytes start a header or continue the current entry, so headers and data may be
 * split across any number of writes.
 */
package melnotro.assetpacks;

import com.google.android.play.core.assetpacks.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryOutputStream extends OutputStream {

    public LocalFileHeader currentEntry;
    public FileOutputStream currentFile;
    /**
     * Data bytes of the current entry still expected; when this and writtenBytes are both zero,
     * the next byte starts a header.
     */
    public long remainingEntryBytes;
    public final n destination;
    public final ZipHeaderParser headerParser = new ZipHeaderParser();
    public final File outputDirectory;
    /**
     * Set only for a partial header, as the offset for the next bytes sent to destination; once it
     * is non-zero, no further header is parsed.
     */
    public long writtenBytes;

    public ZipEntryOutputStream(File file, n destination) {
        this.outputDirectory = file;
        this.destination = destination;
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] data, int offset, int count) throws IOException {
        while (count > 0) {
            if (this.remainingEntryBytes == 0 && this.writtenBytes == 0) {
                int headerBytes = this.headerParser.readChunk(data, offset, count);
                // -1 means the parser's buffer absorbed every remaining byte and keeps them for
                // the next write, so nothing is left to handle here.
                if (headerBytes == -1) {
                    return;
                }
                offset += headerBytes;
                count -= headerBytes;
                LocalFileHeader entry = this.headerParser.takeEntry();
                this.currentEntry = entry;
                if (entry.isPartial()) {
                    this.remainingEntryBytes = 0L;
                    this.destination.l(this.currentEntry.headerBytes(), 0, this.currentEntry.headerBytes().length);
                    this.writtenBytes = this.currentEntry.headerBytes().length;
                } else if (this.currentEntry.isFile() && !this.currentEntry.isInvalid()) {
                    String entryName = this.currentEntry.fileName();
                    // After the platform separator is turned into '/', any ".." segment is refused
                    // before a file is opened: "a/../b" fails, while "a..b" passes.
                    if (escapesDirectory(entryName)) {
                        throw new IOException("Invalid zip entry path: " + entryName);
                    }
                    this.destination.j(this.currentEntry.headerBytes());
                    File file = new File(this.outputDirectory, entryName);
                    file.getParentFile().mkdirs();
                    this.remainingEntryBytes = this.currentEntry.compressedSize();
                    this.currentFile = new FileOutputStream(file);
                } else {
                    this.destination.l(this.currentEntry.headerBytes(), 0, this.currentEntry.headerBytes().length);
                    this.remainingEntryBytes = this.currentEntry.compressedSize();
                }
            }
            if (!this.currentEntry.isInvalid()) {
                int written = 0;
                if (this.currentEntry.isPartial()) {
                    written = count;
                    this.destination.e(this.writtenBytes, data, offset, count);
                    this.writtenBytes += written;
                } else if (this.currentEntry.isFile()) {
                    // A 5000-byte entry after a 40-byte header, fed in 4096-byte writes, takes
                    // 4056 bytes and leaves 944; the next write takes those 944 and closes the
                    // file, and the loop then parses the next header from the other 3152 bytes.
                    written = (int) Math.min(count, this.remainingEntryBytes);
                    this.currentFile.write(data, offset, written);
                    long remaining = this.remainingEntryBytes - written;
                    this.remainingEntryBytes = remaining;
                    if (remaining == 0) {
                        this.currentFile.close();
                    }
                } else {
                    int chunk = (int) Math.min(count, this.remainingEntryBytes);
                    // The offset counts from the start of the entry's header: with a 46-byte
                    // header, 100 data bytes and 70 still remaining, the chunk lands at 46 + 100 -
                    // 70 = 76.
                    this.destination.e((this.currentEntry.headerBytes().length + this.currentEntry.compressedSize()) - this.remainingEntryBytes, data, offset, chunk);
                    this.remainingEntryBytes -= chunk;
                    written = chunk;
                }
                offset += written;
                count -= written;
            } else {
                // An invalid entry has no known length, so the remaining bytes are not consumed.
                return;
            }
        }
    }

    private static boolean escapesDirectory(String name) {
        for (String segment : name.replace(File.separatorChar, '/').split("/")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }
}
