/*
 * Keeps the fragment's inflated root view in a weak reference, so a later onCreateView reuses that
 * view instead of inflating again while it is still reachable. On first creation it inflates,
 * creates the presenter, binds views, hooks the empty layout's retry, and then runs processOper,
 * initToolbar and initViews in that order. On reuse it only detaches and rebinds the view.
 * initData runs afterwards from onActivityCreated. The IBaseView callbacks drive the EmptyLayout
 * status, a lazily built LoadingDialog and toasts, and send login failures either to LoginActivity
 * or to the no-login empty state.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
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
import org.zendeto.bsapp.util.ToastUtils;

public abstract class BaseCacheFragment<T extends BasePresenter> extends RxFragment implements IBaseView
        , EmptyLayout.OnRetryListener {

    /**
     * Set in onCreate, so it is null before that point; every toast and intent below uses it.
     */
    protected Context mContext;
    protected T mPresenter;
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    /**
     * Kept across onDestroyView so that the next onCreateView can hand back the same view; once
     * the view has been collected, get() returns null and the view is inflated afresh.
     */
    protected WeakReference<View> mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = mRootView != null ? mRootView.get() : null;
        if (rootView == null) {
            // Inflated with a null parent so the view is not attached here; the framework attaches
            // the returned view to the container.
            View view = inflater.inflate(setResLayoutId(), null);
            rootView = view;
            mRootView = new WeakReference<View>(view);
            mPresenter = createPresenter();
            // Binding must come before the empty-layout check below, because mEmptyLayout stays
            // null until ButterKnife fills it.
            mUnbinder = ButterKnife.bind(this, mRootView.get());
            if (mEmptyLayout != null) {
                mEmptyLayout.setRetryListener(this);
            }
            processOper(view);
            initToolbar();
            initViews();
        } else {
            // A reused view may still sit in its previous container, and adding a view that
            // already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Only the binding is redone on this path, because onDestroyView unbinds; the
            // presenter, processOper, initToolbar and initViews are not run again.
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after each view creation, including the reuse path, so data is requested again even
        // when the cached view is returned.
        initData();
    }

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected void processOper(View view) {
    }

    protected void initData() {
    }

    protected void initToolbar() {
    }

    protected abstract int setResLayoutId();

    @Override
    public void showLoading(boolean showDialog) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
        if (showDialog) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            // The dialog is built on first use and then reused for every later show.
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Only the dialog is dismissed; the empty layout keeps whatever status it last had.
        ToastUtils.showShortCenterToast(mContext, getString(R.string.no_net2));
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        hideLoading();
        ToastUtils.showShortCenterToast(mContext, CommonUtil.getTextByHtml(resultEntity.getError()));
        // 账号失效
        if (BaseObserver.ACCOUNT_LOGGED_IN == resultEntity.getCode()) {
            // The presenter is passed along with the context for the account-invalid dialog.
            BaseAccountUtil.showAccountInvalidDialog(mContext, mPresenter);
        }
    }

    @Override
    public void showError(String msg) {
        LogUtils.e(BaseActivity.class, "请求出错：" + msg);
    }

    @Override
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    @Override
    public void showNotLogin(String desMsg) {
        // Tourist flag read from shared preferences, false when absent; a tourist sees the
        // no-login empty state, anyone else is sent to the login screen and the host activity
        // finishes.
        boolean isTouristLogin = (boolean) SharePreferenceUtil.get(mContext, "is_tourist_login", false);
        if (isTouristLogin) {
            if (mEmptyLayout != null) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATU_NO_LOGIN);
            }
        } else {
            ToastUtils.showShortCenterToast(mContext, CommonUtil.getTextByHtml(desMsg));
            IntentUtil.showIntent(mContext, LoginActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRetry(int status) {
        // Status 4 opens the login screen; any other status puts the empty layout back into
        // loading. The list subclasses also refresh on 2 or 3.
        if (status == 4) {
            IntentUtil.showIntent(mContext, LoginActivity.class);
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        }
    }

    @Override
    public void touristLogin(boolean isTouristLogin) {
        // The isTouristLogin argument is not read; it always restarts into MainActivity and
        // finishes the current host.
        IntentUtil.showIntent(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, but mRootView is kept for reuse; the dialog is
        // dismissed so it does not outlive the view.
        mUnbinder.unbind();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
