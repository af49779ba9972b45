/*
 * Empty model for the second splash page, with no state or requests.
 */
package com.weldatra.qhkdbox.app.splash.view;

import com.weldatra.mvp.model.IModelDelegate;

public class Splash2FragmentModel implements IModelDelegate {
}
