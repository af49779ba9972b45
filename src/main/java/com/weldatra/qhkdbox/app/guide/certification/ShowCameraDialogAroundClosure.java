/*
 * Lets AspectJ around advice proceed into the showCameraDialog body of CertificationEVPIActivity,
 * taking that activity from state[0] and the join point from state[1], and always returning null.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCameraDialogAroundClosure extends AroundClosure {
  public ShowCameraDialogAroundClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CertificationEVPIActivity.showCameraDialog_aroundBody0((CertificationEVPIActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
