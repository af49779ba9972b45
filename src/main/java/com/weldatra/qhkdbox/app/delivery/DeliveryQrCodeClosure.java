/*
 * Lets AspectJ around-advice resume the advised startQrCode body of DeliveryActivity from the
 * saved closure state.
 */
package com.weldatra.qhkdbox.app.delivery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliveryQrCodeClosure extends AroundClosure {
    public DeliveryQrCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State index 0 must hold the activity and index 1 the join point. The result is always
        // null.
        DeliveryActivity.startQrCode_aroundBody0((DeliveryActivity) ((Object[]) this.state)[0], (JoinPoint) this.state[1]);
        return null;
    }
}
