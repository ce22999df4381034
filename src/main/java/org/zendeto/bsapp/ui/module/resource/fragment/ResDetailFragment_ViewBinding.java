/*
 * Binds ResDetailFragment's views to the fragment's fields and wires its click handling, after
 * super has run the base toolbar binding. Each view is looked up in source through the Finder.
 * Seven of them also get a DebouncingOnClickListener that forwards to target.onViewClicked, and
 * those seven are kept in this object's view fields. unbind undoes the constructor: it runs the
 * base unbind, nulls every bound field on the fragment, then detaches the seven listeners. The
 * constructor must have completed before unbind runs, because unbind dereferences each saved view.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;

/**
 * Typed on T so the same binder writes straight into the fields of ResDetailFragment or a subclass
 * of it.
 */
public class ResDetailFragment_ViewBinding<T extends ResDetailFragment> extends BaseToolbarFragment_ViewBinding<T> {
  /**
   * The seven view fields hold only the views that received a click listener, so that unbind can
   * set each listener back to null.
   */
  private View view2131296507;

  private View view2131297819;

  private View view2131298049;

  private View view2131297907;

  private View view2131296404;

  private View view2131297796;

  private View view2131297090;

  /**
   * The description strings name the field, and the method where there is one. The Finder puts
   * them in the error it raises when a required view is absent or of the wrong type, so a layout
   * missing any of these ids fails here rather than later.
   */
  public ResDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A view that needs both a field and a click handler is fetched once and then cast, so the
    // same View object is both stored and given a listener.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onViewClicked'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    view2131296507 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call one handler and pass it the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is looked up and type-checked in a single call.
    target.mTvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvExpiredDate = finder.findRequiredViewAsType(source, R.id.tv_expired_date, "field 'mTvExpiredDate'", TextView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvClub = finder.findRequiredViewAsType(source, R.id.tv_club, "field 'mTvClub'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGvImg = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", NineGridImageView.class);
    view = finder.findRequiredView(source, R.id.tv_collect_count, "field 'mTvCollectCount' and method 'onViewClicked'");
    target.mTvCollectCount = finder.castView(view, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
    view2131297819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'mTvShareCount' and method 'onViewClicked'");
    target.mTvShareCount = finder.castView(view, R.id.tv_share_count, "field 'mTvShareCount'", TextView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hand_count, "field 'mTvHandCount' and method 'onViewClicked'");
    target.mTvHandCount = finder.castView(view, R.id.tv_hand_count, "field 'mTvHandCount'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no cast is applied.
    target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cooperate, "field 'mBtnCooperate' and method 'onViewClicked'");
    target.mBtnCooperate = finder.castView(view, R.id.btn_cooperate, "field 'mBtnCooperate'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = finder.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvOperate = finder.findRequiredViewAsType(source, R.id.rv_operate, "field 'mRvOperate'", RecyclerView.class);
    target.mTvOperate = finder.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'mLlOperate' and method 'onViewClicked'");
    target.mLlOperate = finder.castView(view, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on this fragment
    // whatever the base unbind does to its own state.
    T target = this.target;

    super.unbind();

    // Every field bound in the constructor is nulled here, which drops the fragment's references
    // to the view hierarchy.
    target.mCivAvatar = null;
    target.mTvUsername = null;
    target.mTvExpiredDate = null;
    target.mTvCompany = null;
    target.mTvClub = null;
    target.mTvContent = null;
    target.mGvImg = null;
    target.mTvCollectCount = null;
    target.mTvShareCount = null;
    target.mTvHandCount = null;
    target.mStatusBarFix = null;
    target.mTvCity = null;
    target.mBtnCooperate = null;
    target.mTvCall = null;
    target.mRvOperate = null;
    target.mTvOperate = null;
    target.mLlOperate = null;

    // Each listener is detached before its saved view is cleared, because the listener holds
    // target and would otherwise keep the fragment reachable through the view.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
