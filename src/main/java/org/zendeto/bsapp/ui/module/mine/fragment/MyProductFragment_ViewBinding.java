/*
 * Binds a MyProductFragment's image grid, product description, description title and link text
 * into its fields, and sends clicks on the link text to the fragment's onViewClicked. The
 * constructor lets the base binding run first, then looks up each view in source, and Butter Knife
 * throws if a required view is missing or has the wrong type. unbind undoes this: it clears the
 * four fields and detaches the link listener.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;

public class MyProductFragment_ViewBinding<T extends MyProductFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Keeps the link view so unbind can still remove its click listener after target.mTvLink has
   * been nulled.
   */
  private View view2131297943;

  public MyProductFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mGvImg = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", NineGridImageView.class);
    target.mTvProductDesc = finder.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvProductDesc'", TextView.class);
    target.mTvDescTitle = finder.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'mTvDescTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = finder.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below can be cleared whatever super.unbind() does to the
    // stored target.
    T target = this.target;
    super.unbind();

    target.mGvImg = null;
    target.mTvProductDesc = null;
    target.mTvDescTitle = null;
    target.mTvLink = null;

    view2131297943.setOnClickListener(null);
    view2131297943 = null;
  }
}
