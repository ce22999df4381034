/*
 * Finds each required view in the info fragment's layout, assigns it to the matching field, and
 * wires three clickable views to onIntro, onMember and onMap. unbind reverses this by clearing the
 * fields and detaching the listeners, so the fragment no longer holds views after its layout is
 * gone. The ids and field names here must stay in step with the fragment's annotations and its
 * layout. A missing or differently typed view makes the find calls fail during construction.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.AutoPollRecyclerView;

public class MyResGroupInfoFragment_ViewBinding<T extends MyResGroupInfoFragment>
    extends BaseFragment_ViewBinding<T> {
  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View tvIntroView;

  private View tvMemberView;

  private View tvMapView;

  public MyResGroupInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mAutoPollRecyclerView = finder.findRequiredViewAsType(source, R.id.aprv_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_year_total = finder.findRequiredViewAsType(source, R.id.tv_year_total, "field 'tv_year_total'", TextView.class);
    target.tv_month_total = finder.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tv_month_total'", TextView.class);
    target.tv_recommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_member_count = finder.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
    target.tv_f2f = finder.findRequiredViewAsType(source, R.id.tv_f2f, "field 'tv_f2f'", TextView.class);
    target.tv_year_total_text = finder.findRequiredViewAsType(source, R.id.tv_year_total_text, "field 'tv_year_total_text'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_intro, "method 'onIntro'");
    tvIntroView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member, "method 'onMember'");
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMember();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_map, "method 'onMap'");
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so this method does not depend on what the
    // base unbind leaves behind.
    T target = this.target;
    super.unbind();

    target.mAutoPollRecyclerView = null;
    target.iv_cover = null;
    target.tv_total = null;
    target.tv_year_total = null;
    target.tv_month_total = null;
    target.tv_recommend = null;
    target.tv_member_count = null;
    target.tv_f2f = null;
    target.tv_year_total_text = null;

    // Detaching the listeners drops the references to the fragment that the anonymous click
    // handlers hold.
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
