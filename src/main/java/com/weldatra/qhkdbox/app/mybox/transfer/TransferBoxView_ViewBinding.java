/*
 * Connects TransferBoxView's annotated fields to the views of its layout. The constructor looks up
 * each id in the given root view, checks the view's type and stores it in the matching field;
 * unbind clears those fields again. A binding can be unbound only once, and a second call throws.
 */
package com.weldatra.qhkdbox.app.mybox.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransferBoxView_ViewBinding implements Unbinder {
  private TransferBoxView target;

  @UiThread
  public TransferBoxView_ViewBinding(TransferBoxView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTransferToWho = Utils.findRequiredViewAsType(source, R.id.tv_transfer_to_who, "field 'mTvTransferToWho'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtBoxCount = Utils.findRequiredViewAsType(source, R.id.et_box_count, "field 'mEtBoxCount'", EditText.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBoxView target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvTransferToWho = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mEtBoxCount = null;
    target.mBtnSure = null;
  }
}
