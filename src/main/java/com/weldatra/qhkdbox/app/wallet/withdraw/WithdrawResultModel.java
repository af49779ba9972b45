/*
 * Empty model that only fills the model slot MVPRouter requires for the result screen.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import com.weldatra.mvp.model.IModelDelegate;

public class WithdrawResultModel implements IModelDelegate {

}
