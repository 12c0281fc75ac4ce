/*
 * Walks the source depth-first and streams each file into one zip entry.
 */
package com.obratec.ting.android.xmutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    /**
     * Packs the file or folder srcPath into the zip zipPath; keepDirStructure keeps the folders'
     * paths inside the zip, otherwise all files lie at its top. The zip itself is never packed.
     */
    public static void toZip(String srcPath, String zipPath, boolean keepDirStructure) throws IOException {
        File src = new File(srcPath);
        File zipFile = new File(zipPath);
        // The zip file is created or overwritten, and closing the stream writes the zip's
        // directory, including on failure.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            compress(src, zipFile, out, src.getName(), keepDirStructure);
        }
    }

    private static void compress(File src, File zipFile, ZipOutputStream out, String name, boolean keepDirStructure) throws IOException {
        if (src.isFile()) {
            // Needed when the zip lies inside the source folder: toZip("/d/logs",
            // "/d/logs/out.zip", true) adds logs/a.log and logs/sub/b.log but not out.zip.
            if (src.getAbsolutePath().equals(zipFile.getAbsolutePath())) return;
            // Without keepDirStructure two files with the same name in different folders get the
            // same entry name, and ZipOutputStream throws ZipException on the second one.
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(src)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            }
            out.closeEntry();
            return;
        }
        File[] children = src.listFiles();
        // A missing source or an unreadable folder adds nothing, and empty folders get no entry
        // either.
        if (children == null) return;
        for (File child : children) {
            compress(child, zipFile, out, keepDirStructure ? name + "/" + child.getName() : child.getName(), keepDirStructure);
        }
    }
}
