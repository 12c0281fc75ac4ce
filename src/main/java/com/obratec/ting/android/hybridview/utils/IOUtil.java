/*
 * Stream helpers that pump an InputStream into an OutputStream in fixed-size chunks until read
 * returns -1. Wrappers collect the result as a byte array or a string, and closeQuietly closes
 * streams while ignoring errors. The collecting variants size their buffer from a size hint, which
 * is available() in the one-argument forms. They write into OptimizedByteArrayOutputStream so that
 * the final copy can be skipped.
 */
package com.obratec.ting.android.hybridview.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        copyStream(is, os, DEFAULT_BUFFER_SIZE);
    }

    public static byte[] copyStreamToByteArray(InputStream stream) throws IOException {
        // The hint only presizes the buffer; copying still reads to the end of the stream, so a
        // low available() value only causes extra growth.
        return copyStreamToByteArray(stream, stream.available());
    }

    public static String copyStreamToString(InputStream stream) throws IOException {
        return copyStreamToString(stream, stream.available(), "UTF-8");
    }

    public static void copyStream(InputStream is, OutputStream os, int bufferSize) throws IOException {
        byte[] bytes = new byte[bufferSize];
        int count;
        while ((count = is.read(bytes)) != -1) {
            os.write(bytes, 0, count);
        }
    }

    public static byte[] copyStreamToByteArray(InputStream stream, int size) throws IOException {
        // Math.max keeps a negative hint from reaching ByteArrayOutputStream, which rejects
        // negative sizes.
        OptimizedByteArrayOutputStream os = new OptimizedByteArrayOutputStream(Math.max(0, size));
        copyStream(stream, os);
        return os.toByteArray();
    }

    public static String copyStreamToString(InputStream stream, int size, String charset) throws IOException {
        OptimizedByteArrayOutputStream os = new OptimizedByteArrayOutputStream(Math.max(0, size));
        // The hint also sets the read chunk size. Example: an available() of 0 gives capacity 0
        // with 8192-byte reads, and a hint of 3000 gives 3000-byte reads.
        copyStream(stream, os, size <= 0 ? DEFAULT_BUFFER_SIZE : size);
        // Decodes straight from the internal array, limited to size() valid bytes, which avoids
        // the copy that toByteArray would make.
        return new String(os.getBuffer(), 0, os.size(), charset);
    }

    public static void copyStream(InputStream is, OutputStream os, byte[] readBuffer) throws IOException {
        // A null readBuffer falls back to the default 8192-byte buffer.
        if (readBuffer == null) {
            copyStream(is, os);
            return;
        }

        int count;
        while ((count = is.read(readBuffer)) != -1) {
            os.write(readBuffer, 0, count);
        }
    }

    /**
     * Ignores null, and swallows any exception thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public final static byte[] EMPTY_BYTES = new byte[0];

    public static class OptimizedByteArrayOutputStream extends ByteArrayOutputStream {

        public OptimizedByteArrayOutputStream(final int size) {
            super(size);
        }

        /**
         * Returns the internal array itself, which can be longer than size(); only the first
         * size() bytes are valid.
         */
        public byte[] getBuffer() {
            return buf;
        }

        @Override
        public synchronized byte[] toByteArray() {
            // 缓冲区恰好写满时直接返回，避免复制
            if (count == buf.length) {
                // When the buffer is exactly full, e.g. a 3000-byte hint with exactly 3000 bytes
                // read, the stream's own array is returned instead of a copy.
                return buf;
            }
            return super.toByteArray();
        }
    }
}
