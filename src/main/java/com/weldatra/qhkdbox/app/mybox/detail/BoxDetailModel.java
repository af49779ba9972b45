/*
 * Model delegate for the box detail screen with no members, so it only satisfies the
 * IModelDelegate type the routing annotation needs.
 */
package com.weldatra.qhkdbox.app.mybox.detail;

import com.weldatra.mvp.model.IModelDelegate;

public class BoxDetailModel implements IModelDelegate {
}
