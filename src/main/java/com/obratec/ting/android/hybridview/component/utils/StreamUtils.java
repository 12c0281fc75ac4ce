/*
 * Copies an InputStream to an OutputStream, a byte array or a decoded String through a plain read
 * loop. The array and string paths pre-size an OptimizedByteArrayOutputStream from
 * InputStream.available() and then read its internal buffer directly to avoid an extra copy. The
 * whole stream ends up in memory.
 */
package com.obratec.ting.android.hybridview.component.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流读取工具类
 */
public class StreamUtils {
    /**
     * 默认的buffer大小
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 8;

    /**
     * 空字节数组
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Optimized ByteArrayOutputStream which can return the internal byte array.
     */
    public static class OptimizedByteArrayOutputStream extends ByteArrayOutputStream {

        /**
         * Creates a new optimized byte array output stream with the specified size.
         *
         * @param size the initial size
         * @throws IllegalArgumentException if size is negative
         */
        public OptimizedByteArrayOutputStream(int size) {
            super(size);
        }

        /**
         * Gets the internal byte array.
         *
         * @return the byte array
         */
        public byte[] getBuffer() {
            // The array can be longer than the bytes written, so readers must bound it by size(),
            // as copyStreamToString does.
            return buf;
        }

        public synchronized byte[] toByteArray() {
            // When the writes exactly fill the buffer, for example a 100-byte initial size and 100
            // bytes written, the internal array itself is returned and shared with this stream;
            // otherwise a trimmed copy is returned.
            if (count == buf.length) {
                return buf;
            } else {
                return super.toByteArray();
            }
        }
    }

    /**
     * 将输入流转换为数组，需要调用方保证输入流大小不要太大
     *
     * @param input 输入流
     * @return 数组
     * @throws IOException 读取异常
     */
    public static byte[] copyStreamToByteArray(InputStream input) throws IOException {
        // available() is only an estimate and may be 0; the output grows as needed, so a low
        // estimate costs reallocation, not data.
        int estimatedSize = input.available();
        return copyStreamToByteArray(input, estimatedSize);
    }

    /**
     * 将输入流转换为字符串。默认编码utf-8。需要调用方保证输入流大小不要太大
     *
     * @param input 输入流
     * @return 字符串
     * @throws IOException 读取异常
     */
    public static String copyStreamToString(InputStream input) throws IOException {
        int estimatedSize = input.available();
        return copyStreamToString(input, estimatedSize, "UTF-8");
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        copyStream(input, output, DEFAULT_BUFFER_SIZE);
    }

    public static void copyStream(InputStream input, OutputStream output, int bufferSize)
            throws IOException {
        byte[] buffer = new byte[bufferSize];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    public static byte[] copyStreamToByteArray(InputStream input, int estimatedSize)
            throws IOException {
        // Math.max turns a negative estimate into 0, because ByteArrayOutputStream rejects a
        // negative initial size.
        OptimizedByteArrayOutputStream output = new OptimizedByteArrayOutputStream(Math.max(0, estimatedSize));
        copyStream(input, output);
        return output.toByteArray();
    }

    public static String copyStreamToString(InputStream input, int estimatedSize, String encoding)
            throws IOException {
        OptimizedByteArrayOutputStream output = new OptimizedByteArrayOutputStream(Math.max(0, estimatedSize));
        // The read buffer follows the estimate when it is positive, so an estimate of 0 or -1
        // reads in 8192-byte chunks and an estimate of 500 reads in 500-byte chunks.
        copyStream(input, output, estimatedSize <= 0 ? DEFAULT_BUFFER_SIZE : estimatedSize);
        // Decodes only the first size() bytes of the internal buffer, skipping its unused tail
        // without copying it to a new array first.
        return new String(output.getBuffer(), 0, output.size(), encoding);
    }

    public static void copyStream(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        // A null buffer falls back to a new buffer of DEFAULT_BUFFER_SIZE.
        if (buffer == null) {
            copyStream(input, output);
            return;
        }

        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * Ignores null and swallows any exception from close(), so it can run unconditionally in a
     * finally block.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            //do nothing
        }
    }
}
