// Stand-in for OkGo's FileCallback: saves the response body into a file in the app's (external)
// cache dir, named after the URL's last path segment, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

    @Override
    public File convertResponse(Response response) throws Throwable {
        Context context = OkGo.getInstance().getContext();
        // OkGo's FileCallback by default saves under a download folder on external storage and
        // takes the name from the Content-Disposition header before the URL; this stub uses the
        // cache dir and the URL's last segment only.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);

        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        long currentSize = 0;
        long start = System.nanoTime();
        long lastReport = 0;
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new StorageException(e.getMessage());
        }
        try (InputStream in = body.byteStream(); OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                o.write(buffer, 0, read);
                currentSize += read;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                    lastReport = now;
                    postProgress(totalSize, currentSize, start, now);
                }
            }
        }
        postProgress(totalSize, currentSize, start, System.nanoTime());
        return file;
    }

    private void postProgress(long totalSize, long currentSize, long start, long now) {
        final Progress progress = new Progress();
        progress.totalSize = totalSize;
        progress.currentSize = currentSize;
        progress.speed = currentSize * 1_000_000_000L / Math.max(1, now - start);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
