/*
 * Empty model; the emergency input screen needs no data access.
 */
package com.weldatra.qhkdbox.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyInputInfoModel implements IModelDelegate{
}
