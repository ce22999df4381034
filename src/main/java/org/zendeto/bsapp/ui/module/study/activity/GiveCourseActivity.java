/*
 * Lets the user pick contacts from an address-book list to give a course to, with a letter side
 * bar for jumping through the list. The base list activity asks for data through getDataList, and
 * the presenter answers in loadData, which sorts the contacts by pinyin, replaces the
 * section-header decoration and hands the list to the adapter. The adapter reports through
 * onCheckedExceedMin whether the give button shows, and onGive sends the checked contacts with the
 * course id and name read from the intent. When the first load comes back empty, an address-book
 * sync is started once, after asking for the contacts permission if it is not held.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseContactsEntity;
import org.zendeto.bsapp.ui.adapter.study.CourseContractsAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.study.presenter.GiveCoursePresenter;
import org.zendeto.bsapp.ui.widget.WaveSideBar;
import org.zendeto.bsapp.util.TitleItemDecoration;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * 赠送课程页面
 */
public class GiveCourseActivity extends BaseRvActivity<GiveCoursePresenter>
        implements ILoadDataView<List<CourseContactsEntity>>,
        CourseContractsAdapter.CourseCheckListener {

    @BindView(R.id.iv_cancle_tip)
    ImageView iv_cancle_tip;
    @BindView(R.id.sb_list)
    WaveSideBar mSbList;
    /**
     * Stays true until the first empty result, so the automatic sync in showNoData runs at most
     * once per activity instance.
     */
    private boolean isInit = true;
    /**
     * Kept so the side bar, loadData and onGive can all reach the same adapter, which holds the
     * rows and the checked contacts.
     */
    private CourseContractsAdapter mRevBaseAdapter2;
    /**
     * Kept so loadData can remove the previous header decoration before adding a new one; without
     * that, every reload would stack another set of headers over the same rows.
     */
    private TitleItemDecoration mTitleItemDecoration;
    /**
     * Read from the "course_id" extra in initViews and passed unchanged to the gift request.
     */
    private String courseId;
    private String courseName;
    @BindView(R.id.tv_give)
    TextView tv_give;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("选择要赠送的好友");
        setLeftMenu(R.drawable.common_back, () -> finish());
        // The right-hand action lets the user re-sync on demand, going through the same permission
        // check as the automatic sync.
        setRightText("刷新通讯录", getResources().getColor(R.color.course_free_text), () -> refreshContracts());
    }

    @Override
    protected void initViews() {
        super.initViews();
        courseId = getIntent().getStringExtra("course_id");
        courseName = getIntent().getStringExtra("course_name");
        setTip("赠送3位好友，好友和自己免费获得本课程");
        mRlTip.setBackgroundColor(getResources().getColor(R.color.course_free_bg));
        mTvTip.setTextColor(getResources().getColor(R.color.course_free_text));
        // The close icon is hidden, so the gift rule in the tip stays visible.
        iv_cancle_tip.setVisibility(View.GONE);
        //设置右侧触摸监听
        mSbList.setOnTouchLetterChangeListener(letter -> {
            //该字母首次出现的位置
            int position = mRevBaseAdapter2.getPositionForSection(letter.charAt(0));
            // -1 means no contact is filed under that letter, so the list is left where it is.
            if (position != -1) {
                LinearLayoutManager mLayoutManager = ((LinearLayoutManager) mRvList.getLayoutManager());
                // An offset of 0 puts the first row of that letter at the very top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mRevBaseAdapter2 = new CourseContractsAdapter(this);
        mRevBaseAdapter2.setCourseCheckListener(this);
        return mRevBaseAdapter2;
    }

    @Override
    protected void getDataList() {
        // The page number comes from the base list activity, which tracks paging.
        mPresenter.getAddressBook(getCurrentPage());
    }

    @Override
    protected GiveCoursePresenter createPresenter() {
        return new GiveCoursePresenter(this);
    }

    @Override
    public void loadData(List<CourseContactsEntity> list) {
        finishRefresh();
        // The decoration and the adapter both get this same sorted list, so the headers drawn from
        // it match the rows shown and letter lookups find each section's first row.
        list = mPresenter.orderByPinyin(list);
        if (mTitleItemDecoration != null) {
            mRvList.removeItemDecoration(mTitleItemDecoration);
        }
        mTitleItemDecoration = new TitleItemDecoration(GiveCourseActivity.this,
                list, getResources().getColor(R.color.course_list_header), getResources().getColor(R.color.text_color_333));
        mRvList.addItemDecoration(mTitleItemDecoration);
        mRevBaseAdapter2.setData(list);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        // Only the first empty result syncs the address book; later empty results just show the
        // empty state.
        if (isInit) {
            isInit = false;
            refreshContracts();
        }
    }

    @Override
    public void loadMoreData(List<CourseContactsEntity> list) {
        finishLoadMore();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_give_course;
    }

    @Override
    public void onCheckedExceedMin(boolean exceed) {
        // The adapter decides when enough contacts are checked; this only shows or hides the give
        // button.
        tv_give.setVisibility(exceed ? View.VISIBLE : View.GONE);
    }

    // 刷新通讯录
    private void refreshContracts() {
        // Without READ_CONTACTS a dialog explains why first, and the system request is made only
        // after the user confirms; refusing just closes it, and touching outside cannot dismiss
        // it.
        if (!PermissionUtils.hasPermission(GiveCourseActivity.this, Manifest.permission.READ_CONTACTS)) {
            new AlertDialog.Builder(GiveCourseActivity.this).setTitle(getString(R.string.permission_address_book_tip_title)).setMessage(getString(R.string.permission_course_address_book_tip))
                    .setNegativeButton(getString(R.string.refuse), (dialog, which) -> {
                    })
                    .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                        PermissionUtils.requestPermissions(GiveCourseActivity.this, 1000,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // The sync starts only once the permission is granted; a
                                        // denial leaves the list as it is.
                                        mPresenter.syncAddressBook(GiveCourseActivity.this);
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    }
                                });
                    }).show().setCanceledOnTouchOutside(false);
        } else {
            // Permission already held, so the sync starts at once.
            mPresenter.syncAddressBook(GiveCourseActivity.this);
        }
    }

    // 赠送课程
    @OnClick(R.id.tv_give)
    public void onGive() {
        // The minimum of 3 is checked again here, whatever the button's visibility: with 2
        // contacts checked, a toast asks for at least 3 contacts and no request is sent.
        if (mRevBaseAdapter2.getCheckedItems().size() >= 3) {
            //赠送课程接口
            mPresenter.giveCourse(courseId, courseName, mRevBaseAdapter2.getCheckedItems(), GiveCourseActivity.this);
        } else {
            ToastUtils.showShortCenterToast("至少需要分享给3位联系人");
        }
    }
}
