/*
 * File deletion and copy helpers for the garbage cleaner. deleteDirectory and deleteFile call each
 * other to empty a tree from the leaves up before removing each directory. writeStreamToFile
 * replaces a file with a stream's contents. A static block looks up the hidden
 * android.os.FileUtils.setPermissions method by reflection.
 */
package com.torsavio.library.function.clean.garbage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solvenix.server.ctsgiant.utils.DocumentFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 垃圾工具类。
 */

public class GarbageFileUtils {

    /**
     * 删除这个文件夹
     *
     * @param path
     */
    public static void deleteDirectory(Context context, File path) {
        // 直接用递归删除所有目录的文件，以及自己
        if (!path.exists()) {
            return;
        }
        // A path that exists but is a plain file is left in place here; deleteFile handles plain
        // files.
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subdirectories come back through deleteFile into this method, so every child
                    // is removed before the parent.
                    deleteFile(context, file);
                }
            }
            // File.delete succeeds only on an empty directory, and its result is not checked.
            path.delete();
        }
    }

    /**
     * 把输入流的内容写入到文件。输入流需要自行关闭。
     */
    public static boolean writeStreamToFile(InputStream is, File outputFile) {
        try {
            // Any existing file is deleted first, so the output always starts empty.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            try {
                int numRead = 0;
                byte[] buf = new byte[4096];
                // Copies in 4 KB chunks until read returns -1; a zero-byte read just loops again.
                while ((numRead = is.read(buf)) >= 0) {
                    outputStream.write(buf, 0, numRead);
                }
                return true;
            } finally {
                outputStream.flush();
                try {
                    // Forces the written bytes to the storage device; a sync failure is ignored
                    // and the copy still counts as done.
                    outputStream.getFD().sync();
                } catch (IOException e) {
                }
                outputStream.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteFile(Context context, File file) {
        // Directories are handed to deleteDirectory for the recursive removal.
        if (file.isDirectory()) {
            deleteDirectory(context, file);
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        if (file.exists() && file.getPath().contains("sdcard1")) {
            String sdCardTreeStr = "";
            if (!TextUtils.isEmpty(sdCardTreeStr)) {
                Uri uri = Uri.parse(sdCardTreeStr);
                DocumentFileUtils.INSTANCE.deleteFile(file, uri, context);
            }
        }
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean delete(String path) {
        File file = new File(path);
        // Returns false when the path is missing or names a non-empty directory.
        return file.delete();
    }

    public static Method setPermissionsMethod;
    /**
     * Matches one or more word characters or any of % + , . / = _ -, so a path such as a/b.txt
     * passes but one containing a space does not.
     */
    public static final Pattern validPathPattern = Pattern.compile("[\\w%+,./=_-]+");

    static {
        // If the class or method can't be found, setPermissionsMethod stays null.
        try {
            Class<?> clazz = Class.forName("android.os.FileUtils");
            setPermissionsMethod = clazz.getMethod("setPermissions",
                    String.class, int.class, int.class, int.class);

            setPermissionsMethod.setAccessible(true);
        } catch (Exception e) {

        }
    }
}
