/*
 * Lets AspectJ around advice proceed into CertificationActivity's goScan body, reading the
 * activity from state[0] and the join point from state[1]; it always returns null.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoScanAroundClosure extends AroundClosure {
  public GoScanAroundClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CertificationActivity.goScan_aroundBody0((CertificationActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
