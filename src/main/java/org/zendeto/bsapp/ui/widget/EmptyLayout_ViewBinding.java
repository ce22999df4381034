/*
 * Connects an EmptyLayout to the views inside it: the constructor looks up four child views by id,
 * stores them in the target's fields and routes clicks on the message text to the target's
 * onClick, and unbind undoes all of that.
 */
package org.zendeto.bsapp.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class EmptyLayout_ViewBinding<T extends EmptyLayout> implements Unbinder {
	protected T target;

	private View viewTvNetError;

	public EmptyLayout_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		view = finder.findRequiredView(source, R.id.tv_net_error, "field 'mTvEmptyMessage' and method 'onClick'");
		target.mTvEmptyMessage = finder.castView(view, R.id.tv_net_error, "field 'mTvEmptyMessage'", TextView.class);
		// Kept separately so unbind can still remove the click listener after the target's fields
		// are nulled.
		viewTvNetError = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		target.mRlEmptyContainer = finder.findRequiredViewAsType(source, R.id.rl_empty_container, "field 'mRlEmptyContainer'", RelativeLayout.class);
		target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
		target.mRlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is set to null at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvEmptyMessage = null;
		target.mRlEmptyContainer = null;
		target.mEmptyLayout = null;
		target.mRlLoading = null;

		viewTvNetError.setOnClickListener(null);
		viewTvNetError = null;

		this.target = null;
	}
}
