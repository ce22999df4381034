/*
 * Shows a one-to-one chat under a horizontal, paged banner of cooperation entries for the peer
 * passed as "extraAccount". Entries arrive either through setCooperateList or through updateData
 * from the event bus. Both paths end in setBannerData, which fills the adapter, scrolls to a
 * matching resource and shows or hides the host activity's contact phone. A refetch is requested
 * at start, when the request call reports a data change, and whenever a custom message of type
 * refresh_docking arrives. initViews must read the arguments before initChatUI and init run,
 * because both of them use sessionId.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;
import org.zendeto.bsapp.eventbus.resource.CooperateDataEvent;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CooperateP2PRequestCall;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PRequestHelper;
import org.zendeto.bsapp.plugin.im.custom.cooperate.ICustomRequestView;
import org.zendeto.bsapp.plugin.im.custom.cooperate.banner.BannerAdapter;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.dialog.LoadingDialog;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives loading state, errors and cooperation lists through the ICustomRequestView callbacks,
 * because it passes itself to the request helper and the request call.
 */
public class CustomP2PChatFragment extends BaseFragment implements ICustomRequestView {

    @BindView(R.id.rv_banner)
    RecyclerView mRvList;
    @BindView(R.id.chat_layout)
    CustomChatLayout chatLayout;

    /**
     * True until the first setBannerData call ends. Only on that first pass does the banner scroll
     * to the entry matching mResouceId, so later refreshes do not jump back to the launch
     * resource.
     */
    private boolean mFirstGetData = true;
    /**
     * Resource id from the RESOURCE_ID argument. It is used only for the first-load scroll and may
     * be empty, which skips that scroll.
     */
    private String mResouceId;
    private BannerAdapter mBannerAdapter;
    private CustomP2PRequestHelper mCustomP2PRequestHelper;
    private LoadingDialog mLoadingDialog;
    /**
     * Peer user id. It serves both as the C2C chat id and as the key for fetching cooperation
     * entries.
     */
    private String sessionId;
    private CooperateP2PRequestCall mCooperateP2PRequestCall;
    /**
     * Kept so that onDestroyView removes the same instance it registered with the SDK. It is
     * nulled afterwards so a second removal is skipped.
     */
    private V2TIMSimpleMsgListener mSimpleMsgListener;

    @Override
    protected void initViews() {
        // Reads the same two keys that newInstance writes; any change to a key must be made in
        // both places.
        Bundle bundle = getArguments();
        mResouceId = bundle.getString("RESOURCE_ID");
        sessionId = bundle.getString("extraAccount");
        // initChatUI runs before init, so the chat layout is set up before the banner and the
        // message listener are created.
        initChatUI();
        init();
    }

    public static CustomP2PChatFragment newInstance(String resouceId, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resouceId);
        bundle.putString("extraAccount", sessionId);
        CustomP2PChatFragment chatFragment = new CustomP2PChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    public void init() {

        mCustomP2PRequestHelper = new CustomP2PRequestHelper(this);
        mCooperateP2PRequestCall = new CooperateP2PRequestCall(sessionId,this,mResouceId);
        // When the request call reports a change for a resource, the entries are refetched with
        // that resource id, so setBannerData scrolls the banner to that resource.
        mCooperateP2PRequestCall.setRefreshDataListener(new CooperateP2PRequestCall.OnDataChangeListener() {
            @Override
            public void onDataChange(String resourceId) {
                mCustomP2PRequestHelper.getUnSuccessfulCooperate(resourceId,sessionId);
            }
        });
        // The first fetch passes no resource id, so only the mResouceId first-load match can move
        // the banner.
        mCustomP2PRequestHelper.getUnSuccessfulCooperate(null,sessionId);
        mRvList.setNestedScrollingEnabled(false);
        // A PagerSnapHelper settles the banner on one item after each fling. Both overrides only
        // delegate to super and change nothing.
        PagerSnapHelper linearSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        };
        linearSnapHelper.attachToRecyclerView(mRvList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A horizontal layout makes each banner entry a page that is swiped sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(layoutManager);
        // The adapter shares the same request call the fragment uses, so actions on banner items
        // go through the same object that receives onActivityResult.
        mBannerAdapter = new BannerAdapter(getActivity(),mCooperateP2PRequestCall);
        mRvList.setAdapter(mBannerAdapter);

        List<String> tipList = Arrays.asList(getResources().getString(R.string.p2p_tip), getResources().getString(R.string.p2p_tip_2));
        chatLayout.setTopTip(tipList);

        // The SDK calls this listener for C2C custom messages without a sender check. A refetch
        // happens only when the payload parses to the type refresh_docking.
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                CustomAttachment bean = CustomAttachment.fromJson(customData);
                if (bean != null && "refresh_docking".equals(bean.getType())) {
                    mCustomP2PRequestHelper.getUnSuccessfulCooperate(null,sessionId);
                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    private void initChatUI() {
        // initDefault runs before setChatInfo so the layout's parts exist when the chat info is
        // applied.
        chatLayout.initDefault(mContext);

        ChatInfo chatInfo = new ChatInfo();
        // Marks the chat as one-to-one, with the peer id as the conversation target.
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(sessionId);
        chatLayout.setChatInfo(chatInfo);

        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.getInputLayout().disableSendFileAction(true);
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered, from onResume until
     * onDestroy. The mRvList check skips events that arrive after the view binding has cleared the
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(CooperateDataEvent event){
        if (event != null && mRvList != null) {
            setBannerData(event.getList(),event.getResourceId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mCooperateP2PRequestCall != null){
            mCooperateP2PRequestCall.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws on a second registration, so the
        // fragment registers only when it is not already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setCooperateList(List<P2PCooperateEntity> list, String resourceId) {
        setBannerData(list,resourceId);
    }

    /**
     * Example: three entries, the second with status "4" and a phone, and resourceId equal to the
     * third entry's id. The adapter gets all three, the phone comes from the second entry and is
     * shown, and the banner scrolls to position 2. If several entries match, the last one wins for
     * both the phone and the scroll.
     */
    private void setBannerData(List<P2PCooperateEntity> list, String resourceId){
        boolean flag=false;
        // An empty or null list hides the banner, leaves the activity's phone state as it was, and
        // still clears mFirstGetData.
        if (ValidationUtil.isEmpty(list)) {
            mRvList.setVisibility(View.GONE);
        } else {
            mRvList.setVisibility(View.VISIBLE);
            mBannerAdapter.setData(list);
            int position=0;
            for (P2PCooperateEntity p2PCooperateEntity : list) {
                // Each qualifying entry overwrites the phone set by an earlier one, so the last
                // qualifying entry in list order decides it.
                if("4".equals(p2PCooperateEntity.getResAbutStatus()) && !StringUtils.isEmpty(p2PCooperateEntity.getContactPhone())){
                    ((CustomP2PChatActivity)getActivity()).setContactPhone(p2PCooperateEntity.getContactPhone());
                    ((CustomP2PChatActivity)getActivity()).setPhoneVisible(View.VISIBLE);
                    flag=true;
                }

                // Scrolls to the entry named by the caller. This check and the first-load check
                // below both run for each entry, so the last matching position in the loop wins.
                if(!StringUtils.isBlank(resourceId) && !ValidationUtil.isEmpty(p2PCooperateEntity.getResourceId())  && p2PCooperateEntity.getResourceId().equals(resourceId) ){
                    mRvList.scrollToPosition(position);
                }
                if(!StringUtils.isEmpty(mResouceId) && mFirstGetData && !ValidationUtil.isEmpty(p2PCooperateEntity.getResourceId()) && p2PCooperateEntity.getResourceId().equals(mResouceId)){
                    mRvList.scrollToPosition(position);
                }
                position++;
            }
            // No entry qualified, so any phone left from an earlier list is cleared and the button
            // is hidden.
            if(!flag){
                ((CustomP2PChatActivity)getActivity()).setContactPhone(null);
                ((CustomP2PChatActivity)getActivity()).setPhoneVisible(View.GONE);
            }
        }
        // Cleared even on an empty result. If the first fetch returns nothing, the first-load
        // scroll to mResouceId never happens.
        mFirstGetData = false;
    }

    @Override
    public void showLoading() {
        // Created lazily on first use and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        hideLoading();
        ToastUtils.showShortCenterToast(getContext(),
                CommonUtil.getTextByHtml(resultEntity.getError()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
            mSimpleMsgListener = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_custom_p2p_chat;
    }

}
