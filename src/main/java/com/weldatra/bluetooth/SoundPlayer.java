/*
 * Creates MediaPlayer instances from a sound resource that release themselves once playback
 * completes. It also stops and releases a player on request, and passing null does nothing.
 */
package com.weldatra.bluetooth;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

    public static MediaPlayer create(Context context,int soundRes){
        MediaPlayer mp = MediaPlayer.create(context, soundRes);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releasing here means the returned player must not be used after playback ends.
                release(mediaPlayer);
            }
        });
        return mp;
    }

    public static void release(MediaPlayer mp) {
        if (mp != null) {
            if (mp.isPlaying()) mp.stop();
            mp.release();
        }
    }


}
