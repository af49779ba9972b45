/*
 * Empty model delegate for the unbind-device screen, with no data or requests.
 */
package com.weldatra.qhkdbox.app.settings.device;

import com.weldatra.mvp.model.IModelDelegate;

public class UnbindDeviceModel implements IModelDelegate {
}
