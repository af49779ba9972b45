/*
 * Empty model for the last splash page, with no state or requests.
 */
package com.weldatra.qhkdbox.app.splash.view;

import com.weldatra.mvp.model.IModelDelegate;

public class Splash3FragmentModel implements IModelDelegate {
}
