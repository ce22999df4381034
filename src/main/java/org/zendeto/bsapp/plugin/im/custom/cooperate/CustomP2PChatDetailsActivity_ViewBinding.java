/*
 * Connects the activity's R.id.ll_inform view to onInform. The view is kept in a field so unbind
 * can remove the listener and drop the reference.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class CustomP2PChatDetailsActivity_ViewBinding<T extends CustomP2PChatDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View target2131297073;

  public CustomP2PChatDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails if the layout has no ll_inform view, and names onInform in its
    // message.
    view = finder.findRequiredView(source, R.id.ll_inform, "method 'onInform'");
    target2131297073 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one is handled,
    // so a quick double tap opens one report screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInform();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    target2131297073.setOnClickListener(null);
    target2131297073 = null;
  }
}
