/*
 * Empty model for the countdown splash screen, satisfying IModelDelegate.
 */
package com.weldatra.qhkdbox.app.splash;

import com.weldatra.mvp.model.IModelDelegate;

public class SplashTimeTaskModel implements IModelDelegate {
}
