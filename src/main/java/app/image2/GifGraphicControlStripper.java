/*
 * Wraps a source and passes its bytes through a local buffer, scanning for the four-byte header
 * constant. After each match, a two-byte value under 2 that follows the header is replaced with
 * 10. read fills the buffer through ensureBuffered, copies data up to and including each header to
 * the sink, patches the value there, and copies the remainder once no header is left.
 */
package app.image2;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.ForwardingSource;

public final class GifGraphicControlStripper extends ForwardingSource {
    public static final ByteString GRAPHIC_CONTROL_HEADER = ByteString.Companion.decodeHex("0021F904");
    public final Buffer buffer = new Buffer();

    public GifGraphicControlStripper(BufferedSource source) {
        super(source);
    }

    /**
     * Returns true when the buffer already holds byteCount bytes. Otherwise it makes one upstream
     * read for the missing amount and reports whether exactly that many arrived, so end of stream
     * or a short read yields false.
     */
    public final boolean ensureBuffered(long byteCount) throws IOException {
        Buffer buffer = this.buffer;
        if (buffer.size() >= byteCount) {
            return true;
        }
        long missing = byteCount - buffer.size();
        return super.read(buffer, missing) == missing;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // The buffer is topped up to the requested size first; the result is ignored, so a short
        // upstream just leaves less data to scan.
        ensureBuffered(byteCount);
        Buffer b0 = this.buffer;
        if (b0.size() != 0L) {
            long read = 0L;
            while (true) {
                long index = -1L;
                ByteString gcHeader;
                do {
                    gcHeader = GRAPHIC_CONTROL_HEADER;
                    // Finds the next occurrence of the header's first byte, then confirms the
                    // whole header with rangeEquals. A false match continues the search from the
                    // following index.
                    index = b0.indexOf(gcHeader.getByte(0), index + 1L);
                } while (index != -1L && (!ensureBuffered(gcHeader.size()) || !b0.rangeEquals(index, gcHeader)));
                // With no header left, up to the rest of the request is copied. The call reports
                // -1 only when nothing at all was moved in this call.
                if (index == -1L) {
                    if (read < byteCount) {
                        long tail = b0.read(sink, byteCount - read);
                        read += tail < 0L ? 0L : tail;
                    }
                    if (read == 0L) {
                        return -1L;
                    }
                    return read;
                }
                // Copies everything through the end of the header, so buffer offset 0 is now the
                // first byte after it.
                long chunk = b0.read(sink, index + 4);
                if (chunk < 0L) {
                    chunk = 0L;
                }
                read += chunk;
                // A frame delay below 2 is rewritten to 10.
                if (ensureBuffered(5L) && b0.getByte(4L) == 0 && ((b0.getByte(2L) & 0xff) << 8 | b0.getByte(1L) & 0xff) < 2) {
                    sink.writeByte(b0.getByte(0L));
                    sink.writeByte(10);
                    sink.writeByte(0);
                    b0.skip(3L);
                }
            }
        }
        // An empty buffer answers a zero-byte request with 0 and any other request with end of
        // stream.
        if (byteCount == 0L) {
            return 0L;
        }
        return -1L;
    }
}
