/*
 * Entry point the binding library uses for AddAnswerActivity: bind returns a new
 * AddAnswerActivity_ViewBinding, which attaches the views and the submit listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAnswerActivity_ViewBinder implements ViewBinder<AddAnswerActivity> {
    @Override
    public Unbinder bind(Finder finder, AddAnswerActivity target, Object source) {
        return new AddAnswerActivity_ViewBinding<>(target, finder, source);
    }
}
