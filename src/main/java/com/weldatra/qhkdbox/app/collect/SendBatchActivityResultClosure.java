/*
 * Runs SendBatchActivity's wrapped onActivityResult body when an around aspect proceeds, using the
 * state array captured at construction.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 SendBatchActivity 中被切面包裹的 onActivityResult 方法体
 */
public class SendBatchActivityResultClosure extends AroundClosure {
    public SendBatchActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state2 = this.state;
        // Index 0 is the activity, 1 and 2 are boxed ints unwrapped by Conversions.intValue, 3 is
        // the Intent and 4 the JoinPoint.
        SendBatchActivity.onActivityResult_aroundBody0((SendBatchActivity) state2[0], Conversions.intValue(state2[1]), Conversions.intValue(state2[2]), (Intent) state2[3], (JoinPoint) state2[4]);
        return null;
    }
}
