/*
 * Empty model for the delivery option screen; it makes no requests.
 */
package com.weldatra.qhkdbox.app.delivery;

import com.weldatra.mvp.model.IModelDelegate;

public class DeliveryOptionModel implements IModelDelegate {


}
