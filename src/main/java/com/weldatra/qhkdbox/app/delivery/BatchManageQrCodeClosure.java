/*
 * Lets AspectJ around-advice resume the advised startQrCode body of BatchManageActivity later,
 * using the arguments captured in the closure state.
 */
package com.weldatra.qhkdbox.app.delivery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BatchManageQrCodeClosure extends AroundClosure {
    public BatchManageQrCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = (Object[]) this.state;
        // The state order is fixed: index 0 holds the activity, index 1 the boxed int that
        // Conversions.intValue unwraps, and index 2 the join point. The args parameter is ignored.
        BatchManageActivity.startQrCode_aroundBody0((BatchManageActivity) closureState[0], Conversions.intValue(closureState[1]), (JoinPoint) closureState[2]);
        return null;
    }
}
