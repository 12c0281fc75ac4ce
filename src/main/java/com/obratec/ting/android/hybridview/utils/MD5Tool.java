/*
 * Computes MD5 digests of a byte array or of a file's contents and renders them as lowercase hex,
 * two characters per byte, so a 16-byte digest becomes 32 characters. Both entry points catch
 * every exception and return null instead of throwing.
 */
package com.obratec.ting.android.hybridview.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Tool {
    public static String md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] resultByte = messageDigest.digest();
            return byteArrayToHexString(resultByte);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(File file) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // The file is fed to the digest in 4096-byte chunks, so memory use does not grow with
            // file size.
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = in.read(buffer, 0, 4096)) != -1) {
                messageDigest.update(buffer, 0, length);
            }
            in.close();
            return byteArrayToHexString(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将一个Byte格式的MD5转换成字符串
     */
    private static String byteArrayToHexString(byte[] bytes) {
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHexString(bytes[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * 将一个字节转化成十六进制形式的字符串
     */
    private static String byteToHexString(byte b) {
        int n = b;
        String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        // Negative bytes are shifted into 0..255 so both indices stay within 0..15. Example: byte
        // -1 gives n 255, d1 15 and d2 15, so "ff"; byte 10 gives "0a".
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}
