/*
 * Connects MyConnectionActivity to its layout. The constructor looks up the list, the two filter
 * labels and the search field into the activity's fields, and attaches click listeners that
 * forward to its onViewClicked methods. unbind undoes this by nulling the fields and detaching the
 * listeners, so the activity no longer holds its views.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class MyConnectionActivity_ViewBinding<T extends MyConnectionActivity> extends BaseRvActivity_ViewBinding<T> {
  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131230987;
  private View view2131230988;
  private View view2131231200;

  public MyConnectionActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", NoEmojiEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    view2131230987 = view;
    // Debouncing listeners drop rapid repeat clicks. Both filter rows call the View-taking
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The search button calls the no-argument overload instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyConnectionActivity target = (MyConnectionActivity) this.target;
    super.unbind();

    target.mRvList = null;
    target.mTvArea = null;
    target.mTvIndustry = null;
    target.mEtSearch = null;

    // Each listener is removed before its view reference is dropped, so no callback is left that
    // could reach the unbound activity.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
  }
}
