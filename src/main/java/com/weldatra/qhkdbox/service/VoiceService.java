/*
 * Plays one short sound chosen by the start intent's "voice_type" extra, then stops itself. Each
 * start request ends with stopSelf(startId), and that call stops the service only when startId is
 * the latest start, so an earlier sound finishing does not stop the service while a later one is
 * still playing.
 */
package com.weldatra.qhkdbox.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.weldatra.qhkdbox.R;

/**
 * 播放提示音：extra "voice_type" 为0时播放成功提示音，为1时播放失败提示音，播放完后结束。
 */
public class VoiceService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent and a missing extra both give -1, which falls to the unknown-type branch.
        int voiceType = intent == null ? -1 : intent.getIntExtra("voice_type", -1);
        int soundRes;
        if (voiceType == 0) {
            soundRes = R.raw.voice_service_ok;
        } else if (voiceType == 1) {
            soundRes = R.raw.voice_service_fail;
        } else {
            stopSelf(startId);
            // Unknown types end this request at once, and START_NOT_STICKY means the system does
            // not recreate the service after its process is killed.
            return START_NOT_STICKY;
        }
        // MediaPlayer.create returns null when the sound cannot be prepared
        MediaPlayer player = MediaPlayer.create(this, soundRes);
        if (player == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The player is released and the request ended only when playback completes; releasing
        // earlier would cut the sound off.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                stopSelf(startId);
            }
        });
        player.start();
        // Returns immediately, and playback goes on asynchronously inside the player.
        return START_NOT_STICKY;
    }
}
