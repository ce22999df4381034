/*
 * Assigns the intro fragment's amount text, remark text and WebView from its layout after the base
 * class binding has run. unbind lets the base class release its part first and then clears these
 * three fields.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseCacheFragment_ViewBinding;

public class MyResGroupIntroFragment_ViewBinding<T extends MyResGroupIntroFragment>
    extends BaseCacheFragment_ViewBinding<T> {
  public MyResGroupIntroFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each find fails at bind time if the layout lacks the id or holds another view type.
    target.mTvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvAmount = null;
    target.mTvIntro = null;
    target.mWvDetail = null;
  }
}
