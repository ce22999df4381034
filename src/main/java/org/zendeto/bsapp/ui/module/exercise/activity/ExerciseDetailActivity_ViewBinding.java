/*
 * Finds the exercise detail screen's views in the source and stores them in the target activity's
 * fields, after the base toolbar binding has bound its own views. Four views get a ButterKnife
 * debouncing click listener: the address text, the sign button, the invite card and the sign list
 * row. Each listener passes the clicked view to the target's single onViewClicked(View), so that
 * method has to branch on the view it receives. This binding also keeps each clickable view in its
 * own field, because unbind() needs it to remove the listener. unbind() then nulls the target's
 * view fields.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class ExerciseDetailActivity_ViewBinding<T extends ExerciseDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View tvAddressView;

  private View btnSignView;

  private View tvInviteCardView;

  private View rlSignListView;

  /**
   * Every lookup is a required one, which throws with the quoted field or method description when
   * the id is missing from the layout, so each id here must exist in the target's layout.
   */
  public ExerciseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast for the typed field and also kept raw so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLimitPeople = finder.findRequiredViewAsType(source, R.id.tv_limit_people, "field 'mTvLimitPeople'", TextView.class);
    target.mTvFee = finder.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSponsor = finder.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClicked'");
    target.mBtnSign = finder.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignCount = finder.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'mTvSignCount'", TextView.class);
    target.mRvAvatar = finder.findRequiredViewAsType(source, R.id.rv_avatar, "field 'mRvAvatar'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_invite_card, "field 'mTvInviteCard' and method 'onViewClicked'");
    target.mTvInviteCard = finder.castView(view, R.id.tv_invite_card, "field 'mTvInviteCard'", TextView.class);
    tvInviteCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The sign list row is only a click target, so it is never cast or stored on the target; only
    // this binding holds it.
    view = finder.findRequiredView(source, R.id.rl_sign_list, "method 'onViewClicked'");
    rlSignListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() runs, so the clearing below acts on this
    // activity whatever the base binding does with its own reference.
    T target = this.target;
    super.unbind();

    target.mIvCover = null;
    target.mTvDate = null;
    target.mTvAddress = null;
    target.mTvLimitPeople = null;
    target.mTvFee = null;
    target.mWvDetail = null;
    target.mTvName = null;
    target.mTvSponsor = null;
    target.mBtnSign = null;
    target.mTvSignCount = null;
    target.mRvAvatar = null;
    target.mTvInviteCard = null;
    target.mTvDesc = null;

    // The listeners are removed as well as the references dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its views.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvInviteCardView.setOnClickListener(null);
    tvInviteCardView = null;
    rlSignListView.setOnClickListener(null);
    rlSignListView = null;
  }
}
