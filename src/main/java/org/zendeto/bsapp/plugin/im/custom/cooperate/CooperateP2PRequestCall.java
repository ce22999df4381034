/*
 * Turns clicks on cooperation chat messages into confirmation dialogs and, once confirmed, into
 * requests through MsgCooperateRequestHelper, which is built with this object as its
 * IMsgCooperateRequestView. processClick dispatches on the click's type and payload class to the
 * accept, re-cooperate, abandon, abandon-invite or finish flow. Each flow shows a dialog that is
 * created lazily and reused for later clicks. Every success callback notifies the optional
 * OnDataChangeListener, shows a toast and calls refreshData, which sends a tip message to the chat
 * account and posts EventBus refresh events. Picked images reach the finish dialog only when the
 * owner calls onActivityResult here with the picker result.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.eventbus.resource.MyRepublishStatusUpdateEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshHandListEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshMySupplyEvent;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.widget.dialog.AbandonDialog;
import org.zendeto.bsapp.ui.widget.dialog.ReCooperateDialog;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.ui.widget.dialog.UploadDialog;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.FinishHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description:点击事件处理类
 */
public class CooperateP2PRequestCall
    implements IP2PRequestCallback, IMsgCooperateRequestView {

    // 操作类型
    // 0表示接受合作，1表示重新合作，2表示放弃合作，3表示结束合作，4表示放弃邀请
    public static final int ACCEPT_COOP = 0;
    public static final int REHAND = 1;
    public static final int ABANDON = 2;
    public static final int FINISH = 3;
    public static final int ABANDON_INVITE = 4;
    /**
     * Built once in the constructor with this object as its view; every confirmed dialog hands its
     * request, and the dialog itself, to it.
     */
    private final MsgCooperateRequestHelper mMsgCooperateRequestHelper;
    private Fragment mFragment;
    private Context mContext;
    /**
     * Peer chat account; refreshData sends its tip message here and skips the tip when this is
     * empty.
     */
    private String mAccountId;
    private TipDialog mTipDialog;
    private ReCooperateDialog mReCooperateDialog;
    private AbandonDialog mAbandonDialog;
    private UploadDialog mUploadDialog;
    private ArrayList<Bitmap> mUploadList;
    /**
     * Resource the chat was opened for, possibly null; refreshData compares it with a finished
     * click's resource id.
     */
    private String mResourceId;
    /**
     * Optional; each success callback passes it the clicked resource id before toasting and
     * refreshing.
     */
    private OnDataChangeListener mOnDataChangeListener;

    public CooperateP2PRequestCall(String accountId, Fragment fragment,
                                   String resId) {
        mAccountId = accountId;
        mFragment = fragment;
        // The fragment should be attached at this point, because getContext returns null
        // otherwise, and every dialog and toast uses this context.
        mContext = mFragment.getContext();
        mResourceId = resId;
        mMsgCooperateRequestHelper = new MsgCooperateRequestHelper(this);
    }

    public void setRefreshDataListener(OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }

    /**
     * 项目合作&需求合作-处理自定义消息
     * @param cooperateClickVO
     */
    @Override
    public void processClick(CooperateClickVO cooperateClickVO) {
        // A null click or a null payload ends the click with no feedback.
        if (cooperateClickVO == null) {
            return;
        }
        Object o1 = cooperateClickVO.getObj();
        if (o1 == null) {
            return;
        }
        // Each type expects one payload class, and a mismatch is ignored. Example: REHAND with
        // isMyRepublish true and a HashMap opens the same accept confirmation as ACCEPT_COOP.
        // REHAND on someone else's resource with a String opens the reason dialog instead.
        switch (cooperateClickVO.getType()) {
        case ACCEPT_COOP:
            if (o1 instanceof HashMap) {
                // Only the map's class is checked, not its entries; once confirmed, the map goes
                // unchanged to the helper.
                HashMap<String, String> map = (HashMap<String, String>) o1;
                recept(cooperateClickVO,map);
            }
            break;
        case REHAND:
            // 我的资源
            if (cooperateClickVO.isMyRepublish()) {
                if (o1 instanceof HashMap) {
                    HashMap<String, String> map = (HashMap<String, String>) o1;
                    recept(cooperateClickVO,map);
                }
            } else {
                // 别人的资源
                if (o1 instanceof String) {
                    // The String payload itself is not passed on; the helper gets the click item
                    // and the typed text.
                    recooperateHand(cooperateClickVO);
                }
            }
            break;
        case ABANDON:
            if (o1 instanceof AbandonHandVO) {
                AbandonHandVO vo = (AbandonHandVO) o1;
                // false makes the shared abandon dialog treat the payload as an AbandonHandVO;
                // ABANDON_INVITE below passes true for an InviteAbandonVO.
                abandonHand(false, vo, cooperateClickVO);
            }
            break;
        case FINISH:
            if (o1 instanceof FinishHandVO) {
                FinishHandVO vo = (FinishHandVO) o1;
                finishHand(vo, cooperateClickVO);
            }
            break;
        case ABANDON_INVITE:
            if (o1 instanceof InviteAbandonVO) {
                InviteAbandonVO vo = (InviteAbandonVO) o1;
                abandonHand(true, vo, cooperateClickVO);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 重新合作
     * @param cooperateClickVO 点击项
     */
    private void recooperateHand(CooperateClickVO cooperateClickVO) {
        // One dialog is created lazily and reused for later clicks; clear is called after show on
        // every open.
        if (mReCooperateDialog == null) {
            mReCooperateDialog = new ReCooperateDialog(mContext);
        }
        mReCooperateDialog.show();
        mReCooperateDialog.clear();
        // The listener is replaced on each open, so it acts on the latest click item. Empty text
        // shows a toast and returns without a request; otherwise the helper receives the dialog as
        // well.
        mReCooperateDialog
            .setSureClickListener(new ReCooperateDialog.OnSureClickListener() {

                @Override
                public void onSureClick(String content) {
                    if (ValidationUtil.isEmpty(content)) {
                        ToastUtils.showShortCenterToast(mContext,
                            mContext.getString(R.string.recooperate_no_empty));
                        return;
                    }
                    mMsgCooperateRequestHelper.recooperateHand(
                        cooperateClickVO, content, mReCooperateDialog);
                }
            });
    }

    /**
     * 放弃合作/取消邀请
     * @param isInvite 是否取消邀请
     * @param o 不同类型，相关的ID
     * @param cooperateClickVO 点击项
     */
    private void abandonHand(final boolean isInvite, final Object o,
                             final CooperateClickVO cooperateClickVO) {
        if (o == null) {
            return;
        }
        showAbandowDialog(isInvite, o, cooperateClickVO);
    }

    /**
     * 放弃合作/取消邀请弹出框
     * @param isInvite
     * @param o
     * @param cooperateClickVO
     */
    private void showAbandowDialog(final boolean isInvite, final Object o,
                                   final CooperateClickVO cooperateClickVO) {
        // Same reuse as the re-cooperate dialog: created once, then shown, cleared and given a
        // fresh listener on each click.
        if (mAbandonDialog == null) {
            mAbandonDialog = new AbandonDialog(mContext);
        }
        mAbandonDialog.show();
        mAbandonDialog.clear();
        mAbandonDialog
            .setSureClickListener(new AbandonDialog.OnSureClickListener() {

                @Override
                public void onSureClick(String content) {
                    if (ValidationUtil.isEmpty(content)) {
                        ToastUtils.showShortCenterToast(mContext, mContext
                            .getString(R.string.abandon_reason_no_empty));
                        return;
                    }
                    // The reason is written into the payload object itself, so the VO taken from
                    // the click carries it to the helper. A payload of the other class for the
                    // chosen mode sends nothing.
                    if (isInvite) {
                        if (o instanceof InviteAbandonVO) {
                            InviteAbandonVO inviteAbandonVO = (InviteAbandonVO) o;
                            inviteAbandonVO.setResGiveUpReason(content);
                            mMsgCooperateRequestHelper.abandonInvite(
                                cooperateClickVO, inviteAbandonVO,
                                mAbandonDialog);
                        }
                    } else {
                        if (o instanceof AbandonHandVO) {
                            AbandonHandVO abandonHandVO = (AbandonHandVO) o;
                            abandonHandVO.setResGiveUpReason(content);
                            mMsgCooperateRequestHelper.abandonHand(
                                cooperateClickVO, abandonHandVO, mAbandonDialog);
                        }
                    }
                }
            });
    }


    /**
     * 接受合作处理
     * @param cooperateClickVO
     * @param acceptMap
     */
    public void recept(final CooperateClickVO cooperateClickVO, final HashMap<String, String> acceptMap) {
        // Public, so callers can start the accept confirmation directly. The TipDialog is reused,
        // and confirming sends the map with ACCEPT_COOP as the flag even when reached through
        // REHAND. Cancelling only dismisses.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
        }
        mTipDialog.show();
        mTipDialog.setTipContent(mContext.getString(R.string.is_sure));
        mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {

            @Override
            public void onDialogSureClick() {
                mMsgCooperateRequestHelper.acceptHand(cooperateClickVO,
                        acceptMap, ACCEPT_COOP, mTipDialog);
            }

            @Override
            public void onDialogCancleClick() {
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * 结束合作上传文件和 合作心得
     * @param finishHandVO 生成上传文件所需要的参数
     * @param cooperateClickVO 发消息所需要的参数
     */
    private void finishHand(final FinishHandVO finishHandVO,
                            final CooperateClickVO cooperateClickVO) {
        // A null payload opens nothing.
        if (finishHandVO == null) {
            return;
        }
        showUploadDialog(finishHandVO, cooperateClickVO);
    }

    /**
     * 上传文件弹框
     * @param finishHandVO
     */
    private void showUploadDialog(final FinishHandVO finishHandVO,
                                  final CooperateClickVO cooperateClickVO) {
        // The upload dialog is reused until a finish succeeds. mUploadList holds whatever the last
        // image pick produced, and is null until a pick follows the last successful finish.
        if (mUploadDialog == null) {
            mUploadDialog = new UploadDialog(mContext);
        }
        mUploadDialog.show();
        // The listener is replaced each time the dialog is shown, so submit and upload act on this
        // click's payloads.
        mUploadDialog.setOnSureClickListener(
            new UploadDialog.OnSureClickListener() {

                @Override
                public void onSureClick(String cooperateExper) {
                    // Submit is ignored while the payload has no resource id. Otherwise the
                    // experience text and whatever mUploadList holds at that moment go to the
                    // helper, together with the fragment's activity.
                    if (!StringUtils.isEmpty(finishHandVO.getResourceId())) {
                        mMsgCooperateRequestHelper.processFinishHand(
                            mFragment.getActivity(), cooperateExper,
                            finishHandVO, mUploadList, mUploadDialog,
                            cooperateClickVO);
                    }
                }

                @Override
                public void onUploadClick() {
                    // Request code 1000 asks for storage and camera access. On grant the picker is
                    // opened for the fragment, and its result is handled by onActivityResult
                    // below; a denial only shows a toast.
                    PermissionUtils.requestPermissions(mContext, 1000,
                        new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA },
                        new PermissionUtils.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                CameraUtil.openDialogNoCut(mFragment, 0, 1);
                            }

                            @Override
                            public void onPermissionDenied(
                                String[] deniedPermissions,
                                boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(mContext,
                                    mContext.getResources().getString(
                                        R.string.tip_deny_camera_permission));
                            }

                        });
                }
            });
    }

    @Override
    public void abandonSuccessful(CooperateClickVO cooperateClickVO) {
        // Each success callback follows the same steps: the listener gets the resource id, an
        // operation-specific toast is shown, then refreshData runs.
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onDataChange(cooperateClickVO.getResouceId());
        }
        ToastUtils.showShortCenterToast(mContext,
            mContext.getString(R.string.abandon_cooperate_successful));
        refreshData(cooperateClickVO);
    }


    @Override
    public void finishHandSuccessful(CooperateClickVO cooperateClickVO) {
        // Clearing both makes the next finish build a new upload dialog and start without images.
        mUploadList = null;
        mUploadDialog = null;
        if (mOnDataChangeListener != null) {

            mOnDataChangeListener.onDataChange(cooperateClickVO.getResouceId());
        }
        ToastUtils.showShortCenterToast(mContext,
            mContext.getString(R.string.finish_cooperate_successful));
        refreshData(cooperateClickVO);
    }

    @Override
    public void acceptHandSuccessful(CooperateClickVO cooperateClickVO, AcceptHandEntity acceptHandEntity, int flag) {
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onDataChange(cooperateClickVO.getResouceId());
        }
        ToastUtils.showShortCenterToast(mContext,
            mContext.getString(R.string.operate_successful));
        refreshData(cooperateClickVO);
    }

    /**
     * 刷新列表/详情
     * @param cooperateClickVO 点击项
     */
    private void refreshData(CooperateClickVO cooperateClickVO) {
        // The tip text joins the current user's name, the button text, the literal 资源: and the
        // description passed through showResMax20.
        if (!StringUtils.isEmpty(mAccountId)) {
            ImUtil.createCooperateTipMessage(mAccountId,
                    UserManager.instance.getUserInfo().getName() + cooperateClickVO.getOperatebtnText() + "资源:" + StringUtils.showResMax20(cooperateClickVO.getResDesc()));
        }

        // Own resources get RefreshHandListEvent and MyRepublishStatusUpdateEvent; any other
        // resource gets only RefreshMySupplyEvent.
        if (cooperateClickVO.isMyRepublish()) {
            RefreshHandListEvent refreshHandListEvent = new RefreshHandListEvent();
            LogUtils.e(CooperateP2PRequestCall.class,
                "cooperateClickVO.getType()：" + cooperateClickVO.getType());
            LogUtils.e(CooperateP2PRequestCall.class,
                "mResourceId：" + mResourceId);
            LogUtils.e(CooperateP2PRequestCall.class,
                "cooperateClickVO.getResouceId()：" + cooperateClickVO.getResouceId());
            // The finish flag is set only for a FINISH whose resource id equals a non-empty
            // mResourceId. Example: with mResourceId r1, a click of type 3 with id r1 sets it,
            // while type 2 or id r2 leaves it unset.
            if (FINISH == cooperateClickVO.getType()&&(!(StringUtils.isEmpty(mResourceId))
                && mResourceId.equals(cooperateClickVO.getResouceId()))) {
                LogUtils.e(CooperateP2PRequestCall.class,
                    "这里你不走吗");
                refreshHandListEvent.setFinishActivity(true);
            }
            EventBus.getDefault().post(refreshHandListEvent);
            EventBus.getDefault().post(new MyRepublishStatusUpdateEvent());
        } else {
            EventBus.getDefault().post(new RefreshMySupplyEvent());
        }
    }

    @Override
    public void reacceptCooperateSuccessful(CooperateClickVO cooperateClickVO) {
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onDataChange(cooperateClickVO.getResouceId());
        }
        ToastUtils.showShortCenterToast(mContext,
            mContext.getString(R.string.recooperate_successful));
        refreshData(cooperateClickVO);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Errors are only logged here; onErrorCode below is the path that shows the result's error
        // text to the user.
        LogUtils.e(CooperateP2PRequestCall.class, "聊天对接error:" + msg);
    }

    @Override
    public void onErrorCode(ResultEntity result) {
        ToastUtils.showShortCenterToast(mContext, result.getError());
    }

    /**
     * @Description:刷新数据监听
     */
    public interface OnDataChangeListener {
        /**
         * Receives the resource id of the item that a successful operation changed.
         */
        void onDataChange(String resouId);
    }

    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only a successful PictureConfig.CHOOSE_REQUEST result is handled; other codes fall
        // through.
        if (resultCode == Activity.RESULT_OK
            && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // An empty pick keeps the previous list. A non-empty one replaces it, with each item
            // decoded from its compressed file path.
            if (!ValidationUtil.isEmpty(images)) {
                mUploadList = new ArrayList<>();
                for (LocalMedia path : images) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path.getCompressPath());
                    mUploadList.add(bitmap);
                    // setImg runs once per bitmap while an upload dialog exists; the list is
                    // filled either way.
                    if (mUploadDialog != null) {
                        mUploadDialog.setImg(bitmap);
                    }

                }
            }
        }
    }




}
