/*
 * Model for the pay account info screen; it declares no requests.
 */
package com.weldatra.qhkdbox.app.pay;

import com.weldatra.mvp.model.IModelDelegate;

public class PayAccountInfoModel implements IModelDelegate {
}
