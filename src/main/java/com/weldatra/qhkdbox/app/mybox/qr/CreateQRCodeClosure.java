/*
 * Packs the arguments of a BoxQRCodeView.createQRCode call so AspectJ around-advice can proceed
 * into the underlying method body.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateQRCodeClosure extends AroundClosure {
    public CreateQRCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expected state order: target view, string, boxed int, join point; other orders fail the
        // casts.
        BoxQRCodeView.createQRCode_aroundBody0((BoxQRCodeView) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
