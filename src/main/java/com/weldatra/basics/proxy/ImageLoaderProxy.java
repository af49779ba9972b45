/*
 * Wraps Glide so the app can load images from a URL string, File, Bitmap or Drawable into an
 * ImageView or hand the result to a callback, optionally with centre crop and placeholder or error
 * drawables. The shorter loadHeaderImageFromUrl overloads chain down to the five-argument form and
 * fill in default_img. The cache helpers clear Glide's disk cache on a background thread, or
 * measure it by walking its folder recursively and formatting the byte total. Pausing and resuming
 * forward to the Glide request manager for the given context. The class keeps no fields, so calls
 * share no state here.
 */
package com.weldatra.basics.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.weldatra.basics.R;

import java.io.File;
import java.math.BigDecimal;

/**
 * 图片加载
 */
public class ImageLoaderProxy {


    /**
     * 清除缓存
     *
     * @param context
     * @param clearCacheCallback
     */
    public static void clearCache(final Context context, final OnClearCacheCallback clearCacheCallback) {
        // A plain new thread is used because Glide requires clearDiskCache to run off the main
        // thread. Both callbacks therefore run on this worker thread, not the UI thread, so a
        // caller that touches views must switch threads first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With a null context neither callback fires and the thread simply ends.
                    if (context != null) {
                        Glide.get(context).clearDiskCache();
                        // Success is reported only when clearDiskCache returned without throwing.
                        if (clearCacheCallback != null) {
                            clearCacheCallback.onClearCacheSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (clearCacheCallback != null) {
                        // The message passed on may be null, because not every exception carries
                        // one.
                        clearCacheCallback.onClearCacheFailed(e.getLocalizedMessage());
                    }
                }

            }
        }).start();
    }


    /**
     * 获得缓存文件的大小
     *
     * @param context 上下文对象，通过该对象获得应用缓存目录
     * @return
     */
    public static String getCacheSize(Context context) {
        try {
            // The path joins the app cache directory with Glide's default disk cache folder name.
            // A null context throws here, and the catch block below turns that into an empty
            // string.
            String cacheDir = context.getCacheDir() + "/image_manager_disk_cache";
            long folderSize = getFolderSize(new File(cacheDir));
            return getFormatSize(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty string is what callers receive on any failure, so it must be handled apart
        // from a formatted size.
        return "";
    }


    /**
     * 取得文件大小
     *
     * @param file
     * @return
     */
    private static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null when the path is missing or is not a directory.
            // fileList.length then throws, the catch block absorbs it, and the size is 0, so an
            // absent cache folder reads as 0 bytes.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Subfolders are summed by recursion. An exception partway through a folder
                    // stops the rest of that loop, but the bytes counted so far are still
                    // returned.
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }


    /**
     * 格式化单位,B,KB,MB,GB,TB
     *
     * @param size
     * @return
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1 before
        // the next division drops below 1. For 1536 bytes, kiloByte is 1.5 and megaByte is about
        // 0.0015, so the result is "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Bytes are not rounded, and the double is concatenated as it stands, so 512 bytes
            // gives "512.0Byte".
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the rounding work on the shortest decimal form
            // of the double. A value of 2.345 becomes "2.35" with HALF_UP, whereas its exact
            // binary value would round down to 2.34.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";

        }

        // Unlike the three branches above, this BigDecimal is built straight from the double's
        // binary value rather than from its string form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }


    /**
     * Load header image
     *
     * @param context   Context
     * @param resource  Resource
     * @param imageView ImageView
     */
    public static void loadHeaderImageFromUrl(Context context, String resource, ImageView imageView) {
        // default_img serves as both the loading placeholder and the error image by way of the
        // overload chain.
        loadHeaderImageFromUrl(context, resource, imageView, R.drawable.default_img);
    }


    /**
     * Load header image
     *
     * @param context            Context
     * @param resource           Resource
     * @param imageView          ImageView
     * @param loadingImageId     Loading ImageId
     */
    public static void loadHeaderImageFromUrl(Context context, String resource, ImageView imageView, @DrawableRes int loadingImageId) {
        // The given loading image is used, and default_img is passed as the error image.
        loadHeaderImageFromUrl(context, resource, imageView, loadingImageId, R.drawable.default_img);
    }


    /**
     * Load header image
     *
     * @param context     Context
     * @param resource    Resource
     * @param imageView   ImageView
     * @param loadingImageId Loading ImageId
     * @param loadingErrorImageId Loading error ImageId
     */
    public static void loadHeaderImageFromUrl(Context context, String resource, ImageView imageView, @DrawableRes int loadingImageId, @DrawableRes int loadingErrorImageId) {
        // Glide.with ties the request to the lifecycle of the context. The placeholder shows until
        // the load finishes, and the error drawable replaces it if the load fails.
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .placeholder(loadingImageId)
                .error(loadingErrorImageId)
                .into(imageView);
    }


    /**
     * Load image from file
     *
     * @param context   Context
     * @param resource  Resource
     * @param imageView ImageView
     */
    public static void loadImageFromFile(Context context, File resource, ImageView imageView) {
        // No crop, placeholder or error image is set, so the view shows nothing until the file
        // decodes and shows nothing if it fails.
        Glide.with(context)
                .load(resource)
                .into(imageView);
    }


    /**
     * Load image from file
     *
     * @param context            Context
     * @param resource           Resource
     * @param imageView          ImageView
     * @param loadingImageId     Loading ImageId
     * @param loadingErrorImageId Loading error ImageId
     */
    public static void loadImageFromFile(Context context, File resource, ImageView imageView, @DrawableRes int loadingImageId, @DrawableRes int loadingErrorImageId) {
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .placeholder(loadingImageId)
                .error(loadingErrorImageId)
                .into(imageView);
    }


    /**
     * Load image from url
     *
     * @param context   Context
     * @param resource  Resource
     * @param imageView ImageView
     */
    public static void loadImageFromUrl(Context context, String resource, ImageView imageView) {
        // The image is centre-cropped, but without a placeholder the view stays as it was until
        // the load completes.
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .into(imageView);
    }


    /**
     * Load image from url
     *
     * @param context               Context
     * @param resource              Resource
     * @param imageView             ImageView
     * @param loadingImageId        Loading ImageId
     * @param loadingErrorImageId   Loading error ImageId
     */
    public static void loadImageFromUrl(Context context, String resource, ImageView imageView, @DrawableRes int loadingImageId, @DrawableRes int loadingErrorImageId) {
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .placeholder(loadingImageId)
                .error(loadingErrorImageId)
                .into(imageView);
    }

    /**
     * 下载图片
     *
     * @param context
     * @param resource
     * @param loadDrawableCallback
     */
    public static void loadImageFromUrl(Context context, String resource, final OnLoadDrawableCallback loadDrawableCallback) {
        // SimpleTarget is not bound to a view, so Glide cannot take a size from an ImageView. The
        // callback fires only on success, because no failure handler is overridden.
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (loadDrawableCallback != null) {
                            loadDrawableCallback.onLoadDrawable(drawable);
                        }
                    }

                });


    }


    /**
     * 下载图片
     *
     * @param context
     * @param resource
     * @param imageView
     * @param loadingImageId
     * @param loadingErrorImageId
     */
    public static void loadImageFromUrlSize(Context context, String resource, final ImageView imageView, @DrawableRes int loadingImageId, @DrawableRes int loadingErrorImageId) {
        // Both listener methods return false, so Glide still applies its normal handling: the
        // error drawable is shown on failure and the loaded drawable is set into imageView on
        // success.
        Glide.with(context).load(resource).centerCrop().placeholder(loadingImageId).error(loadingErrorImageId).listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //需求：要动态改变imageView的大小
                target.getSize(new SizeReadyCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        // getSize reports the size Glide resolved for the target, and that size is
                        // written into the view's layout params as fixed pixel values. This
                        // assumes imageView already has layout params; null params would throw
                        // here.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                    }
                });
                // Returning false lets Glide go on to put the drawable into imageView after the
                // resize has been requested.
                return false;
            }
        }).into(imageView);
    }


    /**
     * load Image with bitmap
     *
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void loadImageWithBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // The bitmap is loaded through Glide with no crop, placeholder or error image.
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * load Image with drawable
     *
     * @param context
     * @param drawable
     * @param imageView
     */
    public static void loadImageWithDrawable(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }


    /**
     * 暂停加载图片
     *
     * @param context
     */
    public static void pauseLoadImages(Context context) {
        try {
            if (context != null) {
                // Requests paused here stay paused until resumeLoadImages is called with a context
                // that maps to the same request manager. A null context is ignored, and any
                // exception from Glide.with is printed and swallowed.
                Glide.with(context).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 恢复加载图片
     *
     * @param context
     */
    public static void resumeLoadImages(Context context) {
        try {
            if (context != null) {
                // This restarts the requests paused through the same request manager. Its null and
                // exception handling matches pauseLoadImages.
                Glide.with(context).resumeRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //回调
    public interface OnLoadDrawableCallback {

        /**
         * This is called only after a successful load in the callback overload of
         * loadImageFromUrl. It receives the GlideDrawable as a plain Drawable.
         */
        void onLoadDrawable(Drawable drawable);

    }


    //回调接口
    public interface OnClearCacheCallback {
        /**
         * This is called on the worker thread that clearCache starts, never on the UI thread.
         */
        void onClearCacheSuccess();

        /**
         * This also runs on that worker thread, and the message may be null.
         */
        void onClearCacheFailed(String message);
    }


}
