/*
 * Streams a file through an MD5 digest and formats the result as 32 hex characters. A null file, a
 * missing path or a directory gives null, and so does any read error.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's content as lower-case hex; null when the file cannot be read.
 */
public final class FileHasher {
    private FileHasher() {
    }

    public static String hash(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KiB chunks, so memory use does not grow with the file size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The formatter treats a negative byte as unsigned, so -1 prints as ff and every
                // byte gives exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
