/*
 * Binds the views of the user-editing screen into UserEditActivity's fields and sends taps on
 * eight views to its single onViewClicked handler. The constructor lets the toolbar base binding
 * run first, then looks each view up by id through the Finder, casts it to the widget type the
 * field expects and assigns it to the target. Views that also take clicks are kept in private
 * fields so that unbind can detach their listeners later. Every listener passes the tapped view to
 * onViewClicked, so the activity tells the taps apart by the view's id. unbind undoes the
 * constructor: it runs the base unbind, nulls every target field and clears each stored listener.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TextItemView;

/**
 * T lets a binding for a subclass of UserEditActivity extend this one and still reach the same
 * fields.
 */
public class UserEditActivity_ViewBinding<T extends UserEditActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These fields exist only so unbind can remove the listeners. Each one holds a view that got a
   * click listener. Views bound only as target fields are not kept here.
   */
  private View view2131297717;

  private View view2131297720;

  private View view2131297705;

  private View view2131297718;

  private View view2131297712;

  private View view2131296507;

  private View view2131297098;

  private View view2131296427;

  /**
   * super runs first so the base toolbar views are bound before this screen's own views. Each
   * required lookup fails with the quoted description if source has no view with that id.
   */
  public UserEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mEtvName = finder.findRequiredViewAsType(source, R.id.etv_name, "field 'mEtvName'", EditTextView.class);
    target.mEtvCompany = finder.findRequiredViewAsType(source, R.id.etv_company, "field 'mEtvCompany'", EditTextView.class);
    // The view is found untyped and then cast, because the same instance is needed twice: as the
    // typed field on the target and as the holder of the listener below.
    view = finder.findRequiredView(source, R.id.tiv_position, "field 'mTivPosition' and method 'onViewClicked'");
    target.mTivPosition = finder.castView(view, R.id.tiv_position, "field 'mTivPosition'", TextItemView.class);
    view2131297717 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onViewClicked once. The same applies to every listener in this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtvWebsite = finder.findRequiredViewAsType(source, R.id.etv_website, "field 'mEtvWebsite'", EditTextView.class);
    target.mEtvCompanyPhone = finder.findRequiredViewAsType(source, R.id.etv_company_phone, "field 'mEtvCompanyPhone'", EditTextView.class);
    view = finder.findRequiredView(source, R.id.tiv_sex, "field 'mTivSex' and method 'onViewClicked'");
    target.mTivSex = finder.castView(view, R.id.tiv_sex, "field 'mTivSex'", TextItemView.class);
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtIntro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'mEtIntro'", NoEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.tiv_address, "field 'mTivAddress' and method 'onViewClicked'");
    target.mTivAddress = finder.castView(view, R.id.tiv_address, "field 'mTivAddress'", TextItemView.class);
    view2131297705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtvResource = finder.findRequiredViewAsType(source, R.id.etv_resource, "field 'mEtvResource'", EditTextView.class);
    target.mEtvMail = finder.findRequiredViewAsType(source, R.id.etv_mail, "field 'mEtvMail'", EditTextView.class);
    view = finder.findRequiredView(source, R.id.tiv_product, "field 'mTivProduct' and method 'onViewClicked'");
    target.mTivProduct = finder.castView(view, R.id.tiv_product, "field 'mTivProduct'", TextItemView.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone item is bound without a listener, so taps on it never reach onViewClicked.
    target.mTivPhone = finder.findRequiredViewAsType(source, R.id.tiv_phone, "field 'mTivPhone'", TextItemView.class);
    view = finder.findRequiredView(source, R.id.tiv_industry, "field 'mTivIndustry' and method 'onViewClicked'");
    target.mTivIndustry = finder.castView(view, R.id.tiv_industry, "field 'mTivIndustry'", TextItemView.class);
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onViewClicked'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The poster image has no listener of its own; taps on it are handled through the ll_poster
    // container bound next.
    target.mIvAddPoster = finder.findRequiredViewAsType(source, R.id.iv_add_poster, "field 'mIvAddPoster'", ImageView.class);
    // This view is bound for its click only and no target field receives it; btn_save below works
    // the same way.
    view = finder.findRequiredView(source, R.id.ll_poster, "method 'onViewClicked'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so it is still available for
    // the field clearing that follows.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the views, and it must happen after
    // the base unbind has run.
    target.mEtvName = null;
    target.mEtvCompany = null;
    target.mTivPosition = null;
    target.mEtvWebsite = null;
    target.mEtvCompanyPhone = null;
    target.mTivSex = null;
    target.mEtIntro = null;
    target.mTivAddress = null;
    target.mEtvResource = null;
    target.mEtvMail = null;
    target.mTivProduct = null;
    target.mTivPhone = null;
    target.mTivIndustry = null;
    target.mCivAvatar = null;
    target.mIvAddPoster = null;

    // Each stored view must still be set when this runs, so unbind is called once per binding.
    // Clearing a listener before nulling its field stops the view from calling back into the
    // target.
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
