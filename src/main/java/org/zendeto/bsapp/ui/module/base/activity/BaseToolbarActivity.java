/*
 * Base activity for screens with a custom toolbar. It installs the toolbar as the action bar with
 * the built-in title hidden, and offers setters that fill the title, a right-hand text and two
 * right-hand icons, storing a listener for each. Taps on those views arrive in onClicked, and the
 * home button arrives in onOptionsItemSelected; both call the stored listener when one is set. The
 * right-hand text and icons are optional in the layout, so their setters do nothing when the view
 * is missing.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.AntiShakeUtils;

public abstract class BaseToolbarActivity<T extends BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * This field is null when the layout lacks iv_rignt_menu1, and the same holds for the two
     * optional fields below.
     */
    @Nullable
    @BindView(R.id.iv_rignt_menu1)
    public ImageView mIvRigntMenu1;
    @Nullable
    @BindView(R.id.iv_rignt_menu2)
    public ImageView mIvRigntMenu2;
    @Nullable
    @BindView(R.id.tv_right_one)
    public TextView mTvRightOne;

    /**
     * 菜单监听接口
     */
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    /**
     * Each listener stays null until its setter runs, and a tap on a view that has no listener
     * does nothing.
     */
    private OnMenuClickListener mOnClickTitleTextListener;// 标题点击事件
    private OnMenuClickListener mOnClickRightTextListener;// 右边第一个文本点击事件
    private OnMenuClickListener mOnClickLeftListener;// 左边点击事件
    private OnMenuClickListener mOnClickRightListener1;// 右边第一个菜单按钮事件
    private OnMenuClickListener mOnClickRightListener2;// 右边第二个菜单按钮事件

    @Override
    protected void processOper(View view) {
        super.processOper(view);
    }

    // 初始化ToolBar
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed
        // mToolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);// 去掉默认标题，自定义
    }

    /**
     * 设置toolbar背景色
     */
    public void setToolbarBg(int id) {
        // This method takes a color resource id and resolves it, whereas setToolbarColor takes a
        // color value directly.
        mToolbar.setBackgroundColor(getResources().getColor(id));
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(String text, OnMenuClickListener listener) {
        mTvTitle.setText(text);
        mOnClickTitleTextListener = listener;
    }

    public void setTitle(String text, int resId, OnMenuClickListener listener) {
        mTvTitle.setText(text);
        // Places the resId drawable after the title text, at the drawable's intrinsic size.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
        mOnClickTitleTextListener = listener;
    }

    public void setRightText(String text, OnMenuClickListener listener) {
        if (mTvRightOne != null) {
            // The view is tagged with the last_click_time id before the listener is stored, and
            // onClicked later passes this view to AntiShakeUtils.isInvalidClick.
            mTvRightOne.setTag(R.id.last_click_time);
            mOnClickRightTextListener = listener;
            mTvRightOne.setVisibility(View.VISIBLE);
            mTvRightOne.setText(text);
        }
    }

    public void setRightText(String text, int textColor, OnMenuClickListener listener) {
        if (mTvRightOne != null) {
            mTvRightOne.setTextColor(textColor);
            mTvRightOne.setTag(R.id.last_click_time);
            mOnClickRightTextListener = listener;
            mTvRightOne.setVisibility(View.VISIBLE);
            mTvRightOne.setText(text);
        }
    }

    /**
     * This overload and the one below show text without touching mOnClickRightTextListener, so a
     * listener set earlier still fires.
     */
    public void setRightText(String text) {
        if (mTvRightOne != null) {
            mTvRightOne.setVisibility(View.VISIBLE);
            mTvRightOne.setText(text);
        }
    }

    public void setRightText(String text, int textColor) {
        if (mTvRightOne != null) {
            mTvRightOne.setVisibility(View.VISIBLE);
            mTvRightOne.setTextColor(textColor);
            mTvRightOne.setText(text);
        }
    }

    public String getRightText() {
        // This requires tv_right_one to be in the layout, because unlike the setters it has no
        // null check.
        return mTvRightOne.getText().toString();
    }

    protected void setLeftMenu(int id, OnMenuClickListener listener) {
        mOnClickLeftListener = listener;
        // A tap on the navigation icon reaches onOptionsItemSelected as android.R.id.home, where
        // this listener runs.
        mToolbar.setNavigationIcon(id);
    }

    @Optional
    protected void setRightMenuOne(int resId, OnMenuClickListener listener) {
        if (mIvRigntMenu1 != null) {
            mIvRigntMenu1.setVisibility(View.VISIBLE);
            mOnClickRightListener1 = listener;
            mIvRigntMenu1.setImageResource(resId);
        }
    }

    protected void setRightMenuTwo(int resId, OnMenuClickListener listener) {
        if (mIvRigntMenu2 != null) {
            mIvRigntMenu2.setVisibility(View.VISIBLE);
            mOnClickRightListener2 = listener;
            mIvRigntMenu2.setImageResource(resId);
        }
    }

    @Optional
    protected void setRightMenuOneVisible(int visibility) {
        if (mIvRigntMenu1 != null) {
            mIvRigntMenu1.setVisibility(visibility);
        }
    }

    protected void setRightMenuTwoVisible(int visibility) {
        if (mIvRigntMenu2 != null) {
            mIvRigntMenu2.setVisibility(visibility);
        }
    }

    @Optional
    @OnClick({R.id.iv_rignt_menu1, R.id.iv_rignt_menu2, R.id.tv_title, R.id.tv_right_one})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rignt_menu1:// 右边第一个菜单按钮事件
                if (mOnClickRightListener1 != null) {
                    mOnClickRightListener1.onMenuClick();
                }
                break;
            case R.id.iv_rignt_menu2:// 右边第二个菜单按钮事件
                if (mOnClickRightListener2 != null) {
                    mOnClickRightListener2.onMenuClick();
                }
                break;
            case R.id.tv_right_one:// 右边第一个文本点击事件
                // When AntiShakeUtils.isInvalidClick returns true for mTvRightOne with 4000, the
                // tap is dropped before the right-text listener can run.
                if (AntiShakeUtils.isInvalidClick(mTvRightOne, 4000)) {
                    return;
                }
                if (mOnClickRightTextListener != null) {
                    mOnClickRightTextListener.onMenuClick();
                }
                break;
            case R.id.tv_title:
                // 标题点击事件
                if (mOnClickTitleTextListener != null) {
                    mOnClickTitleTextListener.onMenuClick();
                }
                break;
        }
    }

    public void setToolbarColor(int colorId) {
        // This method takes a color value, not a resource id, so an id passed here would be read
        // as a color.
        mToolbar.setBackgroundColor(colorId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 左边按钮点击事件
        if (item.getItemId() == android.R.id.home && mOnClickLeftListener != null) {
            mOnClickLeftListener.onMenuClick();
        }
        return true;
    }
}
