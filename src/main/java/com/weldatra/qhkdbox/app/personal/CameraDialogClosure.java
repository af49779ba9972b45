/*
 * AspectJ around-closure that, when run, unpacks its captured state and calls
 * PersonalInfoActivity.showCameraDialog_aroundBody0 with the activity and join point.
 */
package com.weldatra.qhkdbox.app.personal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraDialogClosure extends AroundClosure {
    public CameraDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the activity at index 0 and the JoinPoint at index 1, because
        // both are cast without checks.
        PersonalInfoActivity.showCameraDialog_aroundBody0((PersonalInfoActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
