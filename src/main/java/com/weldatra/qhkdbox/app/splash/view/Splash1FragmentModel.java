/*
 * Empty model for the first splash page, with no state or requests.
 */
package com.weldatra.qhkdbox.app.splash.view;

import com.weldatra.mvp.model.IModelDelegate;

public class Splash1FragmentModel implements IModelDelegate {
}
