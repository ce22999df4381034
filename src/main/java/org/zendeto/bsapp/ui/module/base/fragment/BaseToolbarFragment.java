/*
 * Gives fragments whose layout has a toolbar a shared way to set a title, a right-hand text
 * button, up to two right-hand icon menus and a left navigation icon, each tied to a callback kept
 * in a field. initToolbar installs the toolbar as the activity's support action bar, so a click on
 * the left icon arrives through onOptionsItemSelected as android.R.id.home. Clicks on the
 * right-hand views arrive through onClicked, which the view binding attaches to them. The setters
 * use the bound views, so they must run after binding and before unbind.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * container有toolbar的fragment
 *
 */
public abstract class BaseToolbarFragment<T extends BasePresenter> extends
        BaseFragment<T> {

    /**
     * Set in the view binding constructor and cleared to null in unbind, like the other view
     * fields here, so use these views only between those two calls.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right_one)
    TextView mTvRightOne;

    @BindView(R.id.iv_rignt_menu1)
    ImageView mIvRigntMenu1;

    @BindView(R.id.iv_rignt_menu2)
    ImageView mIvRigntMenu2;


    /**
     * Callbacks for the navigation icon, the two icon menus and the right text; each stays null
     * until its setter runs.
     */
    private BaseToolbarActivity.OnMenuClickListener mOnClickLeftListener;
    private BaseToolbarActivity.OnMenuClickListener mOnClickRightListener1;
    private BaseToolbarActivity.OnMenuClickListener mOnClickRightListener2;

    private BaseToolbarActivity.OnMenuClickListener mOnClickRightTextListener;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Without this the fragment would not receive onOptionsItemSelected, which is the only
        // path from the navigation icon to mOnClickLeftListener.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar); // 首句不可少，用来加载toolbar
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false); // 加载后隐藏原有的Toolbar标题栏
    }


    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }


    /**
     * 设置右边的文字
     *
     * @param rightStr 文字
     */
    public void setRightText(String rightStr, BaseToolbarActivity.OnMenuClickListener onClickRightTextListener) {
        // The listener is stored before the view is shown, and replaces any earlier one.
        this.mOnClickRightTextListener = onClickRightTextListener;
        mTvRightOne.setVisibility(View.VISIBLE);
        mTvRightOne.setText(rightStr);
    }

    /**
     * 设置右边的文字
     *
     * @param rightStr 文字
     */
    public void setRightText(String rightStr) {
        // Unlike the overload above, this leaves the stored text listener as it was, so a click
        // still fires an earlier listener if one was set.
        mTvRightOne.setVisibility(View.VISIBLE);
        mTvRightOne.setText(rightStr);
    }

    /**
     * 获取右边控件的文字
     */
    public String getRightText() {
        return mTvRightOne.getText().toString();
    }


    /**
     * 设置左边toolbar—navigationIcon
     *
     * @param id 图标id
     *           onClickLeftListener 左边按钮事件
     */
    protected void setLeftMenu(int id, BaseToolbarActivity.OnMenuClickListener onClickLeftListener) {
        this.mOnClickLeftListener = onClickLeftListener;
        // The icon is only drawn here; its clicks come back as android.R.id.home in
        // onOptionsItemSelected because the toolbar is the support action bar.
        mToolbar.setNavigationIcon(id);
    }


    /**
     * 添加menu菜单(从右到左设置，最右边第一个)
     *
     * @param id 图标
     *           <p>
     *           需要添加事件到这个菜单  就在这里面写逻辑
     */
    protected void setRightMenuOne(int id, BaseToolbarActivity.OnMenuClickListener onClickLeftListener) {
        // The icon view is made visible here, so each icon menu stays hidden until its setter is
        // called.
        mIvRigntMenu1.setVisibility(View.VISIBLE);
        this.mOnClickRightListener1 = onClickLeftListener;
        mIvRigntMenu1.setImageResource(id);
    }

    /**
     * 添加menu菜单(从右到左设置，最右边第二个)
     *
     * @param id 图标
     *           <p>
     *           需要添加事件到这个菜单  就在这里面写逻辑
     */
    protected void setRightMenuTwo(int id, BaseToolbarActivity.OnMenuClickListener onClickLeftListener) {
        mIvRigntMenu2.setVisibility(View.VISIBLE);
        this.mOnClickRightListener2 = onClickLeftListener;
        mIvRigntMenu2.setImageResource(id);
    }


    /**
     * Picks the stored callback by the clicked view's id; any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.tv_right_one, R.id.iv_rignt_menu1, R.id.iv_rignt_menu2})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_one:
                // setRightText(String) shows the text without a listener
                if (mOnClickRightTextListener != null) {
                    mOnClickRightTextListener.onMenuClick();
                }
                break;
            case R.id.iv_rignt_menu1:
                mOnClickRightListener1.onMenuClick();
                break;
            case R.id.iv_rignt_menu2:
                mOnClickRightListener2.onMenuClick();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is handled, but true is returned for every item, so all menu selections
        // are reported as consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:  //左边按钮事件就写这里啦
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onMenuClick();
                }
                break;
        }
        return true;
    }


    /**
     * The setters and fields of this class take BaseToolbarActivity.OnMenuClickListener, not this
     * nested type.
     */
    public interface OnMenuClickListener {
        void onMenuClick();
    }

}
