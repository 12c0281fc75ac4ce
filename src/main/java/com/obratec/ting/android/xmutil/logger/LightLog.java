/*
 * Stores log text through an 8 KB memory-mapped cache file. logToSd stamps each message, and write
 * copies its bytes into the mapped region. When the region fills, flush appends the cache's bytes
 * to the current log file and empties the cache. Log files rotate among three numbered names with
 * a per-file size cap, and when all three are full the least recently modified one is recreated.
 * init must run before logging, because it sets the folders, the size cap and the cache file that
 * the other methods read. write, flush and logToSd synchronize on the singleton, so writes from
 * several threads are serialized.
 */
package com.obratec.ting.android.xmutil.logger;

import XMC.Base.Interface.ComposeHelpers;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;


import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.xmutil.ZipUtil;
import com.obratec.ting.android.xmutil.app.FileUtil;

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

/**
 * 功能：快速本地日志(避免IO)
 *
 * mappedByteBuffer - RandomAccessFile - channel - 内存映射文件实现日志存储
 * Support Multi Thread
 */
public class LightLog implements LoggerKeeper {

    private static final String TAG = "lightLog";
    private static volatile LightLog sLightLog;
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private File mCurrentLogFile;
    private File mCacheFile;
    private MappedByteBuffer mappedByteBuffer;
    /**
     * Defaults to 5 MB; init replaces it with a value clamped to between 1 MB and 30 MB.
     */
    private double mSingleLogMaxSize = 1024 * 1024 * 5.0;
    /**
     * Holds the result of the last space check. It starts false, so logToSd drops messages until a
     * check has run and found enough space.
     */
    private static boolean mHasRemainSpace;
    private final int mMaxFileNumSize = 3;
    private final String mLogFilePrefix = "xmutil_log_";
    private final String mLogFileSuffix = ".log";
    public static long sApplicationStartTime;

    public static boolean IS_DEBUG = false;
    public static boolean IS_DEBUG_ERROR = true;
    /**
     * No space check runs within 10 s of sApplicationStartTime; during that time the cached result
     * is returned.
     */
    private static final long START_TIME_NO_CHECK = 10 * 1000;
    private static final int KB = 1024;
    private static final long MB = 1024 * KB;
    private static final int DEFAULT_CACHE_SIZE = 8 * KB;
    private static final long DEFAULT_MAX_SINGLE_LOG_SIZE = 5 * MB;

    private String mZipFilePath;
    private String mLogFolderPath;
    private String mLogParentFolder;
    private final String mZipFileName = "xmutil.zip";
    private final String mCacheFileName = "cache.log";

    private static long sLastCheckTime;
    /**
     * Limits free-space queries to at most one per minute.
     */
    private static final long CHECK_INTERVAL = 60 * 1000;

    private String[] units = { "B", "KB", "MB", "GB", "TB" };

    private LightLog() {
    }

    /**
     * Returns the free bytes on external storage when it is mounted. Otherwise it returns
     * Long.MAX_VALUE, so the 300 MB check passes and logging continues.
     */
    private long calFreeSpace() {
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File path = android.os.Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
            long spaceByte = queryWithStatFs(path.getAbsolutePath());
            debugInfo(TAG, ("calFreeSpace spaceByte: " + spaceByte));
            return spaceByte;
        }
        return Long.MAX_VALUE;
    }

    private synchronized boolean checkHasRemainSpace() {
        long curTime = System.currentTimeMillis();
        // Because Math.abs is used, a clock that moves back by a minute or more also triggers a
        // new check.
        if (Math.abs(sLastCheckTime - curTime) >= CHECK_INTERVAL && Math.abs(curTime - sApplicationStartTime) > START_TIME_NO_CHECK) {
            sLastCheckTime = curTime;
            mHasRemainSpace = calFreeSpace() > 300 * MB;
            return mHasRemainSpace;
        }
        return mHasRemainSpace;
    }

    private void debugInfo(String TAG, String msg) {
        if (IS_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 将缓存区内的日志刷入磁盘
     */
    private synchronized void flush() {
        debugInfo(TAG, "LightLog flush: ");
        if (mCacheFile == null || !mCacheFile.exists()) {
            return;
        }

        debugInfo(TAG, "LightLog flush begin");
        RandomAccessFile cacheRandomAccessFile = null;
        RandomAccessFile logRandomAccessFile = null;
        FileChannel cacheChannel = null;
        FileChannel logChannel = null;
        try {
            File logFile = getCurrentLogFile();
            if (logFile == null || !logFile.exists()) {
                return;
            }
            debugInfo(TAG, "LightLog flush: " + logFile.getPath());
            // Touching the modification time marks this file as the most recent, so rotation in
            // getCurrentLogFile does not choose it for reuse while it is still under the cap.
            logFile.setLastModified(System.currentTimeMillis());

            cacheRandomAccessFile = new RandomAccessFile(mCacheFile, "rw");
            logRandomAccessFile = new RandomAccessFile(logFile, "rw");
            cacheChannel = cacheRandomAccessFile.getChannel();
            logChannel = logRandomAccessFile.getChannel();

            long cacheFileSize = cacheChannel.size();
            long logFileSize = logChannel.size();

            MappedByteBuffer cacheMapBuffer = cacheChannel.map(FileChannel.MapMode.READ_WRITE, 0, cacheFileSize);
            // The cache is mapped at a fixed 8192 bytes and its unused tail stays zero, so
            // trimming trailing zeros gives the written length; for example, 300 bytes of text
            // followed by 7892 zeros gives 300.
            int dataSize = getCachedDataSize(cacheMapBuffer);
            cacheMapBuffer.limit(dataSize);
            // Mapping READ_WRITE past the end of a file enlarges it. So this region extends the
            // log by dataSize bytes, which become the appended data.
            MappedByteBuffer logMapBuffer = logChannel.map(FileChannel.MapMode.READ_WRITE, logFileSize, dataSize);

            debugInfo(TAG, "LightLog flush write: " + cacheMapBuffer.remaining() + ", " + cacheFileSize
                    + ", " + logMapBuffer.remaining() + ", " + logMapBuffer.capacity());
            // An empty cache file maps zero bytes, so there is nothing to copy.
            if (cacheFileSize > 0) {
                logMapBuffer.put(cacheMapBuffer);
            }
            // Both mappings are released before the cache file is truncated below.
            unmap(cacheMapBuffer);
            unmap(logMapBuffer);

            // 清空缓存文件内容
            FileWriter fw = new FileWriter(mCacheFile);
            fw.write("");
            fw.flush();
            fw.close();

            // Clearing the field makes the next getMappedByteBuffer create a fresh 8 KB mapping
            // from offset 0 of the now empty cache file.
            unmap(mappedByteBuffer);
            mappedByteBuffer = null;
        } catch (IOException e) {
            debugInfo(TAG, "LightLog flush error: ");
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return when no log file is available, so
            // every opened handle is closed.
            try {
                if (cacheChannel != null) {
                    cacheChannel.close();
                }
                if (logChannel != null) {
                    logChannel.close();
                }
                if (cacheRandomAccessFile != null) {
                    cacheRandomAccessFile.close();
                }
                if (logRandomAccessFile != null) {
                    logRandomAccessFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private File getCurrentLogFile() {
        if (mLogFolderPath == null) {
            return null;
        }

        // Fast path: keep using the current file while it exists and is under the size cap.
        if (mCurrentLogFile != null && mCurrentLogFile.exists() && mCurrentLogFile.length() < mSingleLogMaxSize) {
            return mCurrentLogFile;
        }

        File logFile = null;
        File removeLogFile = null;
        // Checks xmutil_log_0.log, then xmutil_log_1.log, then xmutil_log_2.log; the first
        // existing file under the cap, or the first missing name (created on the spot), is chosen.
        for (int i = 0; i < mMaxFileNumSize; i++) {
            String fileName = (mLogFilePrefix + i + mLogFileSuffix);

            File curLogFile = new File(mLogFolderPath, fileName);
            if (curLogFile.exists()) {
                if (curLogFile.length() < mSingleLogMaxSize) {
                    // 日志文件 符合条件，复用
                    logFile = curLogFile;
                    break;
                } else {
                    // 记录lastModified最小的日志文件
                    if (removeLogFile == null || curLogFile.lastModified() < removeLogFile.lastModified()) {
                        removeLogFile = curLogFile;
                    }
                }
            } else {
                // 文件 不存在，直接创建新的日志文件
                if (!curLogFile.getParentFile().exists()) {
                    curLogFile.getParentFile().mkdirs();
                }
                try {
                    curLogFile.createNewFile();
                    logFile = curLogFile;
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // All three files are full: the one with the oldest modification time is deleted and
        // recreated empty. For example, with times t0 < t1 < t2, file 0 is the one replaced.
        if (logFile == null && removeLogFile != null) {
            try {
                removeLogFile.delete();
                removeLogFile.createNewFile();
                logFile = removeLogFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This can be null when no file could be created; flush then returns without copying
        // anything.
        mCurrentLogFile = logFile;
        return mCurrentLogFile;
    }

    public static LightLog getInstance() {
        if (sLightLog == null) {
            synchronized (LightLog.class) {
                if (sLightLog == null) {
                    sLightLog = new LightLog();
                }
            }
        }
        return sLightLog;
    }

    private MappedByteBuffer getMappedByteBuffer() {
        // The mapping is reused while it has room; a full buffer causes a new mapping to be
        // created.
        if (mappedByteBuffer != null && mappedByteBuffer.remaining() > 0) {
            return mappedByteBuffer;
        }
        try {
            // 每次都判定一遍文件是否存在，避免删除缓存文件后没有重新创建，导致无法读写
            File cacheFile = mCacheFile;
            FileUtil.createIfNotExist(cacheFile);
            if (!cacheFile.exists()) {
                return null;
            }

            mCacheFile = cacheFile;
            RandomAccessFile raf = new RandomAccessFile(mCacheFile, "rw");
            FileChannel channel = raf.getChannel();
            // Mapping 8 KB in READ_WRITE mode enlarges the cache file to 8192 bytes. So a cache
            // left from an earlier run has a non-zero size here and is flushed into a log file
            // instead of being overwritten.
            if (channel.size() > 0) {
                flush();
            }
            MappedByteBuffer mbb = channel.map(FileChannel.MapMode.READ_WRITE, 0, DEFAULT_CACHE_SIZE);
            // Closing the file does not invalidate a mapping once it has been established, so the
            // buffer stays usable.
            raf.close();
            if (mbb != null) {
                mappedByteBuffer = mbb;
                return mappedByteBuffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getUnit(float size) {
        int index = 0;
        // Divides by 1024 until the size is at most 1024 or the unit reaches TB; for example,
        // 5242880 becomes 5120 KB, then 5 MB, giving " 5.00 MB" with a leading space.
        while (size > 1024 && index < 4) {
            size = size / 1024;
            index++;
        }
        return String.format(Locale.getDefault(), " %.2f %s", size, units[index]);
    }

    private long queryWithStatFs(String dir) {
        try {
            StatFs statFs = new StatFs(dir);
            long blockSize = statFs.getBlockSizeLong(); // 获得SDCard上每个block的size
            long blockCount = statFs.getBlockCountLong();
            // The result is the bytes available to the app; on any failure Long.MAX_VALUE is
            // returned, so the space check passes.
            long availableBlocks = statFs.getAvailableBytes();
            return availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    private void toZip(File[] files, OutputStream outputStream) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(outputStream);
            for (File file : files) {
                // Only non-null files ending in ".log" are added, each as an entry named after the
                // file.
                if (file == null || !file.getName().endsWith(mLogFileSuffix)) {
                    continue;
                }
                byte[] buf = new byte[1024];
                zos.putNextEntry(new ZipEntry(file.getName()));
                int len;
                FileInputStream in = new FileInputStream(file);
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    // Closing the ZipOutputStream also closes the given outputStream; on a failure
                    // partway through, the entries already written are kept and the archive is
                    // closed.
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the number of bytes up to and including the last non-zero byte of the buffer.
     */
    private int getCachedDataSize(MappedByteBuffer buffer) {
        int size = buffer.limit();
        // A buffer that is all zeros gives 0.
        while (size > 0 && buffer.get(size - 1) == 0) {
            size--;
        }
        return size;
    }

    private void unmap(final MappedByteBuffer mbb) {
        if (mbb == null) {
            return;
        }
        try {
            // Releases the mapping at once through the internal FileChannelImpl.unmap. Any
            // Throwable is swallowed, and the mapping then stays until the buffer is garbage
            // collected.
            Class<?> fileChannelClass = Class.forName("sun.nio.ch.FileChannelImpl");
            Method unmapMethod = fileChannelClass.getDeclaredMethod("unmap", MappedByteBuffer.class);
            unmapMethod.setAccessible(true);
            unmapMethod.invoke(null, mbb);
        } catch (Throwable e) {
            if (IS_DEBUG_ERROR) {
                e.printStackTrace();
                Log.e("xmly", "unmap failed: ", e);
            }
        }
    }

    private synchronized void write(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        debugInfo(TAG, "LightLog write: " + data.length);
        try {
            MappedByteBuffer mbb;
            if ((mbb = getMappedByteBuffer()) != null) {
                int curRemaining = mbb.remaining();
                // The whole record fits in the space left in the current mapping.
                if (curRemaining >= data.length) {
                    mbb.put(data);
                } else {
                    int offset = 0;
                    int logLength = data.length;

                    debugInfo(TAG, "LightLog write while begin, logLength: " + logLength + ", offset: " + offset
                            + ", remaining: " + curRemaining);

                    // Fills what is left, flushes, maps a fresh buffer, and repeats. For example,
                    // with 100 bytes left and 300 to write, 100 are put, the flush runs, and a new
                    // 8192-byte buffer takes the other 200 below. If remapping returns null, the
                    // rest of the data is dropped.
                    while (mbb != null && logLength > curRemaining && curRemaining > 0) {
                        mbb.put(data, offset, curRemaining);
                        logLength = logLength - curRemaining;
                        offset += curRemaining;

                        flush();
                        mbb = getMappedByteBuffer();
                        if (mbb != null) {
                            curRemaining = mbb.remaining();
                        }

                        debugInfo(TAG, "LightLog write while logLength: " + logLength + ", offset: " + offset
                                + ", remaining: " + curRemaining);
                    }
                    if (mbb != null && logLength <= curRemaining && logLength > 0) {
                        mbb.put(data, offset, logLength);
                    }
                    debugInfo(TAG, "LightLog write while end");
                }
            }
        } catch (BufferOverflowException e) {
            debugInfo(TAG, "LightLog write BufferOverflowException");
            // After an overflow, flushes and retries the whole array in a fresh mapping; the bytes
            // already placed are in the flushed data.
            flush();
            debugInfo(TAG, "LightLog write flush end");

            ByteBuffer mbb = getMappedByteBuffer();
            if (mbb != null) {
                mbb.put(data);
            }
            debugInfo(TAG, "LightLog write put end");
            e.printStackTrace();
        } catch (ReadOnlyBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean delLogZipFile() {
        // init must have set the path, because new File throws NullPointerException on a null
        // path; getLogZipFile checks for this before calling.
        File zFile = new File(mZipFilePath);
        if (zFile.exists()) {
            return zFile.delete();
        }
        return false;
    }

    @Override
    public File getLogZipFile() throws FileNotFoundException {
        File zFile;
        if (mZipFilePath != null && mLogParentFolder != null) {
            try {
                delLogZipFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Flushing first moves cached bytes into the log files so that the archive includes
            // them.
            flush();
            zFile = new File(mZipFilePath);
            try {
                ZipUtil.toZip(mLogParentFolder, mZipFilePath, true);
                if (!zFile.exists()) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        // If ZipUtil throws, the exception is printed and the File is still returned without
        // checking that it exists.
        return zFile;
    }

    public void init(String localAppDir, String logFileRootPath, String logFileParentFolder, long singleLogFileMaxSize) {
        mLogFolderPath = logFileRootPath;
        mLogParentFolder = logFileParentFolder;
        // Clamps the cap: for example, 512 KB becomes 1 MB and 50 MB becomes 30 MB.
        if (singleLogFileMaxSize < 1024 * 1024) {
            singleLogFileMaxSize = 1024 * 1024;
        } // 1M
        if (singleLogFileMaxSize > 30 * MB) {
            singleLogFileMaxSize = 30 * MB;
        }
        mSingleLogMaxSize = singleLogFileMaxSize;
        mZipFilePath = PlanetUtils.appendAndBuild(ComposeHelpers.newBuilderWith(logFileParentFolder), File.separator, mZipFileName);
        // The cache file lives in localAppDir; if it still does not exist after creation is
        // attempted, mCacheFile is left unchanged.
        File file = new File(localAppDir, mCacheFileName);
        FileUtil.createIfNotExist(file);
        if (file.exists()) {
            mCacheFile = file;
        }
    }

    /**
     * 日志输出至SD卡
     * 剩余空间不足时，直接不输出
     */
    @Override
    public synchronized boolean logToSd(String logMsg) throws Throwable {
        // The space check comes first, so even valid messages are refused while the cached result
        // says space is low.
        if (!checkHasRemainSpace()) {
            debugInfo(TAG, "logToSd fail no more space to write");
            return false;
        }
        if (logMsg == null || logMsg.length() <= 0) {
            return false;
        }
        // Each record starts with a newline, then the time with milliseconds, a tab, and the
        // message; getBytes uses the platform's default charset.
        write(("\n" + mDateFormat.format(System.currentTimeMillis()) + "\t" + logMsg).getBytes());
        return true;
    }
}
