/*
 * Copies files and directory trees, deletes trees recursively, reads files into bytes or text, and
 * reports whether external storage is mounted and how much space internal and external storage
 * have. copyFiles walks the source tree depth-first. It hands each regular file to copy and uses
 * deleteFile to clear targets that are in the way or that a failed copy created. readAsBytes and
 * readAsString open a stream, pass it to StreamUtils and always close it. The size methods
 * multiply the StatFs block size by a block count, and the external ones return 0 unless storage
 * is mounted.
 */
package com.obratec.ting.android.hybridview.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.component.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils implements NoProguard {
    //文件复制
    public static boolean copyFiles(File srcFile, File dstFile) throws IOException {
        if (srcFile == null || dstFile == null || !srcFile.exists()) {
            throw new IllegalArgumentException();
        }

        // hasOtherFile stays true only when the target directory already existed, so the rollback
        // below never deletes content that was there before this call.
        boolean hasOtherFile = true;
        boolean hasFileError = true;

        if (srcFile.isDirectory()) {
            // A regular file sitting where the target directory should go is removed first,
            // otherwise mkdirs could not create the directory.
            if (dstFile.exists() && !dstFile.isDirectory()) {
                deleteFile(dstFile);
            }

            if (!dstFile.exists()) {
                dstFile.mkdirs();

                hasOtherFile = false;
            }

            File[] files = srcFile.listFiles();
            for (File file : files) {
                // Each child is copied to a same-named entry under the target, e.g. src/a/b.txt to
                // dst/a/b.txt, recursing into subdirectories.
                hasFileError = copyFiles(file, new File(dstFile, file.getName()));
                if (!hasFileError) {
                    break;
                }
            }
        } else {

            // For a file source any existing target, file or whole tree, is removed, so the target
            // always counts as newly created and a failed copy deletes it.
            deleteFile(dstFile);
            hasOtherFile = false;

            // Parent directories are created first so a nested target such as out/x/b.txt works
            // when out/x is missing.
            dstFile.getParentFile().mkdirs();
            dstFile.createNewFile();

            hasFileError = copy(srcFile, dstFile);
        }

        // 复制失败时删除新建的目标
        if (!hasOtherFile && !hasFileError) {
            if (dstFile.exists()) {
                deleteFile(dstFile);
            }
        }
        return hasFileError;
    }

    /**
     * Reads the source into a single buffer sized by in.available() and writes it in one call. It
     * returns true unless an exception propagates, and both streams are closed quietly on either
     * path.
     */
    public static boolean copy(File srcFile, File dstFile) throws IOException {
        if (srcFile == null || dstFile == null || srcFile.isDirectory() || dstFile.isDirectory()) {
            throw new IllegalArgumentException();
        }

        DataInputStream in = null;
        DataOutputStream out = null;

        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(srcFile)));

            byte[] buffer = new byte[in.available()];
            in.read(buffer);

            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dstFile)));
            out.write(buffer);

        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
        return true;
    }

    /**
     * Deletes depth-first, children before their directory. A null or missing file is a no-op, and
     * the results of delete are ignored.
     */
    public static void deleteFile(File file) {

        if (null == file) {
            return;
        }

        if (file.exists()) {

            if (file.isFile()) {
                file.delete();
                return;
            }

            String sub[] = file.list();
            // An empty directory, or one whose listing fails, is deleted directly.
            if (null == sub || sub.length == 0) {
                file.delete();
                return;
            }

            File[] subFile = file.listFiles();
            if (null == subFile) {
                file.delete();
                return;
            }

            for (int i = 0; i < subFile.length; ++i) {
                deleteFile(subFile[i]);
                // After the recursive call a child directory is empty, so this delete can succeed;
                // for a plain file it is a no-op.
                subFile[i].delete();
            }

            if (file.exists()) {
                file.delete();
            }
        }
    }

    /***
     * 是否存在外部存储
     *
     */
    public static boolean externalMemoryAvailable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /***
     * 获取系统内部可用内存大小
     *
     */

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Example: a 4096-byte block size and 1000 available blocks give 4,096,000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * 获取系统中内存总大小
     */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取系统外部可用内存大小
     */

    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            // 0 also stands for "not mounted", so callers cannot tell missing storage from full
            // storage.
            return 0;
        }
    }

    /**
     * 获取系统外部内存总大小
     */

    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return 0;
        }
    }

    public static boolean fileIsExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // True only for an existing regular file; directories, empty paths and null paths give
        // false.
        return file.isFile() && file.exists();
    }

    /**
     * Returns null for null, missing or directory input, and after logging an IOException; the
     * stream is closed in every case.
     */
    public static byte[] readAsBytes(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            return StreamUtils.copyStreamToByteArray(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }

        return null;
    }

    /**
     * Follows the same null contract as readAsBytes; decoding the text is left to StreamUtils.
     */
    public static String readAsString(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            return StreamUtils.copyStreamToString(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }

        return null;
    }
}
