/*
 * Runs CollectExpressQrPayView's wrapped createQRCode body when an around aspect proceeds, reading
 * its arguments from the state array captured at construction.
 */
package com.weldatra.qhkdbox.app.collect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 CollectExpressQrPayView 中被切面包裹的 createQRCode 方法体
 */
public class ExpressQrCodeClosure extends AroundClosure {
    public ExpressQrCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state2 = this.state;
        // Expected order is view, String, boxed int (unwrapped by Conversions.intValue), then
        // JoinPoint; args is ignored.
        CollectExpressQrPayView.createQRCode_aroundBody0((CollectExpressQrPayView) state2[0], (String) state2[1], Conversions.intValue(state2[2]), (JoinPoint) state2[3]);
        return null;
    }
}
