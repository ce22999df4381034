/*
 * Shows a one-to-one chat for the account passed in the intent as extraAccount, optionally tied to
 * a resource id. initViews adds CustomP2PChatFragment into the chat container and looks up the
 * peer's nickname through the IM SDK's V2TIMManager for the toolbar title. It also wires the back
 * arrow, a call button, and a more button that opens CustomP2PChatDetailsActivity. The phone
 * number and the call button's visibility come from outside through setContactPhone and
 * setPhoneVisible; until a number is set, the call button only shows a toast.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.custom.fragment.CustomP2PChatFragment;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class CustomP2PChatActivity extends BaseActivity {

    /**
     * Filled by CustomP2PChatActivity_ViewBinding from the layout, and set back to null on unbind.
     */
    @BindView(R.id.iv_more) ImageView mIvMore;
    @BindView(R.id.iv_call) ImageView mIvCall;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Null when the activity was started through the two-argument start.
     */
    private String mResourceId;
    private String sessionId;
    /**
     * Set only through setContactPhone; the call button reads it at tap time.
     */
    private String mContactPhone;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_custom_p2pchat;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // These keys must match the ones written by the start methods.
        sessionId = intent.getStringExtra("extraAccount");
        mResourceId = getIntent().getStringExtra("RESOURCE_ID");

        // The chat fragment is added into R.id.fl_chat unless the fragment manager restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat) == null) {
            CustomP2PChatFragment fragment = CustomP2PChatFragment.newInstance(mResourceId, sessionId);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_chat, fragment);
            transaction.commit();
        }

        // The nickname lookup is asynchronous. The title changes only when a non-empty list
        // arrives, and an error leaves it unchanged.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(sessionId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {

                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        if (ValidationUtil.isEmpty(v2TIMUserFullInfos)) {
                            return;
                        }


                        // Only one id was requested, so the first entry is the peer.
                        toolbar.setTitle(v2TIMUserFullInfos.get(0).getNickName());
                }

                @Override
                public void onError(int i, String s) {
                }
        });

        // The back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());

        mIvCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no phone set, the tap only shows a toast. Otherwise CALL_PHONE is requested
                // with code 2200, and a grant opens the dialer through IntentUtil.openCall.
                if (ValidationUtil.isEmpty(mContactPhone)) {
                    ToastUtils.showShortCenterToast(CustomP2PChatActivity.this,
                        getString(R.string.tip_no_phone));
                } else {
                    PermissionUtils.requestPermissions(CustomP2PChatActivity.this, 2200,
                            new String[]{Manifest.permission.CALL_PHONE},
                            new PermissionUtils.OnPermissionListener() {

                                @Override
                                public void onPermissionGranted() {
                                    IntentUtil.openCall(CustomP2PChatActivity.this, mContactPhone);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    ToastUtils.showLongCenterToast(CustomP2PChatActivity.this,
                                        getString(R.string.reject_permission_tip));
                                }
                            });
                }

            }
        });



        mIvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The nickname is fetched again on every tap. Details open with team_id set to the
                // session id and contact_name set to the nickname, or to an empty string when the
                // list is empty or the lookup fails.
                V2TIMManager.getInstance().getUsersInfo(Arrays.asList(sessionId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {

                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                if (ValidationUtil.isEmpty(v2TIMUserFullInfos)) {
                                        IntentUtil.showIntent(CustomP2PChatActivity.this, CustomP2PChatDetailsActivity.class,
                                            new String[] {"team_id", "contact_name"},
                                            new String[] {sessionId, ""});
                                } else {
                                        IntentUtil.showIntent(CustomP2PChatActivity.this, CustomP2PChatDetailsActivity.class,
                                            new String[] {"team_id", "contact_name"},
                                            new String[] {sessionId, v2TIMUserFullInfos.get(0).getNickName()});
                                }

                        }

                        @Override
                        public void onError(int i, String s) {
                                IntentUtil.showIntent(CustomP2PChatActivity.this, CustomP2PChatDetailsActivity.class,
                                    new String[] {"team_id", "contact_name"},
                                    new String[] {sessionId, ""});
                        }
                });
            }
        });
    }

    public void setContactPhone(String contactPhone) {
        mContactPhone = contactPhone;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setPhoneVisible(int visible) {
        mIvCall.setVisibility(visible);
    }

    /**
     * Starts the chat without a resource id.
     */
    public static void start(Context context, String account) {
        Intent extras = new Intent();
        extras.putExtra("extraAccount", account);
        extras.setClass(context, CustomP2PChatActivity.class);
        // If an instance is already in the task, it and the activities above it are closed,
        // and it is recreated with the new intent.
        extras.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(extras);

    }

    /**
     * Same as the two-argument start, but also passes the resource id that the chat fragment is
     * created with.
     */
    public static void start(Context context, String account, String resouceId) {
        Intent extras = new Intent();
        extras.putExtra("extraAccount", account);
        extras.putExtra("RESOURCE_ID", resouceId);
        extras.setClass(context, CustomP2PChatActivity.class);
        extras.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(extras);
    }

}
