package unnamed;

import java.io.OutputStream;

/**
 * Discards the data and only counts bytes.
 */
public final class CountingOutputStream extends OutputStream {
    public long bytesWritten;

    @Override
    public final void write(int i) {
        this.bytesWritten++;
    }

    @Override
    public final void write(byte[] bArr) {
        this.bytesWritten += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // i + i2 < 0 catches int overflow of the end index.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.bytesWritten += i2;
    }
}
