/*
 * Lazy input stream that, on first read, serves bytes from the ResourceService memory cache when
 * an entry exists under its key, and otherwise opens the subclass's source. While reading the
 * source it copies every byte it returns into a buffer, and close stores that buffer in the cache
 * only if the source reached end of stream, so a partly read source never fills the cache.
 * Subclasses supply only getInputStream; key and type come from the constructor.
 */
package com.obratec.ting.android.hybridview.resource;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceInputStreamProxy extends InputStream {

    private static final String TAG = "ResourceProxy";

    protected String key;
    protected int type;

    public static final int TYPE_FROM_ASSETS = 1;
    public static final int TYPE_FROM_URL = 2;

    private InputStream inputStream;
    private ByteArrayOutputStream outputStream;
    private boolean endOfStream;

    /**
     * A cache hit gets no buffer, so reading a cached copy does not write it back. If the source
     * is null or opening throws, inputStream stays null and each read returns -1.
     */
    private void initInputStream() {
        try{
            inputStream = getFromCache();
            if(inputStream == null){
                inputStream = getInputStream();
                if(inputStream == null){
                    return;
                }
                outputStream = new ByteArrayOutputStream();
                endOfStream = false;
            }
        }catch (IOException e){
            Log.e(TAG, e.getMessage());
        }
    }

    public ResourceInputStreamProxy(String key, int type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Example: reading 'a', 'b' and then -1 from the source leaves two bytes buffered and marks
     * end of stream.
     */
    @Override
    public int read() throws IOException {
        if(inputStream == null){
            initInputStream();
        }
        if(inputStream != null){
            int data = inputStream.read();
            // A negative result is what lets close cache the buffer.
            if(data < 0){
                endOfStream = true;
            }
            if(outputStream != null && data >= 0){
                outputStream.write(data);
            }
            return data;
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if(inputStream == null){
            initInputStream();
        }
        if(inputStream != null){
            int data = inputStream.read(b, off, len);
            if(data < 0){
                endOfStream = true;
            }
            // Only positive counts are copied; a result of 0 or -1 adds nothing.
            if(outputStream != null && data > 0){
                outputStream.write(b, off, data);
            }
            return data;
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        if(inputStream != null){
            inputStream.close();
            inputStream = null;
        }
        // Only a stream read from the source has a buffer. Its data is stored under the key only
        // when the source was read through to its end.
        if(outputStream != null){
            // 吧下过去的数据存到缓存里面
            if(endOfStream){
                ResourceService.getInstance().putToCache(key, outputStream.toByteArray());
            }
            outputStream.close();
            outputStream = null;
        }
        super.close();
    }

    /**
     * An empty cached array counts as a miss, so the source is opened again.
     */
    public InputStream getFromCache(){
        byte[] data = ResourceService.getInstance().getFromCache(key);
        if(data != null && data.length > 0){
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            return byteArrayInputStream;
        }
        return null;
    }

    public abstract InputStream getInputStream() throws IOException;

    @Override
    public synchronized void reset() throws IOException {
        if(inputStream != null){
            inputStream.reset();
        }

        if(outputStream != null){
            outputStream.reset();
        }

        super.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        if(inputStream != null){
            inputStream.skip(n);
        }
        return super.skip(n);
    }
}
