/*
 * Shows the user's connection list in a paged recycler view and, each time the tab becomes visible
 * while the IM login check passes, decides whether to sync the phone address book first.
 * Visibility drives the flow: setUserVisibleHint reads the last sync day from shared preferences,
 * then either loads the list, asks for the contacts permission through a dialog, or hands the sync
 * to ConnectionPresenter. The list arrives through loadData, loadMoreData and setTotal, which fill
 * ConnectionAdapter. selectedIndustryList is shared by the list request and the sync, and is
 * reread from ConnectionIndustryManager after a successful result for request code 160.
 */
package org.zendeto.bsapp.ui.module.connection.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.ui.adapter.connection.ConnectionAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.connection.presenter.ConnectionPresenter;
import org.zendeto.bsapp.ui.module.connection.view.IConnectionView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.ConnectionIndustryManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 人脉
 */
public class ConnectionFragment extends BaseRvFragment<ConnectionPresenter> implements IConnectionView {

    /**
     * Industry filter sent with every list request and address-book sync. It is read from
     * ConnectionIndustryManager in initViews and again in onActivityResult, so it is still null if
     * the visibility path runs before initViews.
     */
    private List<String> selectedIndustryList;
    /**
     * Created in setAdapter; loadData, loadMoreData and setTotal all use it without a null check.
     */
    private ConnectionAdapter mConnectionAdapter;

    @Override
    protected ConnectionPresenter createPresenter() {
        return new ConnectionPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectedIndustryList = ConnectionIndustryManager.getInstance().getIndustryList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换到人脉的时候，同步通讯录
        if (CommonUtil.checkImLoginStatus(mContext) && isVisibleToUser) {
            // 本地 存储 sp 同步联系人的时间
            String lastSyncDate = (String) SharePreferenceUtil.get(mContext, 
                    "connection_sync_address_book_date", "");
            String currentDay = DateUtils.getCurrentDay();
            // Day gap between the stored sync day and today, as computed by DateUtils; an empty
            // stored value means no sync day has been recorded yet.
            int compareDays = DateUtils.getCompareDays(lastSyncDate, currentDay);
            // A recorded sync no more than 3 days old only loads the list: a gap of 2 loads at
            // once, while a gap of 4 falls through to the permission check and the sync.
            if (!ValidationUtil.isEmpty(lastSyncDate) && compareDays <= 3) {
                getDataList();
                return;
            }
            // Without READ_CONTACTS the user is asked first. Both refusal paths, the Refuse button
            // and a denied request, store today as the sync day and load the list without syncing,
            // so the prompt is skipped until that day is more than 3 days old.
            if (!PermissionUtils.hasPermission(mContext, Manifest.permission.READ_CONTACTS)) {
                // Touching outside the dialog does not dismiss it, so one of its two buttons
                // normally decides the path.
                new AlertDialog.Builder(getContext()).setTitle(getString(R.string.permission_address_book_tip_title))
                        .setMessage(getString(R.string.permission_address_book_tip))
                        .setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharePreferenceUtil.put(mContext, "connection_sync_address_book_date", currentDay);
                                getDataList();
                            }
                        })
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestPermissions(getContext(), 1000, new String[] {Manifest.permission.READ_CONTACTS}, new PermissionUtils.OnPermissionListener() {

                                    @Override
                                    public void onPermissionGranted() {
                                        // Sync with the current industry filter; unlike the
                                        // refusal paths, this code stores no sync day itself.
                                        mPresenter.syncAddressBook(mContext, selectedIndustryList);
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                        SharePreferenceUtil.put(mContext, "connection_sync_address_book_date", currentDay);
                                        getDataList();
                                    }
                                });
                            }
                        })
                        .show()
                        .setCanceledOnTouchOutside(false);
            } else {
                // Permission already held: go straight to the sync without showing the dialog.
                mPresenter.syncAddressBook(mContext, selectedIndustryList);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mConnectionAdapter = new ConnectionAdapter(this);
        return mConnectionAdapter;
    }

    @Override
    protected void getDataList() {
        // Requests the page number kept by the base class, filtered by selectedIndustryList.
        mPresenter.getConnectionList(selectedIndustryList, getCurrentPage());
    }

    @Override
    protected void initData() {
        // A tab tapped straight from a far page is shown before its view exists: load now
        if (getUserVisibleHint()) {
            // Runs the same path as a real tab switch, including the sync-day check and the
            // possible permission dialog.
            setUserVisibleHint(true);
        }
    }

    @Override
    public void loadData(List<ConnectionListEntity.ConnectionEntity> data) {
        // Ends the refresh state before the adapter's rows are replaced with this page.
        finishRefresh();
        mConnectionAdapter.setData(data);

        // Posts FinishRefreshRecommendEvent on the default EventBus so subscribers elsewhere learn
        // that this refresh finished.
        EventBus.getDefault().post(new FinishRefreshRecommendEvent());
    }

    @Override
    public void loadMoreData(List<ConnectionListEntity.ConnectionEntity> data) {
        finishLoadMore();
        mConnectionAdapter.addData(data);
    }
    
    @Override
    public void setTotal(int totalSize, int addCount) {
        // addCount is passed before totalSize, the reverse of this method's own parameter order.
        mConnectionAdapter.setTotal(addCount, totalSize);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 160 with RESULT_OK, reread the industry filter and set the base class back to
        // page 1 with load-more off before requesting again, so the new filter starts from the
        // first page.
        if (requestCode == 160 && resultCode == Activity.RESULT_OK) {
            selectedIndustryList = ConnectionIndustryManager.getInstance().getIndustryList();
            setCurrentPage(1);
            setIsLoadMore(false);
            getDataList();
        }
    }
    
    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_supply;
    }

}
