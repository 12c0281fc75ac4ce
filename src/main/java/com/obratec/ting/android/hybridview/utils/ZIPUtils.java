/*
 * Creates, lists and extracts ZIP archives on the file system. zip walks a file or directory
 * through the recursive zipFiles, naming each entry by its path relative to a base folder.
 * getFileList and unZip stream the entries of an existing archive, and unZip routes every entry
 * name through newEntryFile, which throws for paths that resolve outside the target folder. upZip
 * opens one named entry as a stream.
 */
package com.obratec.ting.android.hybridview.utils;

import com.obratec.ting.android.hybridview.component.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件和文件夹
 */
public class ZIPUtils {
    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩完成的zip路径
     * @throws Exception
     */
    public static void zip(String srcFileString, String zipFileString) throws Exception {
        //调用递归压缩方法进行目录或文件压缩
        zip(srcFileString, zipFileString, true);
    }

    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString     要压缩的文件或文件夹
     * @param zipFileString     压缩完成的zip路径
     * @param includeSourceSelf 是否包含源文件夹自身
     * @throws Exception
     */
    public static void zip(String srcFileString, String zipFileString, boolean includeSourceSelf) throws Exception {
        // The output stream is opened before the try so the finally block can close it even when
        // adding an entry fails.
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        try {
            File file = new File(srcFileString);
            // With includeSourceSelf, or for a single file, names start at the source itself:
            // zipping /a/dir gives entries like dir/x.txt. Otherwise each child of the directory
            // goes in at the top level, giving x.txt.
            if (includeSourceSelf || file.isFile()) {
                zipFiles(file.getParent() + "/", file.getName(), outZip);
            } else {
                String list[] = file.list();
                // file.list() is null when the path is not a readable directory, so no entries are
                // added and an empty archive is still written.
                if (list != null && list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        zipFiles(file.getAbsolutePath() + "/", list[i], outZip);
                    }
                }
            }
            // finish writes the archive's central directory; close then releases the underlying
            // file.
            outZip.finish();
        } finally {
            outZip.close();
        }
    }


    /**
     * 获取Zip包中的File列表
     *
     * @param zipFileString Zip文件路径
     * @param bContainFolder 是否包括文件夹
     * @param bContainFile 是否包括文件
     * @throws Exception
     */
    public static List<File> getFileList(String zipFileString, boolean bContainFolder, boolean bContainFile)
            throws Exception {
        List<File> fileList = new ArrayList<>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry = null;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            // Directory entry names end in '/', which the substring strips, so "res/img/" becomes
            // File("res/img").
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // These Files hold only the relative entry names and are not resolved against any
                // folder on disk.
                File folder = new File(szName);
                if (bContainFolder) {
                    fileList.add(folder);
                }
            } else {
                File file = new File(szName);
                if (bContainFile) {
                    fileList.add(file);
                }
            }
        }
        inZip.close();
        return fileList;
    }

    /**
     * 解压缩一个文件
     *
     * @param zipFileString 要解压的zip路径
     * @param folderString  解压到的目录
     * @throws IOException
     */
    public static void unZip(String zipFileString, String folderString) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry = null;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // newEntryFile resolves the name against folderString and throws IOException if it
                // escapes that folder.
                File folder = newEntryFile(folderString, szName);
                // A plain file sitting at a directory entry's path is deleted so that mkdirs can
                // create the directory there.
                if (folder.exists() && !folder.isDirectory()) {
                    folder.delete();
                }
                folder.mkdirs();
            } else {
                File file = newEntryFile(folderString, szName);
                // Parent folders are created here because a file entry can arrive before its
                // directory entry, or without one.
                file.getParentFile().mkdirs();
                if (file.exists()) {
                    // An existing file is removed and recreated, so the entry's bytes fully
                    // replace the old content.
                    FileUtils.deleteFile(file);
                }
                file.createNewFile();

                //获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                // Copies in 1024-byte chunks; ZipInputStream.read returns -1 at the end of the
                // current entry, not the whole archive.
                int len;
                byte[] buffer = new byte[1024];
                //读取(字节)字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    //从缓冲区(0)位置写入(字节)字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    /**
     * Joins folderString and szName and compares canonical paths. With folder /data/out, "a/b.txt"
     * resolves to /data/out/a/b.txt and passes, while "../x" resolves to /data/x and throws.
     */
    private static File newEntryFile(String folderString, String szName) throws IOException {
        File file = new File(folderString + File.separator + szName);
        String basePath = new File(folderString + File.separator).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Ending the base with a separator keeps /data/outside from passing as a child of
        // /data/out.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + szName);
        }
        return file;
    }

    /**
     * 获取ZIP文件中指定条目的输入流
     *
     * @param zipName 待读取的ZIP文件名
     * @param targetDir ZIP中的条目名
     */
    public static InputStream upZip(String zipName, String targetDir) throws Exception {
        // The ZipFile stays open, because the returned stream reads its data through it.
        ZipFile zipFile = new ZipFile(zipName);
        // getEntry yields null when targetDir names no entry in the archive.
        ZipEntry zipEntry = zipFile.getEntry(targetDir);
        return zipFile.getInputStream(zipEntry);
    }

    /**
     * 压缩文件和文件夹
     *
     * @param folderString    待压缩的文件夹
     * @param fileString      文件或者文件夹的名称
     * @param zipOutputSteam  压缩完成的包
     * @throws Exception
     */
    private static void zipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam)
            throws Exception {
        // A null stream makes the whole call a no-op.
        if (zipOutputSteam == null)
            return;
        // folderString ends with '/', and fileString is the path relative to it, which also
        // becomes the entry name.
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                StreamUtils.copyStream(inputStream, zipOutputSteam);
                zipOutputSteam.closeEntry();
            } finally {
                // Closes the input file even when copying into the archive fails.
                StreamUtils.closeQuietly(inputStream);
            }
        } else {
            //文件夹
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList == null || fileList.length <=0 ) {
                // Only files produce data entries, so an empty directory gets an explicit "name/"
                // entry to keep it in the archive.
                ZipEntry zipEntry = new ZipEntry(fileString + "/");
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
                return;
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                // Each level adds to the relative path: base "/a/", name "dir" and child "x.txt"
                // give entry "dir/x.txt", read from /a/dir/x.txt.
                zipFiles(folderString, new StringBuilder(fileString).append("/").append(fileList[i]).toString(), zipOutputSteam);
            }
        }
    }
}
