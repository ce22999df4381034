package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that ButterKnife calls to create the binding for MyAllClassmateActivity.
 */
public final class MyAllClassmateActivity_ViewBinder implements ViewBinder<MyAllClassmateActivity> {
    @Override
    public Unbinder bind(Finder finder, MyAllClassmateActivity target, Object source) {
        return new MyAllClassmateActivity_ViewBinding<>(target, finder, source);
    }
}
