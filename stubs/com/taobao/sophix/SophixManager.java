// Stand-in for Sophix's SophixManager (hot-fix): there is no patch server here, so no patch is ever loaded.
package com.taobao.sophix;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    /** Status code Sophix reports when the server has no newer patch. */
    private static final int CODE_REQ_NOUPDATE = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean enableDebug;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The key decrypts downloaded patches; with no patches it is not needed. */
    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads a patch stored by an earlier query; none is ever stored, so nothing loads and nothing is reported. */
    public void initialize() {
        if (enableDebug) {
            Log.d("Sophix", "initialize, app version " + appVersion + ", no local patch");
        }
    }

    /** Asks the patch server for a newer patch: the answer, on the main thread, is always "no update". */
    public void queryAndLoadNewPatch() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoad(0, CODE_REQ_NOUPDATE, "no new patch for version " + appVersion, 0);
            }
        });
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
