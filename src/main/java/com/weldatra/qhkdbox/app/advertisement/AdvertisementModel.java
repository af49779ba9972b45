/*
 * Empty model for the advertisement screen; it holds no data or logic.
 */
package com.weldatra.qhkdbox.app.advertisement;

import com.weldatra.mvp.model.IModelDelegate;

public class AdvertisementModel implements IModelDelegate {
}
