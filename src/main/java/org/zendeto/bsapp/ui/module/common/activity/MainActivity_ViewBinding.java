/*
 * Binds the @BindView fields of MainActivity: the constructor looks up each view by id in the
 * source and assigns it with a type cast, and unbind sets the same fields back to null.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Finder;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout that drops or retypes one of these ids breaks binding.
    target.mDlContainer = finder.findRequiredViewAsType(source, R.id.dl_container, "field 'mDlContainer'", DrawerLayout.class);
    target.mNavView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mLvMineMenu = finder.findRequiredViewAsType(source, R.id.lv_mine_menu, "field 'mLvMineMenu'", ListView.class);
    target.mIvGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    target.mTvGuide = finder.findRequiredViewAsType(source, R.id.tv_guide, "field 'mTvGuide'", TextView.class);
    target.mRlGuide = finder.findRequiredViewAsType(source, R.id.rl_guide, "field 'mRlGuide'", RelativeLayout.class);
    target.mTlBottom = finder.findRequiredViewAsType(source, R.id.tl_bottom, "field 'mTlBottom'", TabLayout.class);
    target.mTvTipRepublish = finder.findRequiredViewAsType(source, R.id.tv_tip_republish, "field 'mTvTipRepublish'", TextView.class);
    target.mLlContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = (MainActivity) this.target;
    // The base class releases its own bindings first; the nine view fields are then nulled so the
    // activity keeps no views after unbinding.
    super.unbind();

    target.mDlContainer = null;
    target.mNavView = null;
    target.mLvMineMenu = null;
    target.mIvGuide = null;
    target.mTvGuide = null;
    target.mRlGuide = null;
    target.mTlBottom = null;
    target.mTvTipRepublish = null;
    target.mLlContainer = null;
  }
}
