/*
 * Packs a BoxQRCodeActivity.scanTransfer call so AspectJ around-advice can proceed into it.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanTransferClosure extends AroundClosure {
    public ScanTransferClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must hold the activity first and the join point second.
        BoxQRCodeActivity.scanTransfer_aroundBody0((BoxQRCodeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
