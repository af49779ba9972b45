/*
 * Base for transition listeners on API 21 and up, so a subclass can be passed wherever a
 * Transition.TransitionListener is needed.
 */
package com.weldatra.qhkdbox.app.guide.player.view;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * Transition listener whose callbacks all do nothing, so a caller overrides only the ones it needs.
 */
@TargetApi(21)
public abstract class OnTransitionListener implements Transition.TransitionListener {

    /**
     * An anonymous subclass that overrides only onTransitionEnd, for example, still satisfies the
     * whole interface.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
