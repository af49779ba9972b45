/*
 * Empty model paired with the record list screen; it holds no state and sends no requests.
 */
package com.weldatra.qhkdbox.app.record;

import com.weldatra.mvp.model.IModelDelegate;

public class RecordListModel implements IModelDelegate{
}
