/*
 * Empty model for the balance account screen, which reads its data from the cache instead.
 */
package com.weldatra.qhkdbox.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

public class BalanceAccountModel implements IModelDelegate
{
}
