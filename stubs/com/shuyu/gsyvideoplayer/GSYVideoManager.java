// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not served): the one player that is playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Keeps the player that played last, so that it can be stopped from anywhere.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYBaseVideoPlayer currentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Allows urls of the app's own raw resources (android.resource://...). The platform's video
     * view plays them as they are, so nothing needs to change.
     */
    public void enableRawPlay(Context context) {
    }

    /** Called by a player when it starts; a player playing before is stopped. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    /** Stops and lets go of the player that is playing. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.currentPlayer != null) {
            manager.currentPlayer.release();
            manager.currentPlayer = null;
        }
    }
}
