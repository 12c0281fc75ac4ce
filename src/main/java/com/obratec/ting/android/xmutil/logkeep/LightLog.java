/*
 * Buffers log text in an 8 KB memory-mapped cache file, moves it into a rotating set of numbered
 * log files, and zips the log folder on request. write fills the mapped buffer and, when it runs
 * out, calls flush, which appends the cached bytes to the file picked by getCurrentLogFile,
 * empties the cache file and drops the mapping so that getMappedByteBuffer maps a fresh one. These
 * steps share mappedByteBuffer, mCacheFile and mCurrentLogFile, and both write and flush are
 * synchronized on the instance. getLogZipFile flushes first, so the archive holds everything
 * logged so far.
 */
package com.obratec.ting.android.xmutil.logkeep;

import XMC.Base.Interface.ComposeHelpers;

import android.text.TextUtils;
import android.util.Log;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ZipUtil;
import com.obratec.ting.android.xmutil.app.FileUtil;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public class LightLog implements LoggerKeeper {
    public static boolean IS_DEBUG_ERROR = true;
    /**
     * Because this flag is static, each constructor call sets debug output for every instance, not
     * just the new one.
     */
    private static boolean IS_DEBUG = false;
    private static final String TAG = "lightLog";
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private final String mLogParentFolder;
    private final String mLogFolderPath;
    private final String mZipFilePath;
    private static final long MB = 1024 * 1024;
    private static final int KB = 1024;
    /**
     * The byte limit at which getCurrentLogFile moves to another numbered file; the constructor
     * keeps it between 1 MB and 30 MB.
     */
    private long mSingleLogMaxSize = 5 * MB;
    private int mMaxFileNumSize = 3;
    private String mLogFilePrefix = "log_";
    private final String mLogFileSuffix = ".log";
    private File mCacheFile;
    private File mCurrentLogFile;
    private MappedByteBuffer mappedByteBuffer;
    private final String mZipFileName = "xmutil.zip";
    private final String mCacheFileName = "cache.log";
    /**
     * The size of the mapped region of the cache file, which is the most bytes held before a
     * flush.
     */
    private static final int DEFAULT_CACHE_SIZE = 8 * KB;
    private static final long DEFAULT_MAX_SINGLE_LOG_SIZE = 5 * MB;

    public LightLog(String cacheFileFolder, String logFolder, String zipParentFolder, long maxSingleLogSize, int maxLogNum, String logPrefix, boolean isDebug) {
        IS_DEBUG = isDebug;
        mLogFolderPath = logFolder;
        mLogParentFolder = zipParentFolder;
        // For example, 500 KB becomes 1048576, 40 MB becomes 30 MB and 10 MB is kept; a maxLogNum
        // below 3 is raised to 3, so at least three log files rotate.
        mSingleLogMaxSize = maxSingleLogSize < MB ? 1024 * 1024 : maxSingleLogSize > 30 * MB ? 30 * MB : maxSingleLogSize;
        mMaxFileNumSize = Math.max(maxLogNum, 3);
        if (TextUtils.isEmpty(logPrefix)) {
            mLogFilePrefix = "log_";
        } else {
            mLogFilePrefix = PlanetUtils.concat(logPrefix, "_log_");
        }
        mZipFilePath = PlanetUtils.appendAndBuild(
                ComposeHelpers.newBuilderWith(mLogParentFolder), File.separator, mZipFileName);
        File cacheFile = new File(cacheFileFolder, mCacheFileName);
        // mCacheFile stays null when the cache file can't be created, and flush then does nothing.
        FileUtil.createIfNotExist(cacheFile);
        if (cacheFile.exists()) {
            mCacheFile = cacheFile;
        }
        Logger.i(TAG, new StringBuilder("mLogFolderPath=").append(mLogFolderPath).append(",mLogParentFolder=").append(mLogParentFolder).append(",mSingleLogMaxSize=").append(mSingleLogMaxSize).append(",mMaxFileNumSize=").append(mMaxFileNumSize).append(",mLogFilePrefix=").append(mLogFilePrefix).append(",mZipFilePath=").append(mZipFilePath).toString());
    }

    @Override
    public boolean delLogZipFile() {
        File file = new File(mZipFilePath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    public File getLogZipFile() throws FileNotFoundException {
        if (mZipFilePath == null || mLogParentFolder == null) {
            return null;
        }
        try {
            // The previous archive is removed and the cache flushed before the parent folder is
            // zipped. If toZip throws, the error is printed and the File is still returned; null
            // comes back only when no archive exists after a normal call.
            delLogZipFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        flush();
        File zipFile = new File(mZipFilePath);
        try {
            ZipUtil.toZip(mLogParentFolder, mZipFilePath, true);
            if (!zipFile.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zipFile;
    }

    @Override
    public boolean logToSd(String content) throws Throwable {
        if (content == null || content.length() <= 0) {
            return false;
        }
        // The text is encoded with the platform default charset, and an empty string is refused
        // before any mapping is touched.
        write(content.getBytes());
        return true;
    }

    private File getCurrentLogFile() {
        if (mLogFolderPath == null) {
            return null;
        }
        // The current file is kept until it is gone or reaches mSingleLogMaxSize. Then the names
        // prefix + index + ".log" are scanned from index 0, taking the first file that isn't full,
        // or creating the first missing name.
        if (mCurrentLogFile == null || !mCurrentLogFile.exists() || mCurrentLogFile.length() >= mSingleLogMaxSize) {
            File availableLogFile = null;
            File oldestFullLogFile = null;
            for (int i = 0; i < mMaxFileNumSize; ++i) {
                String fileName = mLogFilePrefix + i + mLogFileSuffix;
                File logFile = new File(mLogFolderPath, fileName);
                if (logFile.exists()) {
                    if (logFile.length() < mSingleLogMaxSize) {
                        availableLogFile = logFile;
                        break;
                    } else {
                        // Full files are ranked by lastModified, and flush stamps the file it
                        // writes to, so this picks the file written least recently.
                        if (oldestFullLogFile == null || logFile.lastModified() < oldestFullLogFile.lastModified()) {
                            oldestFullLogFile = logFile;
                        }
                    }
                } else {
                    if (!logFile.getParentFile().exists()) {
                        logFile.getParentFile().mkdirs();
                    }

                    try {
                        logFile.createNewFile();
                        availableLogFile = logFile;
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // all log files are full: recreate the oldest one
            if (availableLogFile == null && oldestFullLogFile != null) {
                try {
                    oldestFullLogFile.delete();
                    oldestFullLogFile.createNewFile();
                    availableLogFile = oldestFullLogFile;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For example, with three files, if log_0 and log_1 are full and log_2 is absent,
            // log_2 is used; if all three are full and log_1 is the oldest, log_1 is emptied and
            // reused. Null is stored when no file could be created, and flush then skips copying.
            mCurrentLogFile = availableLogFile;
            return mCurrentLogFile;
        } else {
            return mCurrentLogFile;
        }
    }

    private MappedByteBuffer getMappedByteBuffer() {
        try {
            // A buffer with room left is reused; once it is full, a new 8192-byte read/write
            // mapping of the start of the cache file is made, which also grows a shorter file to
            // that length with zero bytes.
            if (mappedByteBuffer != null && mappedByteBuffer.remaining() > 0) {
                return mappedByteBuffer;
            }
            File cacheFile = mCacheFile;
            FileUtil.createIfNotExist(cacheFile);
            if (cacheFile.exists()) {
                mCacheFile = cacheFile;
                RandomAccessFile raf = new RandomAccessFile(cacheFile, "rw");
                FileChannel fc = raf.getChannel();
                try {
                    // A non-empty cache here holds either a full buffer or bytes left by an
                    // earlier run; flushing first moves them into a log file and truncates the
                    // cache, so the new mapping starts zeroed.
                    if (fc.size() > 0) {
                        //file cache not empty
                        flush();
                    }
                    mappedByteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, DEFAULT_CACHE_SIZE);
                } finally {
                    // Closing the channel and the file leaves the mapping valid, because a
                    // FileChannel.map mapping does not depend on its channel.
                    fc.close();
                    raf.close();
                }
                if (mappedByteBuffer != null) {
                    return mappedByteBuffer;
                }
            }
        } catch (Exception e) {
            // Any exception here is printed and gives null, and write then drops the message.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends the cache file to the current log file and clears the cache.
     */
    private synchronized void flush() {
        debugInfo(TAG, "LightLog flush: ");
        if (mCacheFile == null) {
            return;
        }
        if (!mCacheFile.exists()) {
            return;
        }
        debugInfo(TAG, "LightLog flush begin");
        File logFile = getCurrentLogFile();
        if (logFile == null) {
            return;
        }
        if (!logFile.exists()) {
            return;
        }
        debugInfo(TAG, "LightLog flush: " + logFile.getPath());
        logFile.setLastModified(System.currentTimeMillis());
        RandomAccessFile cache = null, log = null;
        FileChannel cacheChannel = null, logChannel = null;
        try {
            cache = new RandomAccessFile(mCacheFile, "rw");
            log = new RandomAccessFile(logFile, "rw");
            cacheChannel = cache.getChannel();
            logChannel = log.getChannel();
            long cacheLength = cacheChannel.size();
            long logLength = logChannel.size();
            MappedByteBuffer cacheMappedBuffer = cacheChannel.map(FileChannel.MapMode.READ_WRITE, 0, cacheLength);
            // This counts the real cache bytes. With a live buffer it is the buffer's position,
            // for example 300 after 300 bytes were written. With no buffer, as after a restart,
            // trailing zero bytes are trimmed, so an 8192-byte cache holding 300 bytes of text
            // also gives 300.
            int dataLength = (int) cacheLength;
            if (mappedByteBuffer != null) {
                dataLength = (int) Math.min(mappedByteBuffer.position(), cacheLength);
            } else {
                while (dataLength > 0 && cacheMappedBuffer.get(dataLength - 1) == 0) {
                    dataLength--;
                }
            }
            cacheMappedBuffer.limit(dataLength);
            // This mapping extends the log by exactly the cached data length, so the put below cannot
            // overflow. For example, a 2 MB log with 8192 cached bytes grows to 2097152 + 8192 bytes.
            MappedByteBuffer logMappedBuffer = logChannel.map(FileChannel.MapMode.READ_WRITE, logLength, dataLength);
            debugInfo(TAG,"LightLog flush write: " + cacheMappedBuffer.remaining() + ", " + cacheLength + ", " + logMappedBuffer.remaining() + ", " + logMappedBuffer.capacity());
            if (dataLength > 0) {
                logMappedBuffer.put(cacheMappedBuffer);
            }
            unmap(cacheMappedBuffer);
            unmap(logMappedBuffer);
            // Truncating the cache to zero length and dropping the mapping makes the next
            // getMappedByteBuffer call map a fresh zeroed region at offset 0; without this, the
            // next flush would append the same bytes again.
            FileWriter fileWriter = new FileWriter(mCacheFile);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
            unmap(mappedByteBuffer);
            mappedByteBuffer = null;
        } catch (IOException e) {
            debugInfo(TAG, "LightLog flush error: ");
            e.printStackTrace();
        } finally {
            try {
                if (cacheChannel != null) {
                    cacheChannel.close();
                }
                if (logChannel != null) {
                    logChannel.close();
                }
                if (cache != null) {
                    cache.close();
                }
                if (log != null) {
                    log.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void write(byte[] msgBytes) {
        if (msgBytes == null || msgBytes.length <= 0) {
            return;
        }
        debugInfo(TAG, "LightLog write: " + msgBytes.length);
        try {
            ByteBuffer byteBuffer = getMappedByteBuffer();
            if (byteBuffer == null) {
                return;
            }
            int remaining = byteBuffer.remaining();
            if (remaining >= msgBytes.length) {
                byteBuffer.put(msgBytes);
            } else {
                // A message bigger than the free space is split. For example, with 192 bytes free
                // and a 500-byte message, 192 bytes fill the buffer and are flushed, the new
                // 8192-byte buffer ends the loop, and the last 308 bytes are put starting at
                // message offset 192. Longer messages repeat this once per 8 KB chunk.
                int logSize = msgBytes.length;
                int writeOffset = 0;
                debugInfo(TAG, "LightLog write while begin, logLength: " + logSize + ", offset: " + writeOffset + ", remaining: " + remaining);
                while (byteBuffer != null && logSize > remaining && remaining > 0) {
                    byteBuffer.put(msgBytes, writeOffset, remaining);
                    logSize -= remaining;
                    writeOffset += remaining;
                    flush();
                    // If no new mapping can be had, the loop stops and the unwritten tail of the
                    // message is dropped.
                    byteBuffer = getMappedByteBuffer();
                    if (byteBuffer != null) {
                        remaining = byteBuffer.remaining();
                    }
                    debugInfo(TAG, "LightLog write while logLength: " + logSize + ", offset: " + writeOffset + ", remaining: " + remaining);
                }
                if (byteBuffer != null && logSize <= remaining && logSize > 0) {
                    byteBuffer.put(msgBytes, writeOffset, logSize);
                }
                debugInfo(TAG, "LightLog write while end");
            }
        } catch (BufferOverflowException e) {
            debugInfo(TAG, "LightLog write BufferOverflowException");
            flush();
            debugInfo(TAG, "LightLog write flush end");
            ByteBuffer buffer = getMappedByteBuffer();
            if (buffer != null) {
                buffer.put(msgBytes);
            }
            debugInfo(TAG, "LightLog write put end");
            e.printStackTrace();
        } catch (ReadOnlyBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ensures the contents of this buffer are freed.
     */
    private void unmap(MappedByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        // The static FileChannelImpl.unmap is called through reflection to release the mapping at
        // once rather than when the buffer is garbage collected; any failure is caught and is
        // printed only while IS_DEBUG_ERROR is set.
        try {
            Class<?> cls = Class.forName("sun.nio.ch.FileChannelImpl");
            Method method = cls.getDeclaredMethod("unmap", MappedByteBuffer.class);
            method.setAccessible(true);
            method.invoke(null, buffer);
        } catch (Throwable e) {
            if (IS_DEBUG_ERROR) {
                e.printStackTrace();
                Log.e("xmly", "unmap failed: ", e);
            }
        }
    }

    private void debugInfo(String tag, String msg) {
        // IS_DEBUG is static, so the most recent constructor call decides whether any instance
        // prints these messages.
        if (IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    private void toZip(File[] srcFiles, OutputStream out) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            for (File srcFile : srcFiles) {
                if (srcFile != null && srcFile.getName().endsWith(".log")) {
                    byte[] buf = new byte[KB];
                    zos.putNextEntry(new ZipEntry(srcFile.getName()));
                    int len;
                    FileInputStream in = new FileInputStream(srcFile);
                    while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                    zos.closeEntry();
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
