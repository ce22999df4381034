/*
 * Entry point the binding library uses for AnswerDetailsActivity: bind returns a new
 * AnswerDetailsActivity_ViewBinding for the target and source.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerDetailsActivity_ViewBinder implements ViewBinder<AnswerDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, AnswerDetailsActivity target, Object source) {
        return new AnswerDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
