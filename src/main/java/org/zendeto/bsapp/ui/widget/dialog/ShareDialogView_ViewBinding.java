/*
 * Binds a ShareDialogView to its layout. The constructor looks up the share container and the
 * three share rows in source through the Finder and stores them in the target's fields. It gives
 * each row a debounced click listener that forwards to target.onViewClicked, so that one handler
 * tells the rows apart by the clicked view. unbind undoes this by nulling the target's fields,
 * detaching each listener and dropping the target; a second unbind throws IllegalStateException.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class ShareDialogView_ViewBinding<T extends ShareDialogView> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps a clicked row, so unbind can still detach its listener after
   * the target's fields have been nulled.
   */
  private View view2131297354;

  private View view2131297400;

  private View view2131297371;

  public ShareDialogView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLlShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    // findRequiredView throws when the id is missing from source; castView then checks the same
    // view against RelativeLayout before it is stored.
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'mRlChat' and method 'onViewClicked'");
    target.mRlChat = finder.castView(view, R.id.rl_chat, "field 'mRlChat'", RelativeLayout.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onViewClicked'");
    target.mRlWechat = finder.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_friend, "field 'mRlFriend' and method 'onViewClicked'");
    target.mRlFriend = finder.castView(view, R.id.rl_friend, "field 'mRlFriend'", RelativeLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlShare = null;
    target.mRlChat = null;
    target.mRlWechat = null;
    target.mRlFriend = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;

    this.target = null;
  }
}
