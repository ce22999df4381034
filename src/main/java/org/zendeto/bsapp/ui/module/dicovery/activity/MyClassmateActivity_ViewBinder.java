/*
 * Creates the MyClassmateActivity_ViewBinding that fills the activity's bound views; the returned
 * Unbinder releases them.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyClassmateActivity_ViewBinder implements ViewBinder<MyClassmateActivity> {
    @Override
    public Unbinder bind(Finder finder, MyClassmateActivity target, Object source) {
        return new MyClassmateActivity_ViewBinding<>(target, finder, source);
    }
}
