/*
 * Empty model for the success screen; it makes no requests.
 */
package com.weldatra.qhkdbox.app.delivery;

import com.weldatra.mvp.model.IModelDelegate;

public class DeliveryExpressSuccessModel implements IModelDelegate {
}
