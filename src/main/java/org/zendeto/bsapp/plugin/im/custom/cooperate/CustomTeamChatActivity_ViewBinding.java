/*
 * Fills CustomTeamChatActivity's toolbar field and sends clicks on R.id.iv_more to onMore through
 * a debounced listener. unbind undoes both: it nulls the field, removes the listener and drops the
 * view reference.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class CustomTeamChatActivity_ViewBinding<T extends CustomTeamChatActivity> extends BaseActivity_ViewBinding<T> {
  private View target2131296962;

  public CustomTeamChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails if the layout has no R.id.toolbar view, or if that view is not
    // a Toolbar.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onMore'");
    target2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, so its toolbar field can still
    // be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.toolbar = null;
    target2131296962.setOnClickListener(null);
    target2131296962 = null;
  }
}
