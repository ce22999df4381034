/*
 * Bottom-anchored dialog offering actions on one contact: an in-app private chat, a phone call, an
 * SMS "letter", sharing an invitation text, and a link to the contact's profile page. The caller
 * supplies the contact with setContact. After onCreate has run (once the dialog is shown), the
 * caller may call setType and setName, because both use views found there. The call and letter
 * rows request permissions through mActivity, so setContact must already have supplied the
 * activity.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.plugin.share.WXEntryShare;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class ConnectionOperateDialog extends Dialog {

    @BindView(R.id.tv_name)
    TextView mTvName;
    private View mLayoutCall;
    private View mLayoutLetter;
    private Activity mActivity;
    private String mContactId;
    private String mName;
    private String mAccountId;
    private String mPhone;

    /**
     * Sets up the window before onCreate: it clears the decor padding and edits the attributes
     * from getAttributes to pin a full-width, content-height window to the screen bottom. The
     * transparent background lets the layout draw its own shape.
     */
    public ConnectionOperateDialog(Context context) {
        super(context, R.style.dlg_style);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connection_operate);
        // Binding must follow setContentView, because the binder looks up tv_name and the two
        // click targets in the inflated layout.
        ButterKnife.bind(this);

        // 私聊
        View layoutPrivateMsg = findViewById(R.id.layout_private_msg);
        ((ImageView) layoutPrivateMsg.findViewById(R.id.iv_icon)).setImageResource(R.drawable.connection_private_msg);
        ((TextView) layoutPrivateMsg.findViewById(R.id.tv_content)).setText(getContext().getString(R.string.private_msg));
        // Each action row reuses one item layout, so its icon and label come from iv_icon and
        // tv_content inside that row. Here a tap opens a peer-to-peer chat, and does nothing when
        // StringUtils.isEmpty reports mAccountId empty.
        layoutPrivateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mAccountId)) {
                    ImUtil.startP2PChat(getContext(), mAccountId);
                }
            }
        });

        // 打电话
        mLayoutCall = findViewById(R.id.layout_call);
        ((ImageView) mLayoutCall.findViewById(R.id.iv_icon)).setImageResource(R.drawable.connection_call);
        ((TextView) mLayoutCall.findViewById(R.id.tv_content)).setText(getContext().getString(R.string.call));
        mLayoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a phone number, a short toast is shown and no permission request is
                // made.
                if (StringUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortCenterToast(getContext(), "该用户没提供电话号码");
                    return;
                }
                // Request code 400 asks for CALL_PHONE. The dial intent runs only on grant; a
                // denial, permanent or not, only shows the rejection tip.
                PermissionUtils.requestPermissions(mActivity, 400,
                        new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                IntentUtil.openCall(mActivity, mPhone);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(getContext(), getContext().getString(R.string.reject_permission_tip));
                            }
                        });
            }
        });

        // 写信
        mLayoutLetter = findViewById(R.id.layout_letter);
        ((ImageView) mLayoutLetter.findViewById(R.id.iv_icon)).setImageResource(R.drawable.connection_letter);
        ((TextView) mLayoutLetter.findViewById(R.id.tv_content)).setText(getContext().getString(R.string.letter));
        mLayoutLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 500 asks for SEND_SMS. On grant, sendSMS opens the SMS screen
                // addressed to mPhone with the invitation text as the body.
                PermissionUtils.requestPermissions(mActivity, 500,
                        new String[]{Manifest.permission.SEND_SMS}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                sendSMS(mPhone, getText());
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(getContext(), getContext().getString(R.string.reject_permission_tip));
                            }
                        });
            }
        });

        // 发给微信好友
        View layoutWechat = findViewById(R.id.layout_wechat);
        ((ImageView) layoutWechat.findViewById(R.id.iv_icon)).setImageResource(R.drawable.connection_share_wechat);
        ((TextView) layoutWechat.findViewById(R.id.tv_content)).setText(getContext().getString(R.string.send_wechat));
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the same invitation text that the SMS row uses.
                WXEntryShare.shareText(getText(), getContext(), 0);
            }
        });

    }

    /**
     * Builds the invitation text around mName at call time, so it reflects the latest setContact;
     * a null name is concatenated as the text "null".
     */
    private String getText() {
        return "你好,我想通过您引荐认识" + mName + "，是否可以得到你的帮助；示例APP是一款找资源和拓展人脉的平台，拓展更多人脉，点击下载：" +
                "https://download.example/wechat/downloadApp.html";
    }

    /**
     * 跳转短信界面
     */
    private void sendSMS(String name, String content) {
        // A null number becomes an empty recipient, giving the URI "smsto:" with no address.
        String smsName = name == null ? "" : name;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsName));
        intent.putExtra("sms_body", content);
        // Started from mActivity, so setContact must have supplied a non-null activity.
        mActivity.startActivity(intent);
    }

    /**
     * Stores the values the action rows read later and touches no views, so it may run before the
     * dialog is shown.
     */
    public void setContact(Activity activity, String contactId, String name, String accountId, String phone) {
        mActivity = activity;
        mContactId = contactId;
        mName = name;
        mAccountId = accountId;
        mPhone = phone;
    }

    /**
     * Only "ADDRESS_BOOK" shows the call row. The letter row is set GONE in both branches.
     * mLayoutCall is assigned in onCreate, so this needs the dialog to have been created.
     */
    public void setType(String type) {
        // 仅通讯录显示打电话
        if ("ADDRESS_BOOK".equals(type)) {
            mLayoutCall.setVisibility(View.VISIBLE);
            mLayoutLetter.setVisibility(View.GONE);
        } else {
            mLayoutLetter.setVisibility(View.GONE);
            mLayoutCall.setVisibility(View.GONE);
        }
    }

    /**
     * Writes straight to the bound tv_name, so onCreate must have run; setContact does not fill
     * this label.
     */
    public void setName(String name) {
        mTvName.setText(name);
    }

    @OnClick({R.id.iv_cancle, R.id.tv_to_personal_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_to_personal_page:
                // 进入个人资料
                if (!StringUtils.isEmpty(mContactId)) {
                    IntentUtil.showIntent(getContext(), PersonalActivity.class, new String[]{"contact_id"},
                            new String[]{mContactId});
                }
                break;
            default:
                break;
        }
    }

}
