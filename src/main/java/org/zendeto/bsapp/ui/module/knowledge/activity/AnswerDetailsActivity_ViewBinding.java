/*
 * Binds the answer-detail screen's views into the target activity's fields after the parent
 * toolbar binding has run. It also routes a debounced click on the question text to the activity's
 * onAnswer. unbind undoes this work: it calls the parent's unbind, nulls each bound field, then
 * detaches the click listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;

public class AnswerDetailsActivity_ViewBinding<T extends AnswerDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {

  /**
   * Each required lookup throws if the id is absent from the layout or has the wrong type, and the
   * quoted string names the field in that error.
   */
  public AnswerDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mGvImg = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", NineGridImageView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", ImageView.class);
    target.tv_username = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_company = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // The question text is fetched as a plain View because the same view both fills
    // tv_question_content and receives the click listener.
    View view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tv_question_content' and method 'onAnswer'");
    target.tv_question_content = finder.castView(view, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    tvQuestionContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View p0) {
        target.onAnswer();
      }
    });
  }

  /**
   * Kept only so unbind can reach the clickable view after the target's field has been nulled.
   */
  private View tvQuestionContentView;

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tv_content = null;
    target.mGvImg = null;
    target.tv_date = null;
    target.civ_avatar = null;
    target.tv_username = null;
    target.tv_company = null;
    target.tv_question_content = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    tvQuestionContentView.setOnClickListener(null);
    tvQuestionContentView = null;


  }
}
