/*
 * Wires MyResGroupDetailFragment's fields and click handlers to its layout. The notice text, new
 * button, show-more text and search text each get a debouncing listener that calls onViewClicked,
 * onNew, onMore or onSearch. The tab layout, pager, hot-key flow layout and need-deal button are
 * only assigned. unbind clears all eight fields and detaches the four listeners it attached.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.LimitLinesFlowLayout;

public class MyResGroupDetailFragment_ViewBinding<T extends MyResGroupDetailFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The notice view, kept so unbind can detach its onViewClicked listener.
   */
  private View view2131297984;

  /**
   * The new button, kept so unbind can detach its onNew listener.
   */
  private View view2131296853;

  /**
   * The search view, assigned in the constructor; it holds the onSearch listener.
   */
  private View view2131298045;

  /**
   * The show-more view, assigned in the constructor; it holds the onMore listener.
   */
  private View view2131298053;

  public MyResGroupDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A single lookup feeds both the field and the listener, so a missing view throws with both
    // field and method named in the message.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onViewClicked'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view2131297984 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first is
    // handled, so a quick double tap on the notice opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTlTitle = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", TabLayout.class);
    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mFlHotKey = finder.findRequiredViewAsType(source, R.id.fl_hot_key, "field 'mFlHotKey'", LimitLinesFlowLayout.class);
    view = finder.findRequiredView(source, R.id.ib_new, "field 'mIbNew' and method 'onNew'");
    target.mIbNew = finder.castView(view, R.id.ib_new, "field 'mIbNew'", ImageButton.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNew();
      }
    });
    target.mIbNeedDeal = finder.findRequiredViewAsType(source, R.id.ib_need_deal, "field 'mIbNeedDeal'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'mTvShowMore' and method 'onMore'");
    target.mTvShowMore = finder.castView(view, R.id.tv_show_more, "field 'mTvShowMore'", TextView.class);
    view2131298053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mTvNotice = null;
    target.mTlTitle = null;
    target.mVpContent = null;
    target.mFlHotKey = null;
    target.mIbNew = null;
    target.mIbNeedDeal = null;
    target.mTvShowMore = null;
    target.mTvSearch = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable.
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
  }
}
