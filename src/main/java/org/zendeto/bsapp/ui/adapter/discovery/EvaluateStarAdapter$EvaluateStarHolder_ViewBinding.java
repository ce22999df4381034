/*
 * Fills the holder's title text, star bar and score text from the root view in the constructor,
 * and nulls all three in unbind. The target field records whether the binding is still live.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.RatingBar;

public class EvaluateStarAdapter$EvaluateStarHolder_ViewBinding<T extends EvaluateStarAdapter.EvaluateStarHolder> implements Unbinder {
  protected T target;

  public EvaluateStarAdapter$EvaluateStarHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvEvaluateTitle = finder.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'mTvEvaluateTitle'", TextView.class);
    // The typed lookup needs rb_star to be the app's own RatingBar widget; a platform RatingBar in
    // the layout would fail here.
    target.mRbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'mRbStar'", RatingBar.class);
    target.mTvPoint = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEvaluateTitle = null;
    target.mRbStar = null;
    target.mTvPoint = null;

    this.target = null;
  }
}
