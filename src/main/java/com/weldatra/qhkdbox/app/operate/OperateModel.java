/*
 * Empty model delegate, because the operations menu needs no data source of its own.
 */
package com.weldatra.qhkdbox.app.operate;

import com.weldatra.mvp.model.IModelDelegate;

public class OperateModel implements IModelDelegate{

}
