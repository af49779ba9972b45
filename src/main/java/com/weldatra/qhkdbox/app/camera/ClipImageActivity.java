/*
 * Lets the user crop an image and returns the crop as a file. The intent's data is loaded into one
 * of two ClipViewLayout instances, circle or rectangle, chosen by the "type" extra, and the other
 * is hidden. On OK, saveClipImage asks that layout for the cropped bitmap and writes it as a JPEG
 * into the app cache directory. It then finishes with RESULT_OK and a file Uri as the result data;
 * Cancel finishes with no result.
 */
package com.weldatra.qhkdbox.app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.camera.view.ClipViewLayout;
import com.weldatra.qhkdbox.base.BaseActivity;
import com.weldatra.qhkdbox.utils.FileUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：intent 的 data 是要裁的图片，extra "type" 为 1 时用圆形裁剪框，否则用矩形框。
 * 确定后把裁出的图存进缓存目录，以 RESULT_OK 返回，data 为裁剪结果的 file Uri。
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private ClipViewLayout mClipViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        // Defaults to 1, so an intent without "type" gets the circular frame; any other value,
        // such as 2, gets the rectangle.
        int type = getIntent().getIntExtra("type", 1);
        ClipViewLayout circle = (ClipViewLayout) findViewById(R.id.clip_image_circle_layout);
        ClipViewLayout rectangle = (ClipViewLayout) findViewById(R.id.clip_image_rectangle_layout);
        // Only the layout of the asked-for frame shape is shown and loaded.
        if (type == 1) {
            mClipViewLayout = circle;
            rectangle.setVisibility(View.GONE);
        } else {
            mClipViewLayout = rectangle;
            circle.setVisibility(View.GONE);
        }
        // The image Uri goes only to the chosen layout; the hidden one is left without an image.
        mClipViewLayout.setImageSrc(getIntent().getData());
        findViewById(R.id.clip_image_cancel_tv).setOnClickListener(this);
        findViewById(R.id.clip_image_ok_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clip_image_cancel_tv:
                finish();
                break;
            case R.id.clip_image_ok_tv:
                saveClipImage();
                break;
        }
    }

    private void saveClipImage() {
        Bitmap bitmap = mClipViewLayout.getClipBitmap();
        // A null bitmap from the layout stops the save with a toast and keeps this screen open.
        if (bitmap == null) {
            ToastUtils.showCommonToastFromBottom(this, "裁剪失败，请重选图片");
            return;
        }
        // Files are named clip_<millis>.jpg inside getCacheDir, so each confirm writes a new file.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileUtils.createFile(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest value Bitmap.compress accepts for JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ToastUtils.showCommonToastFromBottom(this, "裁剪失败，请重选图片");
            return;
        } finally {
            // Recycled on every path through the try, after compress has used it, so the bitmap
            // from getClipBitmap cannot be used again after this method.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent intent = new Intent();
        // The result is a file Uri pointing at the cache file, not a content Uri.
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }
}
