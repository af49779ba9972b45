/*
 * Keeps one process-wide emergency-unlock session that records the box id of the first box
 * scanned, so the session can be held to that box. getInstance creates the instance lazily. clear
 * drops the box after an unlock, and stop does the same before a new flow starts.
 */
package com.weldatra.qhkdbox.app.emergency;

/**
 * 紧急开锁会话：记住本次紧急开锁所刷到的第一个盒子(锁id)，
 * 同一会话内只能开这一个盒子。
 */
public class EmergencyLockSession {

    private static EmergencyLockSession sInstance;

    /**
     * 本次会话的盒子(锁id)，还没有刷到盒子时为null
     */
    private String mBoxId;

    private EmergencyLockSession() {
    }

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized EmergencyLockSession getInstance() {
        if (sInstance == null) {
            sInstance = new EmergencyLockSession();
        }
        return sInstance;
    }

    public String getBoxId() {
        return mBoxId;
    }

    public void setBoxId(String boxId) {
        mBoxId = boxId;
    }

    /**
     * 开锁完成后清掉盒子，下次紧急开锁可以开别的盒子
     */
    public void clear() {
        mBoxId = null;
    }

    /**
     * 结束之前的会话(进入新的紧急开锁流程前调用)，之前记下的盒子作废
     */
    public void stop() {
        // Nothing but the box id is held, so ending a session is the same as clearing it.
        clear();
    }
}
