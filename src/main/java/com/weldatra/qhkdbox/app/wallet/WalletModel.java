/*
 * Empty model for the wallet screen, which loads no data of its own.
 */
package com.weldatra.qhkdbox.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

public class WalletModel implements IModelDelegate
{
}
