/*
 * Shows a bottom share sheet with a private-message entry and two WeChat entries. Its setters
 * touch views bound in onCreate, so the dialog must be created before they run. setShareContent
 * fills the WeChat link data, and the setPrivateMsgResVO variants set shareType and mShareVO and
 * reveal the chat entry. A click either opens PrivateMsgActivity with the ShareVO, or records the
 * share on the server by shareType and hands the link data to WXEntryShare. Later calls overwrite
 * this shared state, and nothing resets it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.plugin.share.WXEntryShare;
import org.zendeto.bsapp.ui.module.message.activity.PrivateMsgActivity;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.zendeto.bsapp.vo.resource.ShareResVO;

/**
 * 分享弹框
 */

public class ShareDialogView extends Dialog {

    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.rl_friend)
    RelativeLayout mRlFriend;
    @BindView(R.id.rl_chat)
    RelativeLayout mRlChat;

    /**
     * Set only by the setPrivateMsgResVO variants. It decides whether the chat entry acts and
     * which API recordShare calls, and it stays null until one of those variants runs.
     */
    private String shareType;
    /**
     * These four fields hold the link data handed to WXEntryShare on either WeChat click. Only
     * setShareContent fills them, so they stay null if it was never called.
     */
    private String mWxShareUrl;
    private String mTitle;
    private String mContent;
    private String mCoverUrl;
    /**
     * Both API clients are created on first use in recordShare and reused afterwards.
     */
    private DynamicApi mDynamicApi;
    private ResourceApi mResourceApi;
    
    private OnClickShareListener mOnClickShareListener;

    /**
     * The only shareType values that the chat entry and recordShare act on; both ignore any other
     * string.
     */
    private static final String SHARE_TYPE_DYNAMIC = "dynamic";
    private static final String SHARE_TYPE_RESOURCE = "resource";

    public ShareDialogView(Context context) {
        super(context, R.style.dlg_style);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置要加载的视图
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
    }

    public void setShareContent(String wxShareUrl, String title, String content, String iconUrl) {
        // Hides the chat entry; a later setPrivateMsgResVO call shows it again. shareType and
        // mShareVO are left as they are, so WeChat clicks still record the share for whatever they
        // hold.
        mRlChat.setVisibility(View.GONE);

        mRlFriend.setVisibility(View.VISIBLE);
        mRlWechat.setVisibility(View.VISIBLE);
        mWxShareUrl = wxShareUrl;
        mTitle = title;
        mContent = content;
        mCoverUrl = iconUrl;
    }

    /**
     * The payload sent to PrivateMsgActivity and the source of the entity id for recordShare. It
     * is null until a setPrivateMsgResVO variant runs.
     */
    private ShareVO mShareVO;

    /**
     * Always tags the share as a resource and builds a fresh ShareResVO from the arguments.
     */
    public void setPrivateMsgResVO(String entityId, String content, String coverUrl, String name, String iconUrl, String cityName, String createDate) {
        shareType = SHARE_TYPE_RESOURCE;
        mRlChat.setVisibility(View.VISIBLE);

        mRlFriend.setVisibility(View.VISIBLE);
        mRlWechat.setVisibility(View.VISIBLE);

        ShareResVO vo = new ShareResVO();
        vo.setContent(content);
        vo.setEntityId(entityId);
        vo.setCityName(cityName);
        vo.setType(shareType);
        vo.setName(name);
        vo.setCreateDate(createDate);
        vo.setIconURL(iconUrl);
        vo.setCoverUrl(coverUrl);
        // no list row: the detail that shares updates itself and its row
        vo.setCurrentOperatePos(-1);
        mShareVO = vo;
    }

    public void setPrivateMsgResVO(int position, String entityId, String content, String coverUrl, String name, String iconUrl, String cityName, String createDate) {
        // Same as the general variant, with the type fixed to resource and the caller's list
        // position kept.
        setPrivateMsgResVO(SHARE_TYPE_RESOURCE, position, entityId, content, coverUrl, name, iconUrl, cityName, createDate);
    }

    /**
     * Builds a ShareResVO tagged with the given type and list position. A type other than
     * "dynamic" or "resource" leaves the chat entry visible but inert.
     */
    public void setPrivateMsgResVO(String type, int position, String entityId, String content, String coverUrl, String name, String iconUrl, String cityName, String createDate) {
        shareType = type;
        mRlChat.setVisibility(View.VISIBLE);

        mRlFriend.setVisibility(View.VISIBLE);
        mRlWechat.setVisibility(View.VISIBLE);

        ShareResVO vo = new ShareResVO();
        vo.setContent(content);
        vo.setEntityId(entityId);
        vo.setCityName(cityName);
        vo.setType(shareType);
        vo.setName(name);
        vo.setCreateDate(createDate);
        vo.setIconURL(iconUrl);
        vo.setCoverUrl(coverUrl);
        vo.setCurrentOperatePos(position);
        mShareVO = vo;
    }

    /**
     * Stores the caller's ShareVO as given; shareType comes from the argument, not from the
     * object.
     */
    public void setPrivateMsgResVO(String shareType, ShareVO shareVO) {
        this.shareType = shareType;
        mRlChat.setVisibility(View.VISIBLE);

        mRlFriend.setVisibility(View.VISIBLE);
        mRlWechat.setVisibility(View.VISIBLE);

        mShareVO = shareVO;
    }

    @OnClick({R.id.rl_friend, R.id.rl_chat, R.id.rl_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chat:
                // When shareType is neither value, for example still null, the click returns
                // without dismissing.
                if (!SHARE_TYPE_RESOURCE.equals(shareType) && !SHARE_TYPE_DYNAMIC.equals(shareType)) {
                    return;
                }

                Intent intent = new Intent(getContext(), PrivateMsgActivity.class);
                // The ShareVO goes under the "share_vo" extra key, and then the sheet closes.
                intent.putExtra("share_vo", mShareVO);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.rl_friend:
                // The record is skipped when no ShareVO has been set. It is sent before the WeChat
                // call, and its outcome is not awaited.
                if (mShareVO != null) {
                    recordShare(mShareVO.getEntityId());
                }
                // The listener fires only when WeChat is installed and a listener is set, but
                // wechatShare below is called either way.
                if (WXEntryShare.hasWXAppInstalled(getContext()) && mOnClickShareListener != null) {
                    mOnClickShareListener.onClickShare();
                }
                // Passes 1 for this entry and 0 for the other one. Neither WeChat path dismisses
                // the sheet.
                WXEntryShare.wechatShare(getContext(), 1, mWxShareUrl,
                        mTitle, mContent, mCoverUrl);
                break;
            case R.id.rl_wechat:
                if (mShareVO != null) {
                    recordShare(mShareVO.getEntityId());
                }
                if (WXEntryShare.hasWXAppInstalled(getContext()) && mOnClickShareListener != null) {
                    mOnClickShareListener.onClickShare();
                }
                WXEntryShare.wechatShare(getContext(), 0, mWxShareUrl,
                        mTitle, mContent, mCoverUrl);
                break;
            default:
                break;
        }

    }

    public void recordShare(String entityId) {
        // Only "dynamic" and "resource" send a request; any other shareType, including null, does
        // nothing.
        if (SHARE_TYPE_DYNAMIC.equals(shareType)) {
            if (mDynamicApi == null) {
                mDynamicApi = RetrofitHelper.create(DynamicApi.class);
            }
            // The request runs on an io thread and calls back on the main thread. The Disposable
            // is not kept, so closing the dialog does not cancel the call, and a successful result
            // is ignored.
            mDynamicApi.recordShareDynamic(UserManager.instance.getUserToken(), entityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultEntity resultEntity) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = e.getLocalizedMessage();
                            // Failures are only logged; the user sees nothing and there is no
                            // retry.
                            LogUtils.e(ShareDialogView.class, "记录分享动态" + message);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (SHARE_TYPE_RESOURCE.equals(shareType)) {
            if (mResourceApi == null) {
                mResourceApi = RetrofitHelper.create(ResourceApi.class);
            }
            // Same flow against the resource API, with its own log label on failure.
            mResourceApi.shareResource(UserManager.instance.getUserToken(), entityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultEntity resultEntity) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = e.getLocalizedMessage();
                            LogUtils.e(ShareDialogView.class, "记录分享资源" + message);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnClickShareListener(OnClickShareListener listener) {
        mOnClickShareListener = listener;
    }

    public interface OnClickShareListener {
        void onClickShare();
    }
}
