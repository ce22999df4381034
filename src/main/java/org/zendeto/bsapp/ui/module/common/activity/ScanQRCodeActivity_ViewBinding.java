/*
 * Runs the toolbar base binding, then finds the ZXingView by id, failing if it is missing or of
 * another type. unbind calls the base unbind first and then clears the field.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.internal.Finder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class ScanQRCodeActivity_ViewBinding<T extends ScanQRCodeActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public ScanQRCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mZXingView = finder.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mZXingView = null;
  }
}
