/*
 * Empty model; the reason screen needs no data beyond its string resource.
 */
package com.weldatra.qhkdbox.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyReasonModel implements IModelDelegate {
}
