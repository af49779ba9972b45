/*
 * Empty model delegate; the result screen reads from the cache instead.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class ApplyRefundResultModel implements IModelDelegate {

}
