/*
 * File helpers for downloads: they take a name or extension from a URL or path, stream an
 * InputStream into a file under a directory on external storage, and open a file's read and write
 * access to all users.
 */
package com.jaltevex.o3tv.net.utils.file;

import android.os.Environment;

import com.jaltevex.o3tv.net.download.SaveFileTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：文件写在外部存储下的 dir 目录中（如 Download）
 */
public final class FileUtil {

    public static String getFileNameFromUrl(String url) {
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }

    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Takes the text after the last dot, so a.tar.gz gives gz.
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    public static File writeToDisk(InputStream is, String dir, String prefix, String extension) {
        // The millisecond time keeps repeated downloads apart: prefix app with extension apk gives
        // app_<millis>.apk, and no dot is added when the extension is empty.
        String name = prefix + "_" + System.currentTimeMillis() + (extension.isEmpty() ? "" : "." + extension);
        return writeToDisk(is, dir, name, (SaveFileTask.TotalRead) null);
    }

    /**
     * @param totalRead 每写入一块回调其大小，可为 null
     */
    public static File writeToDisk(InputStream is, String dir, String name, SaveFileTask.TotalRead totalRead) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        byte[] buffer = new byte[8192];
        // Both streams close on every exit, including the stream the caller passed in; any
        // IOException, such as a folder that could not be made, yields null instead of a file.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                if (totalRead != null) {
                    totalRead.callBack(length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public static void setPermission(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        file.setWritable(true, false);
    }
}
