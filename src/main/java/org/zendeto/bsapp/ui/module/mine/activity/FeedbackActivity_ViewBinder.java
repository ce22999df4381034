/*
 * Creates the FeedbackActivity binding for a given finder and source; the returned Unbinder is
 * that binding, whose unbind releases the views again.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
    @Override
    public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
        return new FeedbackActivity_ViewBinding<>(target, finder, source);
    }
}
