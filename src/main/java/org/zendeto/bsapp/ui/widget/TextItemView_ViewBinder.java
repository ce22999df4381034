/*
 * Hands ButterKnife a factory that creates a TextItemView_ViewBinding for a target.
 */
package org.zendeto.bsapp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextItemView_ViewBinder implements ViewBinder<TextItemView> {
    @Override public Unbinder bind(Finder finder, TextItemView target, Object source) {
        return new TextItemView_ViewBinding<>(target, finder, source);
    }
}
