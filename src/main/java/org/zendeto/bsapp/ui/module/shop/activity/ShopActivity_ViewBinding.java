/*
 * Binds ShopActivity's rb_home and rb_mine radio buttons and its rg_bottom group after the base
 * binding runs, and clears them in unbind; the lookups are required, so a layout missing any of
 * these ids fails at bind time.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class ShopActivity_ViewBinding<T extends ShopActivity> extends BaseActivity_ViewBinding<T> {
    public ShopActivity_ViewBinding(T t, Finder finder, Object object) {
        super(t, finder, object);
        t.rb_home = finder.findRequiredViewAsType(object, R.id.rb_home, "field 'rb_home'", RadioButton.class);
        t.rb_mine = finder.findRequiredViewAsType(object, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
        t.rg_bottom = finder.findRequiredViewAsType(object, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared through it after
        // super.unbind() has run.
        ShopActivity t = (ShopActivity) this.target;
        super.unbind();
        t.rb_home = null;
        t.rb_mine = null;
        t.rg_bottom = null;
    }
}
