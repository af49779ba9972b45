/*
 * Model delegate for the payment result screen; it holds no data and makes no calls.
 */
package com.weldatra.qhkdbox.app.guide.result;

import com.weldatra.mvp.model.IModelDelegate;

public class DepositPayResultModel implements IModelDelegate {
}
