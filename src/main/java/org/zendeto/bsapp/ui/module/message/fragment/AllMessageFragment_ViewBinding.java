/*
 * Connects AllMessageFragment's status bar spacer and four count labels to its fields, and makes
 * the fans, comment, collect and message assistant rows clickable. All four rows share
 * onViewClicked(View) and each passes the tapped view to it. Every listener is debounced, so a
 * rapid second tap is dropped. unbind() undoes all of this by nulling five fields and removing
 * four listeners.
 */
package org.zendeto.bsapp.ui.module.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;

public class AllMessageFragment_ViewBinding<T extends AllMessageFragment> extends BaseToolbarFragment_ViewBinding<T> {
    private View view2131297061;
    private View view2131297048;
    private View view2131297046;
    private View view2131297088;

    public AllMessageFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Bound without a type check, as a plain View.
        target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
        target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvFans = finder.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mTvDynamicCount = finder.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'mTvDynamicCount'", TextView.class);
        target.mTvResourceCount = finder.findRequiredViewAsType(source, R.id.tv_resource_count, "field 'mTvResourceCount'", TextView.class);
        // The rows are held only in binding fields, not on the fragment, so unbind() can detach
        // their listeners.
        view2131297061 = finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        view2131297061.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297048 = finder.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        view2131297048.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297046 = finder.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
        view2131297046.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297088 = finder.findRequiredView(source, R.id.ll_msg_assistant, "method 'onViewClicked'");
        view2131297088.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fragment's fields can be cleared after the base
        // binding has unbound.
        AllMessageFragment target = (AllMessageFragment) this.target;

        super.unbind();

        target.mStatusBarFix = null;
        target.mTvCount = null;
        target.mTvFans = null;
        target.mTvDynamicCount = null;
        target.mTvResourceCount = null;

        // Listeners are removed as well as references dropped, so the rows no longer call back
        // into the fragment.
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;
        view2131297088.setOnClickListener(null);
        view2131297088 = null;
    }
}
