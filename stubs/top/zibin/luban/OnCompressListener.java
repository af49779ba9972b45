// Stands in for Luban's top.zibin.luban.OnCompressListener (top.zibin:Luban, not served).
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when an image's compression starts, and its result.
 */
public interface OnCompressListener {

    void onStart();

    /** file: the compressed image, or the original when it was not compressed. */
    void onSuccess(File file);

    void onError(Throwable e);
}
