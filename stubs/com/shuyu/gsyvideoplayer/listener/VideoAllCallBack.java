// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (not served).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told about a player's playback; objects[0] is the title.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
