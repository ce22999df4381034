/*
 * Butter Knife entry point for AssistantAccountActivity: it binds the views by creating its view
 * binding, and returns that binding as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssistantAccountActivity_ViewBinder implements ViewBinder<AssistantAccountActivity> {
    @Override
    public Unbinder bind(Finder finder, AssistantAccountActivity target, Object source) {
        return new AssistantAccountActivity_ViewBinding<>(target, finder, source);
    }
}
