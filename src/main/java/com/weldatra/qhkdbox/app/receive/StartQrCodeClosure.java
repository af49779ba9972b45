package com.weldatra.qhkdbox.app.receive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the values startQrCode packed and, when the permission aspect proceeds, passes them on
 * to startQrCodeBody.
 */
public class StartQrCodeClosure
  extends AroundClosure
{
  public StartQrCodeClosure(Object[] state)
  {
    super(state);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Reads the activity at index 0, unboxes the request code at index 1 and takes the join point
    // at index 2; null is returned because the wrapped method is void.
    BatchReceiveActivity.startQrCodeBody((BatchReceiveActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
