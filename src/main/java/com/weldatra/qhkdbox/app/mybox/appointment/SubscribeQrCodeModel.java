/*
 * Empty model delegate; the QR code page holds no model state.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import com.weldatra.mvp.model.IModelDelegate;

public class SubscribeQrCodeModel implements IModelDelegate {
}
