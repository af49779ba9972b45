/*
 * Wraps the SOS dialing call on MainActivity as an AspectJ around-closure: run ignores its own
 * arguments and calls the original body with the stored activity and join point.
 */
package com.weldatra.qhkdbox.app.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialSosMobileClosure extends AroundClosure {
    public DialSosMobileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity.dialSOSMobile_aroundBody0((MainActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
