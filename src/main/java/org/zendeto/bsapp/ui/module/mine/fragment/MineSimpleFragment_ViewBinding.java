/*
 * Binds MineSimpleFragment's views and listeners through ButterKnife's Finder. The constructor
 * first lets BaseFragment_ViewBinding bind its part. It then looks up each required view in
 * source, stores it in the fragment's package-visible fields, and attaches listeners. Clicks go to
 * target.onViewClicked(View), and check changes on two radio buttons go to target.onChecked. Each
 * view that gets a listener is also kept in a private field here, so unbind can detach the
 * listener after the fragment's fields are cleared. The constructor must run before the fragment
 * uses any bound field, and unbind must run only once.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.GridViewScroll;
import org.zendeto.bsapp.ui.widget.ListViewScroll;

/**
 * Type parameter T lets subclasses of MineSimpleFragment reuse this binding. The listeners capture
 * the final target, so the views keep the fragment reachable until unbind detaches them.
 */
public class MineSimpleFragment_ViewBinding<T extends MineSimpleFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the R.id.rl_group view so unbind can clear its click listener; the fragment holds the
   * same view as mRlGroup until unbind nulls that field.
   */
  private View view2131297374;

  /**
   * This and each following private View field keeps one view that has a listener, for unbind to
   * release. Which id each holds is set by the matching assignment in the constructor; this one
   * holds R.id.tv_change_identity.
   */
  private View view2131297804;

  private View view2131296959;

  private View view2131298027;

  /**
   * Holds the rb_res radio button. It carries a check-change listener, not a click listener, so
   * unbind casts it to CompoundButton to clear it.
   */
  private View view2131297313;

  /**
   * Holds the rb_course radio button, released in unbind the same way as rb_res.
   */
  private View view2131297295;

  private View view2131296583;

  /**
   * Holds R.id.iv_cancle_tip, a different id from R.id.iv_cancel_grade_tip held by
   * viewIvCancelGradeTip.
   */
  private View view2131296918;

  private View view2131298009;

  private View view2131297366;

  private View view2131297097;

  private View view2131297059;

  private View view2131297056;

  private View view2131297052;

  private View view2131298000;

  private View view2131297776;

  private View view2131298068;

  private View view2131298102;

  private View view2131297920;

  private View view2131297975;

  private View view2131297976;

  private View view2131297971;

  private View view2131297969;

  private View view2131297966;

  private View view2131297962;

  private View view2131297970;

  /**
   * Holds R.id.tv_visitor. Like the other views bound only for a method, it has no fragment field,
   * so this is the only stored reference to it.
   */
  private View viewTvVisitor;

  private View viewIvCancelGradeTip;

  /**
   * Requires source to contain every id requested here: findRequiredView and
   * findRequiredViewAsType throw when a view is missing, and the quoted description names the
   * field or method in that error. Lookups run in the order written after super, so a missing view
   * stops binding at that point, with the earlier fields already set.
   */
  public MineSimpleFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Reused for every view that needs both a field and a listener, so the found view can be cast,
    // stored and wired without a second lookup.
    View view;
    // findRequiredViewAsType finds the id and casts to the given class in one call. A view of
    // another type fails with an error that names mToolbar1.
    target.mToolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.gvTab = finder.findRequiredViewAsType(source, R.id.gv_tab, "field 'gvTab'", GridViewScroll.class);
    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCredit = finder.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvContri = finder.findRequiredViewAsType(source, R.id.tv_contri, "field 'mTvContri'", TextView.class);
    target.mTvPoint = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvExper = finder.findRequiredViewAsType(source, R.id.tv_exper, "field 'mTvExper'", TextView.class);
    target.mIvExpand = finder.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mRlPosterTip = finder.findRequiredViewAsType(source, R.id.rl_poster_tip, "field 'mRlPosterTip'", RelativeLayout.class);
    target.mIvMenuRemind = finder.findRequiredViewAsType(source, R.id.iv_menu_remind, "field 'mIvMenuRemind'", ImageView.class);
    target.mIvGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    // For views with both a field and a handler, the view is found once untyped. castView then
    // narrows it for the field, while the untyped reference is kept for listener teardown.
    view = finder.findRequiredView(source, R.id.rl_group, "field 'mRlGroup' and method 'onViewClicked'");
    target.mRlGroup = finder.castView(view, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    view2131297374 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable on the main thread, so a rapid double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler passes the tapped view itself, and all of them call the same method,
        // so onViewClicked has to tell the views apart from its argument.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_identity, "field 'mTvChangeIdentity' and method 'onViewClicked'");
    target.mTvChangeIdentity = finder.castView(view, R.id.tv_change_identity, "field 'mTvChangeIdentity'", TextView.class);
    view2131297804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onViewClicked'");
    target.mIvMenu = finder.castView(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvsGroup = finder.findRequiredViewAsType(source, R.id.lvs_group, "field 'mLvsGroup'", ListViewScroll.class);
    target.mRlTip = finder.findRequiredViewAsType(source, R.id.rl_grade_tip, "field 'mRlTip'", RelativeLayout.class);
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_refresh_user, "field 'tv_refresh_user' and method 'onViewClicked'");
    target.tv_refresh_user = finder.castView(view, R.id.tv_refresh_user, "field 'tv_refresh_user'", TextView.class);
    view2131298027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // rb_res is wired with OnCheckedChangeListener instead of a click listener. onChecked
    // therefore fires on both check and uncheck, and isChecked tells which.
    view = finder.findRequiredView(source, R.id.rb_res, "field 'rb_res' and method 'onChecked'");
    target.rb_res = finder.castView(view, R.id.rb_res, "field 'rb_res'", RadioButton.class);
    view2131297313 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Forwards the button and its new state unchanged. If the two radio buttons share a
        // RadioGroup, checking one unchecks the other, so onChecked can be called for both.
        target.onChecked(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_course, "field 'rb_course' and method 'onChecked'");
    target.rb_course = finder.castView(view, R.id.rb_course, "field 'rb_course'", RadioButton.class);
    view2131297295 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChecked(button, isChecked);
      }
    });
    // cv_list and cv_group get fields only; no listener is attached, so unbind just nulls them.
    target.cv_list = finder.findRequiredViewAsType(source, R.id.cv_list, "field 'cv_list'", CardView.class);
    target.cv_group = finder.findRequiredViewAsType(source, R.id.cv_group, "field 'cv_group'", CardView.class);
    // cv_evaluate is a CardView that also routes its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.cv_evaluate, "field 'cv_evaluate' and method 'onViewClicked'");
    target.cv_evaluate = finder.castView(view, R.id.cv_evaluate, "field 'cv_evaluate'", CardView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here on are bound only for onViewClicked. Their description names the method
    // alone, no target field is set, and the stored view is the only handle unbind has on them.
    view = finder.findRequiredView(source, R.id.iv_cancle_tip, "method 'onViewClicked'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_poster_tip, "method 'onViewClicked'");
    view2131298009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expand, "method 'onViewClicked'");
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_point, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exper, "method 'onViewClicked'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit, "method 'onViewClicked'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contri, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text views from tv_personal through tv_my_question are wired identically, each sending
    // its own view to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_personal, "method 'onViewClicked'");
    view2131298000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_student_center, "method 'onViewClicked'");
    view2131298068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_training_agreement, "method 'onViewClicked'");
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_shop, "method 'onViewClicked'");
    view2131297920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_near_classmate, "method 'onViewClicked'");
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_near_company, "method 'onViewClicked'");
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_resource, "method 'onViewClicked'");
    view2131297971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_product, "method 'onViewClicked'");
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_dynamic, "method 'onViewClicked'");
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_activity, "method 'onViewClicked'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_question, "method 'onViewClicked'");
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_visitor and iv_cancel_grade_tip use named fields rather than numbered ones, but they are
    // bound and released the same way.
    view = finder.findRequiredView(source, R.id.tv_visitor, "method 'onViewClicked'");
    viewTvVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_grade_tip, "method 'onViewClicked'");
    viewIvCancelGradeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases what the constructor set, in three steps: base unbind, then nulling the fragment's
   * view fields, then detaching each listener and dropping the stored view.
   */
  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields below are still reachable
    // if the base unbind drops its own reference.
    T target = this.target;

    super.unbind();
    // Nulling these lets the fragment outlive its view hierarchy without keeping the views in
    // memory. Only fields the constructor set are cleared here.
    target.mToolbar1 = null;
    target.gvTab = null;
    target.civAvatar = null;
    target.mTvName = null;
    target.mTvCredit = null;
    target.mTvContri = null;
    target.mTvPoint = null;
    target.mTvExper = null;
    target.mIvExpand = null;
    target.mRlPosterTip = null;
    target.mIvMenuRemind = null;
    target.mIvGuide = null;
    target.mRlGroup = null;
    target.mTvChangeIdentity = null;
    target.mIvMenu = null;
    target.mLvsGroup = null;
    target.mRlTip = null;
    target.mTvTip = null;
    target.tv_refresh_user = null;
    target.rv_content = null;
    target.rb_res = null;
    target.rb_course = null;
    target.cv_list = null;
    target.cv_group = null;
    target.cv_evaluate = null;

    // Each listener is removed from its view before the field is dropped, because the listener
    // objects hold target. After this the binding keeps no views, so a second unbind call would
    // dereference null.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    ((CompoundButton) view2131297313).setOnCheckedChangeListener(null);
    // The radio buttons are cleared with setOnCheckedChangeListener(null) to match the listener
    // type set in the constructor; setOnClickListener(null) would leave the check listener in
    // place.
    view2131297313 = null;
    ((CompoundButton) view2131297295).setOnCheckedChangeListener(null);
    view2131297295 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131298009.setOnClickListener(null);
    view2131298009 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131298000.setOnClickListener(null);
    view2131298000 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131298068.setOnClickListener(null);
    view2131298068 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
    view2131297920.setOnClickListener(null);
    view2131297920 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
    view2131297971.setOnClickListener(null);
    view2131297971 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    viewTvVisitor.setOnClickListener(null);
    viewTvVisitor = null;
    viewIvCancelGradeTip.setOnClickListener(null);
    viewIvCancelGradeTip = null;
  }
}
