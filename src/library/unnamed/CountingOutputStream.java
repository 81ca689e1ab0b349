/*
 * Discards every byte written and only keeps a running total in the public bytesWritten field, so
 * the size of output can be measured without storing it.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long bytesWritten;

    @Override
    public final void write(int b) {
        this.bytesWritten++;
    }

    @Override
    public final void write(byte[] buffer) {
        this.bytesWritten += buffer.length;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        // offset + length < 0 catches int overflow of the end index.
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Only the length is added to the total, and the buffer contents are never read.
        this.bytesWritten += length;
    }
}
