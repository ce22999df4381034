/*
 * Binds AgreementActivity's single text view by id, after the base toolbar bindings. The lookup
 * throws if the layout lacks tv_agreement as a TextView, and unbind clears the field after the
 * base unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.widget.TextView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public AgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.mTvAgreement = null;
  }
}
