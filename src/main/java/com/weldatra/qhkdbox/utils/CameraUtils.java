/*
 * Starts the system camera or gallery for a result, and turns a gallery result into a file path
 * through FileUtils.getRealPathFromUri. Both openers return at once; the photo or the pick arrives
 * later in the caller's onActivityResult under the given request code.
 */
package com.weldatra.qhkdbox.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、从相册选图工具类
 */
public class CameraUtils {

    /**
     * 打开系统相机拍照，照片写入 out(经清单的FileProvider给出，准许相机写入)；结果回到 onActivityResult(requestCode)
     */
    public static void openCamera(Activity activity, File out, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider", so the manifest provider must
        // use that authority and its paths must cover out's location; otherwise getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", out));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相册选择一张图片；结果回到 onActivityResult(requestCode)
     */
    public static void openPictures(Activity activity, int requestCode) {
        // setDataAndType sets the same Uri the constructor set and adds the image type filter.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册选图结果的文件路径；没有数据或无法解析时返回 null
     */
    public static String handleOpenPicturesResult(Activity activity, Intent data) {
        // A cancelled pick comes back with null data or no Uri, and both return null before any
        // path lookup.
        if (data == null || data.getData() == null) {
            return null;
        }
        return FileUtils.getRealPathFromUri(activity, data.getData());
    }
}
