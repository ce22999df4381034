/*
 * Looks up the views of UploadHomeworkActivity by id and stores them in its fields, after the base
 * toolbar binding has handled its own views. The save button is both stored and wired to
 * onViewClicked through a DebouncingOnClickListener. The same view is kept in view2131296427 so
 * that unbind can remove the listener. unbind clears the fields after the superclass unbind, so
 * the Activity must not use them afterward.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.FixedEditText;

public class UploadHomeworkActivity_ViewBinding<T extends UploadHomeworkActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View view2131296427;

  public UploadHomeworkActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvCourseName = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", FixedEditText.class);
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    // One lookup serves both the field and the click method, so a missing btn_save fails with a
    // message that names both.
    View view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after super.unbind
    // runs.
    T target = this.target;
    super.unbind();

    target.mTvCourseName = null;
    target.mEtDesc = null;
    target.mRvImg = null;
    target.mBtnSave = null;

    // Removing the listener stops a later click from calling onViewClicked on an Activity whose
    // views are already null.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
