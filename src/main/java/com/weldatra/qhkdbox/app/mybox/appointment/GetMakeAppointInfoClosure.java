/*
 * Holds the arguments of a getMakeAppointInfo call as AspectJ closure state; run unpacks the
 * activity, two numbers unboxed to double through Conversions, a String and the JoinPoint, then
 * calls getMakeAppointInfo_aroundBody0.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetMakeAppointInfoClosure extends AroundClosure {
    public GetMakeAppointInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MakeBoxAppointmentActivity.getMakeAppointInfo_aroundBody0((MakeBoxAppointmentActivity)state[0], Conversions.doubleValue(state[1]), Conversions.doubleValue(state[2]), (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}
