/*
 * Empty model delegate; this screen loads no data through a model.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class ApplyRefundDepositModel implements IModelDelegate {

}
