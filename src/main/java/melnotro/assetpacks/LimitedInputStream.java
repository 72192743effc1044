/*
 * InputStream that forwards reads to a wrapped stream but stops after a fixed byte budget,
 * returning -1 once the budget is spent or after close.
 */
package melnotro.assetpacks;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public long remaining;
    public final InputStream wrapped;

    public LimitedInputStream(InputStream inputStream, long limit) {
        this.wrapped = inputStream;
        this.remaining = limit;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.wrapped.close();
        // With the budget at zero, any later read returns -1 without touching the closed wrapped
        // stream.
        this.remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        this.remaining--;
        return this.wrapped.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        // Each request is cut to the budget: with a limit of 10, a 4096-byte read asks for 10
        // bytes, and if 6 arrive the budget drops to 4.
        long min = Math.min(count, this.remaining);
        int c = this.wrapped.read(buffer, offset, (int) min);
        if (c == -1) {
            return c;
        }
        this.remaining -= c;
        return c;
    }
}
