/*
 * Shows the cooperation requests on one of the user's published resources and lets the owner
 * accept, finish, re-invite or abandon each one. The resource arrives either as a serialized
 * MyPublishEntity or as a bare id. With a bare id, MyPublishHandPresenter first loads the detail,
 * and setResourceDetail then starts the list load. Row taps from MyPubishHandAdapter open a
 * confirm, upload or reason dialog. The presenter answers through the IMyRepublishHandView
 * callbacks, which reload page 1, patch a row in place or close the screen, and status changes are
 * broadcast over EventBus while the activity listens for delete and refresh events.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.eventbus.resource.MyRepublishStatusUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshHandListEvent;
import org.zendeto.bsapp.eventbus.resource.ResourceDeleteEvent;
import org.zendeto.bsapp.ui.adapter.resource.MyPubishHandAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.presenter.MyPublishHandPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IMyRepublishHandView;
import org.zendeto.bsapp.ui.widget.dialog.AbandonDialog;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.ui.widget.dialog.UploadDialog;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的资源下的合作列表
 *
 */

public class MyPublishHandActivity extends BaseRvActivity<MyPublishHandPresenter> implements IMyRepublishHandView {

    private MyPubishHandAdapter mMyRepubishHandAdapter;
    /**
     * Set only when the caller passes RESOURCE_ENTITY; getDataList prefers it over
     * mRecommendEntity.
     */
    private MyPublishEntity mMyRepublishEntity;
    /**
     * Resource id used by the adapter and by the finish and abandon requests, taken from
     * RESOURCE_ID or, when that extra is empty, from mMyRepublishEntity.
     */
    private String mResourceId;
    /**
     * Resource detail delivered by the presenter when only an id was passed; it is the fallback
     * list source in getDataList.
     */
    private BosumCircleEntity mRecommendEntity;
    /**
     * Each dialog is created on first use and then reused, so every later use replaces its
     * listener.
     */
    private AbandonDialog mAbandonDialog;
    private UploadDialog mUploadDialog;
    private TipDialog mTipDialog;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.dock_list));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mMyRepublishEntity = (MyPublishEntity) intent.getSerializableExtra("RESOURCE_ENTITY");
        mResourceId = intent.getStringExtra("RESOURCE_ID");

        // 只传了资源 id 时查询资源详情
        if (StringUtils.isEmpty(mResourceId)) {
            // With no id extra the entity must supply it; with an id, the list waits for the
            // setResourceDetail callback.
            mResourceId = mMyRepublishEntity.getResourceId();
        } else {
            mPresenter.getResourceDetail(mResourceId);
        }

        // mResourceId is settled before the base setup runs, so it is final by the time setAdapter
        // hands it to the adapter.
        super.initViews();
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mMyRepubishHandAdapter = new MyPubishHandAdapter(this);
        mMyRepubishHandAdapter.setResourceId(mResourceId);
        mMyRepubishHandAdapter.setOnClickStatusListener(new MyPubishHandAdapter.OnClickStatusListener() {
            @Override
            public void onClickStatus(MyPublishHandEntity handEntity, int pos) {
                String resAbutStatus = handEntity.getResAbutStatus(); //合作状态
                // Status "2", or status "1" on a row whose isSelf is "N", asks to accept, and "4"
                // opens the finish dialog. An invite row with inviteStatus "2" can be re-invited.
                // Any other combination does nothing, e.g. status "1" with isSelf "Y" on a row
                // without a recommendation id or invite flag.
                if ("2".equals(resAbutStatus) || ("1".equals(resAbutStatus) &&
                        "N".equals(handEntity.getIsSelf()))) { //接受合作
                    if (mTipDialog == null) {
                        mTipDialog = new TipDialog(MyPublishHandActivity.this);
                    }
                    // The shared dialog is shown first and then filled, and its listener is reset
                    // on every tap so it captures this row's entity and position.
                    mTipDialog.show();
                    mTipDialog.setTipContent(getString(R.string.is_sure));
                    mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                        @Override
                        public void onDialogSureClick() {
                            // pos comes back in acceptHandSuccessful, which patches the row at
                            // that index.
                            mPresenter.acceptHand(handEntity.getResOperateId(), pos);
                        }

                        @Override
                        public void onDialogCancleClick() {
                            mTipDialog.dismiss();
                        }
                    });
                } else if ("4".equals(resAbutStatus)) { //完成合作
                    finishHand(handEntity);
                } else if (isInvite(handEntity) && "2".equals(handEntity.getInviteStatus())) { // 再次邀请
                    if (mTipDialog == null) {
                        mTipDialog = new TipDialog(MyPublishHandActivity.this);
                    }
                    mTipDialog.show();
                    mTipDialog.setTipContent(getString(R.string.is_sure));
                    mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                        @Override
                        public void onDialogSureClick() {
                            // Re-invites by system recommendation id; on success inviteSuccessful
                            // reloads the list.
                            mPresenter.inviteHand(handEntity.getSystemRecommendId());
                        }

                        @Override
                        public void onDialogCancleClick() {
                            mTipDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onClickAbandon(MyPublishHandEntity entity, int position) {
                abandonHand(entity);
            }
        });

        return mMyRepubishHandAdapter;
    }

    /**
     * An entry counts as an invitation when it has a system recommendation id or its isInvite flag
     * is "Y".
     */
    public boolean isInvite(MyPublishHandEntity entity) {
        return !ValidationUtil.isEmpty(entity.getSystemRecommendId()) || "Y".equals(entity.getIsInvite());
    }

    /**
     * Opens the upload dialog to finish a cooperation with a note and optional images; success
     * arrives in finishHandSuccessful.
     */
    private void finishHand(MyPublishHandEntity handEntity) {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadDialog(this);
        }
        mUploadDialog.show();
        mUploadDialog.setOnSureClickListener(new UploadDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String content) {
                if (!StringUtils.isEmpty(mResourceId)) {
                    // Sends whatever uploadList holds at this moment: the bitmaps of the latest
                    // picture choice, or null if none was made since the activity started.
                    mPresenter.processFinishHand(MyPublishHandActivity.this, content, handEntity, mResourceId, uploadList);
                }
            }

            @Override
            public void onUploadClick() {
                // Storage and camera permissions are requested under code 1000 before the picker
                // opens; a denial only shows a toast.
                PermissionUtils.requestPermissions(MyPublishHandActivity.this, 1000,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                CameraUtil.openDialogNoCut(MyPublishHandActivity.this, 0, 1);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(MyPublishHandActivity.this, getResources().getString(R.string.tip_deny_camera_permission));
                            }
                        });
            }
        });
    }

    /**
     * Asks for a reason before abandoning. The dialog is cleared on each show so an earlier reason
     * does not carry over.
     */
    private void abandonHand(MyPublishHandEntity handEntity) {

        if (mAbandonDialog == null) {
            mAbandonDialog = new AbandonDialog(this);
        }
        mAbandonDialog.show();
        mAbandonDialog.clear();
        mAbandonDialog.setSureClickListener(new AbandonDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String content) {
                // An empty reason shows a toast and leaves the dialog open; it is dismissed only
                // in abandonSuccessful.
                if (ValidationUtil.isEmpty(content)) {
                    ToastUtils.showShortCenterToast(MyPublishHandActivity.this, getString(R.string.abandon_reason_no_empty));
                    return;
                }
                if (!StringUtils.isEmpty(mResourceId)) {
                    AbandonHandVO vo = new AbandonHandVO();
                    vo.setResourceId(mResourceId);
                    vo.setResOperateId(handEntity.getResOperateId());
                    // The request marks the party as not self and names the logged-in user as the
                    // contact.
                    vo.setIsSelf("N");
                    vo.setToContactId(UserManager.instance.getUserId());
                    vo.setResGiveUpReason(content);
                    mPresenter.abandonHand(vo);
                }
            }
        });
    }

    @Override
    protected void getDataList() {
        // Loads the current page from whichever source is set, the passed entity first. With
        // neither set nothing is requested, and setResourceDetail calls this again once the detail
        // is in.
        if(mMyRepublishEntity != null) { //我发布的
            mPresenter.getMyRepublishList(mMyRepublishEntity, getCurrentPage(), mMyRepublishEntity.getResourceId());
        } else if(mRecommendEntity != null) {
            mPresenter.getMyRepublishList(mRecommendEntity, getCurrentPage(), mRecommendEntity.getResourceId());
        }
    }

    @Override
    protected MyPublishHandPresenter createPresenter() {
        return new MyPublishHandPresenter(this);
    }

    @Override
    public void loadData(List list) {
        // A page of results replaces the rows here, while loadMoreData appends them instead.
        finishRefresh();
        mMyRepubishHandAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List list) {
        finishLoadMore();
        mMyRepubishHandAdapter.addData(list);
    }

    // 发起合作成功
    @Override
    public void inviteSuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.invite_cooperate_successful));
        // Going back to page 1 makes the list be fetched again from the start.
        setCurrentPage(1);
        getDataList();
    }

    // 放弃合作成功
    @Override
    public void abandonSuccessful() {
        if (mAbandonDialog != null) {
            mAbandonDialog.dismiss();
        }
        ToastUtils.showShortCenterToast(this, getString(R.string.abandon_cooperate_successful));
        setCurrentPage(1);
        getDataList();
        // Broadcast so that other screens showing this resource's status can refresh.
        EventBus.getDefault().post(new MyRepublishStatusUpdateEvent());
    }

    // 完成合作成功
    @Override
    public void finishHandSuccessful() {
        if (mUploadDialog != null) {
            mUploadDialog.dismiss();
        }
        EventBus.getDefault().post(new MyRepublishStatusUpdateEvent());
        ToastUtils.showShortCenterToast(this, getString(R.string.finish_cooperate_successful));
        // A finished cooperation closes this screen instead of reloading the list.
        finish();
    }

    // 接受合作成功
    @Override
    public void acceptHandSuccessful(AcceptHandEntity entity, int position) {
        // position is the index captured at tap time, so the row must still sit there when the
        // response arrives.
        Object object = mMyRepubishHandAdapter.getData().get(position);
        // A row of another type at that index is left untouched.
        if(object instanceof MyPublishHandEntity) {
            MyPublishHandEntity handEntity = (MyPublishHandEntity) object;
            // The row is updated in place with the phone and email from the response. Its status
            // becomes "4", so its next status tap opens the finish dialog.
            handEntity.setContactPhone(entity.getContactPhone());
            handEntity.setResAbutStatus("4");
            handEntity.setContactEmail(entity.getContactEmail());
            mMyRepubishHandAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MyRepublishStatusUpdateEvent());
        }
    }

    // 查询资源详情
    @Override
    public void setResourceDetail(BosumCircleEntity mRecommendEntity) {
        // The parameter shares the field's name, hence the explicit this.
        this.mRecommendEntity = mRecommendEntity;
        // The status code is mapped through CooperateConstant.RES_STATUS, and a completed resource
        // shows the tip instead of loading any rows.
        if("对接完成".equals(CooperateConstant.RES_STATUS.get(mRecommendEntity.getResourceStatus()))) {
            setTip("对接完成！");
        } else {
            getDataList();
        }
    }

    /**
     * Bitmaps from the latest picture choice, sent along when finishHand's sure button is pressed.
     */
    private List<Bitmap> uploadList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 图片选择结果
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (!ValidationUtil.isEmpty(list)) {
                    // Each new choice replaces the previous list, and each decoded bitmap is also
                    // shown in the upload dialog when that dialog exists.
                    uploadList = new ArrayList<>();
                    for (LocalMedia localMedia : list) {
                        Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getCompressPath());
                        uploadList.add(bitmap);
                        if(mUploadDialog != null) {
                            mUploadDialog.setImg(bitmap);
                        }
                    }
                }
            }
        }
    }



    /**
     * Closes the screen when a resource delete event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteResourceCallback(ResourceDeleteEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHandList(RefreshHandListEvent event) {
        // A null event, or one flagged to finish, closes the screen; otherwise the list reloads
        // from page 1.
        if(event == null || event.isFinishActivity()) {
            finish();
        } else {
            setCurrentPage(1);
            getDataList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded; the
        // subscription stays active while paused and ends in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
