/*
 * Has no members; the refund screen sends no requests through it.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class RefundDepositModel implements IModelDelegate {
}
