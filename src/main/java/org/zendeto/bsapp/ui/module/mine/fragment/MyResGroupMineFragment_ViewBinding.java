/*
 * Connects the nine view fields of MyResGroupMineFragment to its layout and wires eight clickable
 * views to its handlers, each through a debounced listener. The constructor first lets the base
 * binding run, then looks up every view as required, so a missing id fails at bind time rather
 * than at first use. Each clickable view is kept in its own field so that unbind can remove its
 * listener. unbind nulls the fields and detaches all eight listeners.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class MyResGroupMineFragment_ViewBinding<T extends MyResGroupMineFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * There is one field per clickable view, used as named. unbind uses each one to detach the
   * listener set here.
   */
  private View view2131297841;
  private View view2131297873;
  private View view2131297842;
  private View view2131297874;
  private View view2131298070;
  private View view2131297825;
  private View view2131297962;
  private View view2131298022;

  public MyResGroupMineFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // tv_credit is both a bound field and a click source, so a single lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'tv_credit' and method 'onCredit'");
    target.tv_credit = finder.castView(view, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    view2131297841 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, so a rapid double tap runs onCredit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exper, "field 'tv_exper' and method 'onExper'");
    target.tv_exper = finder.castView(view, R.id.tv_exper, "field 'tv_exper'", TextView.class);
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExper();
      }
    });
    // The remaining fields only display data, so they are fetched and cast in one step with no
    // listener.
    target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_deal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    target.tv_introduction = finder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_f2f = finder.findRequiredViewAsType(source, R.id.tv_f2f, "field 'tv_f2f'", TextView.class);
    target.tv_member_date = finder.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    // The label views have no field, only a kept listener. They call the same handlers as the
    // value views above, so tapping a label acts the same as tapping its value.
    view = finder.findRequiredView(source, R.id.tv_credit_text, "method 'onCredit'");
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exper_text, "method 'onExper'");
    view2131297874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExper();
      }
    });
    // tv_submit_form calls onIntroduction even though the names differ; the binding goes by id,
    // not by name.
    view = finder.findRequiredView(source, R.id.tv_submit_form, "method 'onIntroduction'");
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroduction();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_info, "method 'onCompany'");
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_activity, "method 'onMyActivity'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_form, "method 'onMyReceived'");
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyReceived();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the nulling below works on a local reference.
    T target = this.target;
    super.unbind();

    target.tv_credit = null;
    target.tv_exper = null;
    target.civ_avatar = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_deal = null;
    target.tv_introduction = null;
    target.tv_f2f = null;
    target.tv_member_date = null;

    // Listeners are removed from the stored views so they stop calling back into the fragment
    // after unbind.
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131297874.setOnClickListener(null);
    view2131297874 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
  }
}
