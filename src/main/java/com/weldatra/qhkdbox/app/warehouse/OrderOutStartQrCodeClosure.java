/*
 * Lets the around advice on OrderOutWareHouseActivity's startQrCode continue into
 * startQrCodeInner. It uses the activity and join point saved in state, not the args passed to
 * run.
 */
package com.weldatra.qhkdbox.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that lets the permission aspect run startQrCodeInner once it decides the
 * call may proceed.
 */
public class OrderOutStartQrCodeClosure
  extends AroundClosure
{
  public OrderOutStartQrCodeClosure(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The casts and positions must match the args array built in startQrCode.
    OrderOutWareHouseActivity.startQrCodeInner((OrderOutWareHouseActivity)state[0], (JoinPoint)state[1]);
    // Always null, whatever startQrCodeInner does.
    return null;
  }
}
