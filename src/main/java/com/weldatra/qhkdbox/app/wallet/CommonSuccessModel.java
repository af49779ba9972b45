package com.weldatra.qhkdbox.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * Model 层
 */
public class CommonSuccessModel implements IModelDelegate
{

}
