/*
 * An AspectJ around-closure: when the advice proceeds, it calls
 * CaptureActivity.goPicture_aroundBody0 with the activity in state[0] and the join point in
 * state[1], and returns null.
 */
package com.weldatra.qhkdbox.app.capture;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoPictureClosure extends AroundClosure {
    public GoPictureClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureActivity.goPicture_aroundBody0((CaptureActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
