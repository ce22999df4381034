/*
 * Builds the LetterRecordListActivity binding that fills in its tab layout and view pager;
 * unbinding the returned object clears both fields again.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LetterRecordListActivity_ViewBinder implements ViewBinder<LetterRecordListActivity> {
    @Override
    public Unbinder bind(Finder finder, LetterRecordListActivity target, Object source) {
        return new LetterRecordListActivity_ViewBinding<>(target, finder, source);
    }
}
