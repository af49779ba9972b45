/*
 * Creates files, deletes files and directories recursively, reads a file into Base64, and maps a
 * file or content Uri back to a filesystem path. Failures come back as false or null or are only
 * printed; none are thrown to the caller.
 */
package com.weldatra.qhkdbox.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 创建文件，父目录不存在时一并创建；已存在则不动
     */
    public static void createFile(File file) {
        File parent = file.getParentFile();
        // The result of mkdirs is ignored; if it fails, createNewFile below throws IOException,
        // which is only printed.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is left as it is, contents included.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件或目录（连同目录里的内容）
     *
     * @return 是否删除成功；文件不存在时返回 false
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Children are deleted first because File.delete refuses a non-empty directory. Their results
     * are ignored, so a child that cannot be removed shows up only as the parent's delete
     * returning false.
     */
    private static boolean deleteFile(File file) {
        // listFiles returns null for a plain file, so a file goes straight to its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 文件内容的 Base64 字符串（单行，无换行）；读取失败返回 null
     */
    public static String fileToBase64String(String path) {
        // Declared outside the try so the finally block can close it even when reading fails
        // partway.
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is held in memory, first as bytes and then as Base64 text about 4/3
            // that size; a 3 MB photo gives about 4 MB of text.
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream; a short read is copied by its real length.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                // A close failure is ignored because the result is already decided.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Uri 对应的本地文件路径：file:// 直接取路径，content:// 查询媒体库的 DATA 列；取不到返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Any exception from the provider, such as an unknown DATA column, is printed and
                // the method ends in null.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no such column.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor on every path, including the return inside
                // the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes, for example http, also end here.
        return null;
    }
}
