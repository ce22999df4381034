/*
 * Wires the layout of ReceiveAddressDetailsActivity to the activity. The constructor looks up each
 * view, stores it in the matching field and attaches listeners that call the handler methods,
 * while unbind clears those fields and listeners again. Views with handlers are also kept in
 * private fields so that unbind can detach their listeners, and the superclass binds and unbinds
 * its own part.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.SlideSwitch;

public class ReceiveAddressDetailsActivity_ViewBinding<T extends ReceiveAddressDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Views that received listeners, held only so unbind can remove those listeners.
   */
  private View view2131297772;
  private View view2131297851;
  private View view2131296433;
  private View view2131296474;
  private View view2131296472;
  private View view2131296476;
  private View view2131296851;

  public ReceiveAddressDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails when the view is missing, and the description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onSelectAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131297772 = view;
    // Click handlers use DebouncingOnClickListener, which filters taps that come in rapid
    // succession, so a quick double tap is not taken as two calls to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAddress();
      }
    });
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtDetailAddress = finder.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mSsDefault = finder.findRequiredViewAsType(source, R.id.ss_default, "field 'mSsDefault'", SlideSwitch.class);
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSave'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // All three label boxes share onRadioButtonClick and forward both checking and unchecking,
    // which that method needs to keep only one box checked.
    view = finder.findRequiredView(source, R.id.cb_home, "field 'mCbHome' and method 'onRadioButtonClick'");
    target.mCbHome = finder.castView(view, R.id.cb_home, "field 'mCbHome'", CheckBox.class);
    view2131296474 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonClick(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_company, "field 'mCbCompany' and method 'onRadioButtonClick'");
    target.mCbCompany = finder.castView(view, R.id.cb_company, "field 'mCbCompany'", CheckBox.class);
    view2131296472 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonClick(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_school, "field 'mCbSchool' and method 'onRadioButtonClick'");
    target.mCbSchool = finder.castView(view, R.id.cb_school, "field 'mCbSchool'", CheckBox.class);
    view2131296476 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonClick(p0, p1);
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The contact button has no field; only its click handler is bound.
    view = finder.findRequiredView(source, R.id.ib_contact, "method 'onContact'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the field resets below still have it
    // whatever the superclass does to its own reference.
    T target = this.target;

    super.unbind();

    target.mTvAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtDetailAddress = null;
    target.mSsDefault = null;
    target.mTvDelete = null;
    target.mBtnSubmit = null;
    target.mCbHome = null;
    target.mCbCompany = null;
    target.mCbSchool = null;
    target.mToolbar = null;

    // Each listener is removed before its view is dropped, so the views no longer reach the
    // activity through them.
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    ((CompoundButton) view2131296474).setOnCheckedChangeListener(null);
    view2131296474 = null;
    ((CompoundButton) view2131296472).setOnCheckedChangeListener(null);
    view2131296472 = null;
    ((CompoundButton) view2131296476).setOnCheckedChangeListener(null);
    view2131296476 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}
