/*
 * Base activity that subclasses extend to get one fixed startup sequence and shared handling of
 * presenter callbacks. onCreate styles the window, registers the activity with the application,
 * creates the presenter, inflates and sets the layout, and binds views. It then calls the
 * processOper, initToolbar, initViews and initData hooks in that order. The IBaseView methods turn
 * presenter outcomes into UI: a loading dialog, an optional EmptyLayout for loading, no-data and
 * not-logged-in states, toasts for errors, and redirects to login or the main screen. onDestroy
 * releases the bindings and the dialog, and the resume and pause hooks report to the analytics
 * agent.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.utils.BaseAccountUtil;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.widget.EmptyLayout;
import org.zendeto.bsapp.ui.widget.dialog.LoadingDialog;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * Generic over the presenter type so that subclasses get a typed mPresenter from createPresenter;
 * also receives EmptyLayout retry taps through onRetry.
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements IBaseView,
        EmptyLayout.OnRetryListener {

    /**
     * The inflated layout root, which is also passed to processOper.
     */
    protected View rootView;
    /**
     * Set in onCreate before the layout exists, so it is ready when initViews and initData run;
     * onErrorCode passes it to the account-invalid dialog.
     */
    protected T mPresenter;
    /**
     * Optional: it stays null when the layout has no empty_layout view, so every use below is
     * null-checked.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    private Unbinder mUnbinder;
    /**
     * Created lazily on the first showLoading(true) and reused after that; hideLoading,
     * showNetError and onDestroy dismiss it.
     */
    protected LoadingDialog mLoadingDialog;
    /**
     * Cached first child of the content frame, looked up on the first setFitSystemWindow call.
     */
    private View contentViewGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyWindow();
        // 添加到管理
        BosumApplication.getInstance().addActivity(this);
        // Created before inflation and binding so that every hook below can call the presenter.
        mPresenter = createPresenter();
        // 布局文件id
        rootView = View.inflate(this, setResLayoutId(), null);
        // 绑定rootView
        setContentView(rootView);
        // Binding needs the content view to be set already; it fills the @BindView fields,
        // including the optional mEmptyLayout that is checked next.
        mUnbinder = ButterKnife.bind(this);
        if (mEmptyLayout != null) {
            mEmptyLayout.setRetryListener(this);
        }
        // The hooks run in a fixed order: processOper with the raw root, then toolbar, views and
        // finally data loading, so initData can rely on configured views.
        processOper(rootView);
        initToolbar();
        // 初始化控件
        initViews();
        // 初始化数据
        initData();
    }

    /**
     * On API 21 and newer, content is laid out under the status bar and the bar is painted
     * transparent; on API 19 and 20 the bar is only marked translucent; older versions are left
     * unchanged.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Must be called after setContentView. The first child of android.R.id.content is the root set
     * in onCreate, so this toggles fitsSystemWindows on the screen's own layout.
     */
    protected void setFitSystemWindow(boolean enable) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(enable);
    }

    /**
     * By default the status bar is tinted with main_color; subclasses override this to change it.
     */
    protected void setMyWindow() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.main_color));
    }

    protected void initToolbar() {

    }

    protected void processOper(View rootView) {

    }

    protected void initData() {

    }

    protected abstract void initViews();

    /**
     * Layout inflated in onCreate; it must contain every view that the subclass binds as required.
     */
    protected abstract int setResLayoutId();

    /**
     * Called once in onCreate, before the layout is inflated.
     */
    protected abstract T createPresenter();

    @Override
    public void showLoading(boolean isShow) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
        if (isShow) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNotLogin(String hintStr) {
        LogUtils.e(BaseActivity.class, "error:" + hintStr);
        if ((Boolean) SharePreferenceUtil.get(BaseActivity.this, "is_tourist_login", false)) {
            if (mEmptyLayout != null) {
                // 游客登录时显示未登录状态
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATU_NO_LOGIN);
            }
        } else {
            ToastUtils.showShortCenterToast(this, CommonUtil.getTextByHtml(hintStr));
            IntentUtil.showIntent(BaseActivity.this, LoginActivity.class);
            finish();
        }
    }

    @Override
    public void touristLogin(boolean ss) {
        LogUtils.e(BaseActivity.class, "success" + ss);
        IntentUtil.showIntent(BaseActivity.this, MainActivity.class);
        finish();
    }

    @Override
    public void showNetError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(this, getString(R.string.no_net2));
    }

    @Override
    public void onErrorCode(ResultEntity entity) {
        hideLoading();
        ToastUtils.showShortCenterToast(BaseActivity.this, CommonUtil.getTextByHtml(entity.getError()));
        if (BaseObserver.ACCOUNT_LOGGED_IN == entity.getCode()) {
            BaseAccountUtil.showAccountInvalidDialog(this, mPresenter);
        }
    }

    @Override
    public void showError(String result) {

        LogUtils.e(BaseActivity.class, "请求出错：" + result);
    }

    @Override
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRetry(int code) {
        // 未登录状态下重试则跳转登录
        if (code == 4) {
            IntentUtil.showIntent(BaseActivity.this, LoginActivity.class);
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionUtils first, then to the framework through super.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields; the dialog is dismissed so that its window does
        // not outlive the activity.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
