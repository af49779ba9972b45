// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType (not served): how every player shows its video.
package com.shuyu.gsyvideoplayer.utils;

/**
 * The show type every player uses for its video.
 */
public class GSYVideoType {

    /** The video keeps its aspect ratio, centred in the player. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int TYPE = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }
}
