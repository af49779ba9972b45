/*
 * Runs SendProListActivity's wrapped startQrCode body when an around aspect proceeds, using the
 * state array captured at construction.
 */
package com.weldatra.qhkdbox.app.collect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 SendProListActivity 中被切面包裹的 startQrCode 方法体
 */
public class SendProStartQrClosure extends AroundClosure {
    public SendProStartQrClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state2 = this.state;
        // Reads the {this, point} array built in startQrCode; args is ignored.
        SendProListActivity.startQrCode_aroundBody0((SendProListActivity) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
