/*
 * Connects AddIntroductionLetterActivity's annotated fields and click methods to views found in
 * the source. The constructor looks up each required view by id and casts it into the target's
 * field. For the date, contact, type, urgency and submit views it also installs a
 * DebouncingOnClickListener that calls the matching on-method. Views that carry listeners are kept
 * in private fields so that unbind can detach them. unbind reverses this work: it clears the
 * target's view fields and removes and forgets every listener.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class AddIntroductionLetterActivity_ViewBinding<T extends AddIntroductionLetterActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Clickable views are kept only so unbind can clear their listeners.
   */
  private View view2131297846;

  private View view2131297832;

  private View view2131298104;

  private View view2131298109;

  private View view2131296433;

  public AddIntroductionLetterActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    super(target, finder, source);

    // Reused for each clickable view: it is found once, cast into the field and given a listener.
    View view;
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131297846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    view2131298104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    target.mEtAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_urgency_level, "field 'mTvUrgencyLevel' and method 'onUrgency'");
    target.mTvUrgencyLevel = finder.castView(view, R.id.tv_urgency_level, "field 'mTvUrgencyLevel'", TextView.class);
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrgency();
      }
    });
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_introduction_content, "field 'mEtContent'", EditText.class);
    // The submit button has no field on the target; it is stored here only so unbind can reach it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the fields below can still be cleared through a local
    // reference.
    T target = this.target;
    super.unbind();

    target.mEtName = null;
    target.mTvDate = null;
    target.mTvContact = null;
    target.mTvType = null;
    target.mEtAddress = null;
    target.mEtPhone = null;
    target.mTvUrgencyLevel = null;
    target.mEtContent = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity.
    view2131297846.setOnClickListener(null);
    view2131297846 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131298104.setOnClickListener(null);
    view2131298104 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
