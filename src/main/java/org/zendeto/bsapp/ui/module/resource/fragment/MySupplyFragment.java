/*
 * Lists the user's supply entries with paging and lets the user act on each row. The adapter's
 * click callbacks open a confirm dialog (accept invite) or a reason dialog (re-cooperate or
 * abandon), and a confirmed action is sent to the presenter. The presenter's success callbacks
 * dismiss the matching dialog, show a toast and call refreshData, which reloads from page 1. Each
 * dialog is created on first use and reused after that. Its sure-click listener is set again on
 * every open so that it acts on the row that was just clicked. A RefreshMySupplyEvent also
 * triggers a reload.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.eventbus.resource.RefreshMySupplyEvent;
import org.zendeto.bsapp.ui.adapter.resource.MySupplyAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.resource.presenter.MySupplyPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IMySupplyView;
import org.zendeto.bsapp.ui.widget.dialog.AbandonDialog;
import org.zendeto.bsapp.ui.widget.dialog.ReCooperateDialog;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:我的供应
 *
 */

public class MySupplyFragment extends BaseRvFragment<MySupplyPresenter> implements ILoadDataView<List<MySupplyEntity>>, IMySupplyView {
    private MySupplyAdapter mMySupplyAdapter;
    private AbandonDialog mAbandonDialog;
    private ReCooperateDialog mReCooperateDialog;
    private TipDialog mTipDialog;

    @Override

    protected void initViews() {
        super.initViews();
        setCurrentPage(1);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // 初始化adapter
        mMySupplyAdapter = new MySupplyAdapter(getActivity(), null);
        // The row position is passed in but not used; each action needs only the entity.
        mMySupplyAdapter.setOnClickStatusListener(new MySupplyAdapter.OnClickStatusListener() {
            @Override
            public void onClickRecooperate(MySupplyEntity mySupplyEntity, int position) {
                recooperateHand(mySupplyEntity);
            }

            @Override
            public void onClickAbandon(MySupplyEntity mySupplyEntity, int position) {
                abandonHand(mySupplyEntity);
            }

            @Override
            public void onClickAcceptInvite(MySupplyEntity mySupplyEntity, int position) {
                acceptInvite(mySupplyEntity);
            }


        });
        return mMySupplyAdapter;
    }

    /**
     * Asks the user to confirm before accepting the invite for this row.
     */
    private void acceptInvite(MySupplyEntity mySupplyEntity) {
        // The dialog is created lazily and then reused for every later row.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
        }
        mTipDialog.show();
        mTipDialog.setTipContent(getString(R.string.is_sure));
        // The listener is replaced on every open, so a confirm always uses the entity from this
        // call and not from an earlier row.
        mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogSureClick() {
                // The dialog is not dismissed here; acceptInviteSuccessful closes it once the
                // presenter reports success.
                mPresenter.acceptInvite(mySupplyEntity.getResOperateId());
            }

            @Override
            public void onDialogCancleClick() {
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * Collects a reason and asks the presenter to resume cooperation for this resource.
     */
    private void recooperateHand(MySupplyEntity mySupplyEntity) {
        if (mReCooperateDialog == null) {
            mReCooperateDialog = new ReCooperateDialog(mContext);
        }
        mReCooperateDialog.show();
        // The reused dialog is cleared on every open.
        mReCooperateDialog.clear();
        mReCooperateDialog.setSureClickListener(new ReCooperateDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String recooperateReason) {
                // An empty reason shows a toast and returns, leaving the dialog open so the user
                // can type one.
                if (ValidationUtil.isEmpty(recooperateReason)) {
                    ToastUtils.showShortCenterToast(mContext, getString(R.string.recooperate_no_empty));
                    return;
                }
                mPresenter.recooperateHand(mySupplyEntity.getResourceId(), recooperateReason);
            }
        });
    }

    /**
     * Collects an abandon reason and sends one of two requests, depending on how the entry came to
     * the user.
     */
    private void abandonHand(MySupplyEntity mySupplyEntity) {
        if (mAbandonDialog == null) {
            mAbandonDialog = new AbandonDialog(mContext);
        }
        mAbandonDialog.show();
        mAbandonDialog.clear();
        mAbandonDialog.setSureClickListener(new AbandonDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String abandonReason) {
                if (ValidationUtil.isEmpty(abandonReason)) {
                    ToastUtils.showShortCenterToast(mContext, getString(R.string.abandon_reason_no_empty));
                    return;
                }
                // An invited entry ("Y") whose abut status is "6" is abandoned through
                // abandonInvite with resource id, operate id and reason. For example, isInvite "Y"
                // with status "5" falls through to abandonHand.
                if ("Y".equals(mySupplyEntity.getIsInvite()) && "6".equals(mySupplyEntity.getResAbutStatus())){
                    InviteAbandonVO  inviteAbandonVO = new InviteAbandonVO();
                    inviteAbandonVO.setResourceId(mySupplyEntity.getResourceId());
                    inviteAbandonVO.setResOperateId(mySupplyEntity.getResOperateId());
                    inviteAbandonVO.setResGiveUpReason(abandonReason);
                    mPresenter.abandonInvite(inviteAbandonVO);

                } else {
                    AbandonHandVO abandonHandVO = new AbandonHandVO();
                    if (mySupplyEntity != null) {
                        abandonHandVO.setResourceId(mySupplyEntity.getResourceId());
                        abandonHandVO.setResOperateId(mySupplyEntity.getResOperateId());
                    }
                    // The general path marks the request as the user's own action and names the
                    // current user as the contact.
                    abandonHandVO.setIsSelf("Y");
                    abandonHandVO.setToContactId(UserManager.instance.getUserId());
                    abandonHandVO.setResGiveUpReason(abandonReason);
                    mPresenter.abandonHand(abandonHandVO);
                }
            }
        });

    }

    @Override
    protected void getDataList() {
        // Pages are requested by number; refreshData sets that number back to 1 before it calls
        // this method.
        mPresenter.getMySupplyList(getCurrentPage());
    }

    @Override
    protected MySupplyPresenter createPresenter() {
        return new MySupplyPresenter(this);
    }

    @Override
    public void loadData(List<MySupplyEntity> mySupplyEntityList) {
        finishRefresh();
        // Replaces the list, which discards pages appended before a reload.
        mMySupplyAdapter.setData(mySupplyEntityList);
    }

    @Override
    public void loadMoreData(List<MySupplyEntity> data) {
        finishLoadMore();
        // Appends the next page to the rows already shown.
        mMySupplyAdapter.addData(data);
    }

    @Override
    public void abandonSuccessful() {
        // The null check covers a success callback that arrives when the dialog was never created.
        if (mAbandonDialog != null) {
            mAbandonDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(mContext, getString(R.string.abandon_cooperate_successful));
        // After a successful abandon, the list is reloaded so the row shows its new state.
        refreshData();
    }

    @Override
    public void reacceptCooperateSuccessful() {
        if (mReCooperateDialog != null) {
            mReCooperateDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(mContext, getString(R.string.recooperate_successful));
        refreshData();
    }

    @Override
    public void acceptInviteSuccessful() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(mContext, getString(R.string.accept_invite_successful));
        // Reloading after acceptance shows the entry's changed state.
        refreshData();
    }

    /**
     * Resets to page 1 and turns off load-more mode before fetching, so the answer is handled as a
     * fresh list.
     */
    private void refreshData() {
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHandList(RefreshMySupplyEvent eventBusEvent) {
        // Lets other screens ask this list to reload through the event bus.
        refreshData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration is checked because onResume repeats, and EventBus throws on a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialogs so they do not outlive the fragment.
        if (mAbandonDialog != null) {
            mAbandonDialog.dismiss();
        }
        if (mReCooperateDialog != null) {
            mReCooperateDialog.dismiss();
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Unregistering last stops event callbacks from reaching the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
