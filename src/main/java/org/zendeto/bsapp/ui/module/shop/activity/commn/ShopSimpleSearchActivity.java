/*
 * Gives subclasses a search screen: a search box above fl_content, where the subclass's result
 * fragment and optional default fragment sit under the tags "result" and "default". The keyboard's
 * search action and the tv_search button both lead to processSearch. It rejects blank text with a
 * toast, hides the soft keyboard, swaps the default fragment for the result one when there is a
 * default, and passes the keywords to the subclass's SearchListener. The back icon finishes the
 * activity.
 */
package org.zendeto.bsapp.ui.module.shop.activity.commn;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

public abstract class ShopSimpleSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    protected EditText mEtSearch;

    /**
     * Shown before the first search; null when the subclass keeps the base getDefaultFragment, and
     * then no swap ever happens.
     */
    private Fragment defaultFragment;

    private Fragment mFragment;

    /**
     * Receives each non-blank search; if null, a search only swaps the fragments.
     */
    private SearchListener mSearchListener;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen works through its fragments directly.
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_shop_simple_search;
    }

    @Override
    protected void setMyWindow() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusBarMode(this, true);
    }

    @Override
    protected void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Each hook is called on every creation, even when restored fragments then replace what it
        // returned.
        defaultFragment = getDefaultFragment();
        mFragment = getFragment();
        mSearchListener = getSearchListener();
        // A fragment under the tag "result" means the activity is being recreated and the
        // FragmentManager has kept its fragments.
        Fragment restored = supportFragmentManager.findFragmentByTag("result");
        // With a default fragment, both go into fl_content and the result fragment starts hidden
        // until processSearch swaps them. getFragment must not return null. After recreation the
        // restored fragments are reused instead; if the listener was the new result fragment, the
        // restored one takes its place.
        if (restored != null) {
            if (mSearchListener == mFragment) {
                mSearchListener = (SearchListener) restored;
            }
            mFragment = restored;
            defaultFragment = supportFragmentManager.findFragmentByTag("default");
        } else if (defaultFragment != null) {
            beginTransaction.add(R.id.fl_content, defaultFragment, "default");
            beginTransaction.add(R.id.fl_content, mFragment, "result");
            beginTransaction.hide(mFragment).commit();
        } else {
            beginTransaction.add(R.id.fl_content, mFragment, "result").commit();
        }
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search action triggers a search; returning true consumes it, while
                    // false leaves other editor actions to their default handling.
                    processSearch(mEtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void processSearch(String keyWords) {
        // Blank text stops here with a toast, leaving the keyboard open and the fragments
        // unchanged.
        if (StringUtils.isBlank(keyWords)) {
            ToastUtils.showShortCenterToast(this, getString(R.string.search_no_empty));
            return;
        }
        CommonUtil.hideSoftInput(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Runs on every search; hiding an already hidden default and showing an already visible
        // result fragment change nothing.
        if (defaultFragment != null) {
            beginTransaction.hide(defaultFragment);
            beginTransaction.show(mFragment).commit();
        }
        if (mSearchListener != null) {
            mSearchListener.onSearch(keyWords);
        }
    }

    /**
     * Returns null unless overridden, so only the result fragment is added.
     */
    protected Fragment getDefaultFragment() {
        return null;
    }

    protected abstract Fragment getFragment();

    protected abstract SearchListener getSearchListener();

    @OnClick(R.id.tv_search)
    public void onSearch() {
        processSearch(mEtSearch.getText().toString());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

}
