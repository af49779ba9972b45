package com.weldatra.qhkdbox.app.settings.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original body of DeviceAddActivity's getLockList.
 */
public class GetLockListClosure extends AroundClosure {
    public GetLockListClosure(Object[] state) {
        super(state);
    }

    /**
     * The state array is expected to hold the activity at index 0 and the join point at index 1.
     * The body returns nothing, so the result is always null.
     */
    @Override
    public Object run(Object[] inState) {
        Object[] state = this.state;
        DeviceAddActivity.getLockList_aroundBody0((DeviceAddActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
