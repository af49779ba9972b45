/*
 * AspectJ around closure: run takes the CashSuccessActivity and join point stored in state, calls
 * dialHotLine_aroundBody0 with them, and returns null.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialHotLineClosure extends AroundClosure {

    public DialHotLineClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CashSuccessActivity.dialHotLine_aroundBody0((CashSuccessActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
