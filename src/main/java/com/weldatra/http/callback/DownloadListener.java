/*
 * Receives download events; percentage is a two-decimal value on a 0 to 100 scale.
 */
package com.weldatra.http.callback;

import java.io.File;

public  interface DownloadListener {

    void onStart();

    void onProgress(long totalSize, long currentSize, long speed, String percentage);

    void onSuccess(File file);

    void onError(String errorMsg);
}
