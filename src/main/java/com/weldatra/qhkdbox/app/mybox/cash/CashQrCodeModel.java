/*
 * Model delegate with no members, named by the QR screen's router annotation; that screen gets its
 * data from the Intent.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import com.weldatra.mvp.model.IModelDelegate;

public class CashQrCodeModel implements IModelDelegate {
}
