/*
 * Empty model for the cancel-success screen; it holds no state.
 */
package com.weldatra.qhkdbox.app.collect;

import com.weldatra.mvp.model.IModelDelegate;

public class CollectExpressCancelSuccessModel implements IModelDelegate {
}
