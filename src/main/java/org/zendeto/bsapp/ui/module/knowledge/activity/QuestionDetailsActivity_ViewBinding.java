/*
 * Wires QuestionDetailsActivity's fields to its layout views in the Butter Knife pattern. The
 * constructor runs the superclass binding, looks up each required view by id, casts it and assigns
 * it to the target. It hooks the unfold text and the answer button to onUnfold and onAnswer
 * through debouncing click listeners. unbind reverses this, clearing the fields and both
 * listeners.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;

public class QuestionDetailsActivity_ViewBinding<T extends QuestionDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the unfold click listener.
   */
  private View view2131298105;

  /**
   * Kept so that unbind can remove the answer button click listener.
   */
  private View view2131296396;

  public QuestionDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups throw, naming the quoted field, when the id is absent from the source.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_unfold, "field 'tv_unfold' and method 'onUnfold'");
    target.tv_unfold = finder.castView(view, R.id.tv_unfold, "field 'tv_unfold'", TextView.class);
    view2131298105 = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps don't
    // run onUnfold twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnfold();
      }
    });
    target.mGvImg = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", NineGridImageView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btn_answer' and method 'onAnswer'");
    target.btn_answer = finder.castView(view, R.id.btn_answer, "field 'btn_answer'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer();
      }
    });
    target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", ImageView.class);
    target.tv_username = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_company = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_answer_num = finder.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tv_answer_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy taken before the superclass unbind runs, so the target's fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tv_content = null;
    target.tv_unfold = null;
    target.mGvImg = null;
    target.tv_date = null;
    target.btn_answer = null;
    target.civ_avatar = null;
    target.tv_username = null;
    target.tv_company = null;
    target.tv_answer_num = null;

    // Detaching the listeners lets the views drop their reference to the activity.
    view2131298105.setOnClickListener(null);
    view2131298105 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
