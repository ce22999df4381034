/*
 * Connects TeamFileActivity's annotated fields and click handler to views in the layout. The
 * constructor looks up the search box and the empty layout, and sends search-button clicks to
 * onViewClicked. unbind clears those fields and the listener after the base binding is released.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.EmptyLayout;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class TeamFileActivity_ViewBinding<T extends TeamFileActivity> extends BaseRvActivity_ViewBinding<T> {

  private View mTvSearchView;

  public TeamFileActivity_ViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", NoEmojiEditText.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'"
            , EmptyLayout.class);
      View view;
      // The search button is kept in a field so that unbind can detach its listener.
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
      mTvSearchView = view;
      // The debouncing listener makes a quick double tap start one search, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked();
          }
      });
  }

  @Override
  public void unbind() {
    // The target is captured first, so the fields below can still be cleared after the base unbind
    // runs.
    final Object target = this.target;
    super.unbind();
      ((TeamFileActivity) target).mEtSearch = null;
      ((TeamFileActivity) target).mEmptyLayout = null;
      mTvSearchView.setOnClickListener(null);
      mTvSearchView = null;
  }
}
