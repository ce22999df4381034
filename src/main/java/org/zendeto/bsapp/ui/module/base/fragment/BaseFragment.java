/*
 * Base fragment that builds a fresh view and presenter on every onCreateView. It takes the layout
 * from a resource id, or from setLayoutView when the id is 0. It then binds views, runs
 * processOper, hooks the empty layout's retry, and calls initToolbar and initViews; initData
 * follows in onActivityCreated. The IBaseView callbacks switch the EmptyLayout status, show or
 * hide a lazily created LoadingDialog, toast errors, and route login failures either to
 * LoginActivity or to the no-login empty state.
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

/**
 * @description：Fragment基类
 */

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements IBaseView,
        EmptyLayout.OnRetryListener {

    /**
     * Assigned in onCreateView rather than onCreate, so it is null until the first view is
     * created.
     */
    protected Context mContext;
    protected T mPresenter;
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // A new presenter is made on every view creation, before inflation, so a fragment that
        // comes back from the back stack gets a fresh one.
        mPresenter = createPresenter();
        View layout;
        // 0 means no layout resource; the default setLayoutView returns null, so a subclass that
        // returns 0 must override it. setResLayoutId is called twice and must return the same id
        // both times.
        if (setResLayoutId() != 0) {
            layout = inflater.inflate(setResLayoutId(), null);
        } else {
            layout = setLayoutView();
        }
        // Binding happens before processOper and the retry hookup, so both can use the bound
        // fields, mEmptyLayout included.
        mUnbinder = ButterKnife.bind(this, layout);
        processOper(layout);
        if (mEmptyLayout != null) {
            mEmptyLayout.setRetryListener(this);
        }
        initToolbar();
        initViews();
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected void processOper(View layout) {

    }

    protected void initData() {

    }

    /**
     * Consulted only when setResLayoutId returns 0.
     */
    public View setLayoutView() {
        return null;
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
            // The dialog is created on the first showLoading(true) and shown again on later calls.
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
        // Dismisses only the dialog; the empty layout's status is left unchanged.
        ToastUtils.showShortCenterToast(mContext, getString(R.string.no_net2));
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        hideLoading();
        ToastUtils.showShortCenterToast(mContext, CommonUtil.getTextByHtml(resultEntity.getError()));
        // 账号失效
        if (BaseObserver.ACCOUNT_LOGGED_IN == resultEntity.getCode()) {
            // On the account-invalid code, the account dialog is shown with this fragment's
            // presenter.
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
        boolean isTouristLogin = (boolean) SharePreferenceUtil.get(mContext, "is_tourist_login", false);
        // Logs the tourist flag at error level before branching on it.
        LogUtils.e(BaseFragment.class, "isTouristLogin" + isTouristLogin);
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
    public void touristLogin(boolean isTouristLogin) {
        // The argument is ignored; the user is always sent to MainActivity and the host finishes.
        IntentUtil.showIntent(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRetry(int status) {
        // Status 4 opens the login screen; other statuses switch the empty layout to loading.
        if (status == 4) {
            IntentUtil.showIntent(mContext, LoginActivity.class);
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and closes any open dialog; the next onCreateView inflates and
        // binds again.
        mUnbinder.unbind();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
