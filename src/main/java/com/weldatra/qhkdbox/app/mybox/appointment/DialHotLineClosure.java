/*
 * Wraps the captured MakeBoxAppointmentSuccessActivity and JoinPoint as AspectJ closure state; run
 * ignores its own argument array and calls dialHotLine_aroundBody0 with the stored pair.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialHotLineClosure extends AroundClosure {
    public DialHotLineClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MakeBoxAppointmentSuccessActivity.dialHotLine_aroundBody0((MakeBoxAppointmentSuccessActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
