/*
 * Adapts the aspect's around closure to BleListActivity, reading the activity and the join point
 * from state and passing both to loadLockListBody.
 */
package com.weldatra.qhkdbox.app.blelist;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadLockClosure extends AroundClosure {
    public LoadLockClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BleListActivity activity = (BleListActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        BleListActivity.loadLockListBody(activity, joinPoint);
        return null;
    }

}
