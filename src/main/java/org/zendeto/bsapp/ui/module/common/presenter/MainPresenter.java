package org.zendeto.bsapp.ui.module.common.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.common.VersionInfoEntity;
import org.zendeto.bsapp.entity.mine.TouristLoginEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.plugin.im.DemoCache;
import org.zendeto.bsapp.plugin.im.ImUserManager;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementListActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.util.MenuConstants;
import org.zendeto.bsapp.ui.module.common.view.IMainView;
import org.zendeto.bsapp.ui.module.message.presenter.AllMessagePresenter;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AssistantAccountActivity;
import org.zendeto.bsapp.ui.module.mine.activity.ExerciseShareRecordActivity;
import org.zendeto.bsapp.ui.module.mine.activity.FeedbackActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyCollectActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalCardActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PosterShareRecordActivity;
import org.zendeto.bsapp.ui.module.mine.activity.RecommendAppActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.LoginPresenter;
import org.zendeto.bsapp.ui.module.mine.utils.AssistantUtil;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseCouponActivity;
import org.zendeto.bsapp.ui.widget.dialog.VersionDialog;
import org.zendeto.bsapp.util.AppMarketUtils;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdManager;
import org.zendeto.bsapp.util.manager.StatViewCountManager;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.zendeto.bsapp.util.version.UpdataConstant;
import org.zendeto.bsapp.util.version.UpdataService;
import org.zendeto.bsapp.util.version.UpdataUtils;
import org.zendeto.bsapp.vo.dynamic.StatViewCountVO;

public class MainPresenter extends BasePresenter {

    private final UserApi mUserApi;
    private final DynamicApi mDynamicApi;
    private int failLoginImCount = 0;

    private IMainView mIMainView;
    private final MessageApi mMessageApi;

    public MainPresenter(IMainView activity) {
        super(activity);
        mIMainView = activity;
        mUserApi = RetrofitHelper.create(UserApi.class);
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    /**
     * 获取用户签名并登录IM
     * @param context
     */
    public void getImTokenAndAccount(Context context) {
        request2(mCommonApi.genUserSig(getToken(), getUserId()),
                new BaseObserver(mIMainView,false) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List<String> datas = (List<String>) resultEntity.getData();
                        if (!ValidationUtil.isEmpty(datas)) {
                            // 访问成功，对数据进行处理
                            loginIm(context, datas.get(0));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(MainActivity.class,"获取网易云信的token" +
                                "errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * 全局登录
     * @param context
     */
    public void loginIm(final Context context, final String token) {
        final String userId = UserManager.instance.getUserId();
        if (StringUtils.isEmpty(userId)) return;

        TUIKit.login(getUserId(), token, new IUIKitCallBack() {
            /**
             * 登录失败后调用
             * @param module   模块
             * @param errCode  错误码
             * @param errorMsg 错误信息
             */
            @Override
            public void onError(String module, int errCode, String errorMsg) {
                Logger.e("imLogin errorCode = " + errCode + ", errorInfo = " + errorMsg);
            }

            /**
             * 登录成功后调用
             * @param data
             */
            @Override
            public void onSuccess(Object data) {
                Logger.d(data);
                ImUserManager.saveUserAccount(context,userId);
                ImUserManager.saveUserToken(context,token);
                // 未读数在 IM 登录前到达时没算上 IM 未读，登录后重新计算
                getMessageList(context);
            }
        });
    }

    /**
     * 检查版本更新
     * @param activity
     * @param isMine
     */
    public void checkVersion(Activity activity, boolean isMine) {
        request(mCommonApi.checkVersion("Android"), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<VersionInfoEntity> datas = (List<VersionInfoEntity>) resultEntity.getData();
                if (!ValidationUtil.isEmpty(datas)) {
                    // 访问成功，对数据进行处理
                    setVersionInfo(activity, isMine, datas.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MainActivity.class,"版本更新" +
                        "errorMsg:" + errorMsg);
            }
        });
    }

    /**
     *
     * 处理版本更新完数据
     * @param activity
     * @param mMine
     */
    public void setVersionInfo(final Activity activity, boolean mMine, final VersionInfoEntity versionInfo) {
        if (mMine) {  //我手动点击的更新
            if (UpdataUtils.hasNewVersion(activity, versionInfo)) {
                checkVersionUpdate(activity, versionInfo,true);
            } else {
                ToastUtils.showShortCenterToast(activity, activity.getString(R.string.already_new_version));
            }
        } else {
            if(ValidationUtil.isEmpty(versionInfo)) return;
            String new_version = (String) SharePreferenceUtil.get(activity, "new_version", "1.0");
            if(!"9".equals(versionInfo.getAppState())) {
                int state = 10000;
                if (!ValidationUtil.isEmpty(versionInfo.getAppState())) {
                    try{
                        state = Integer.parseInt(versionInfo.getAppState());
                    }catch (Exception e){
                        String errorMsg2 = e.getLocalizedMessage();
                        LogUtils.e(MainActivity.class,"版本更新error:"+errorMsg2);
                    }
                }
                //状态值大于9时强制升级
                if(state > 9 && UpdataUtils.hasNewVersion(activity, versionInfo)){
                    checkVersionUpdate(activity, versionInfo,false);
                    return;
                }
            }
            if (UpdataUtils.hasNewVersion(activity, versionInfo)) {
                if (versionInfo.getAppVersion().equals(new_version)) {
                    return;
                }
                checkVersionUpdate(activity, versionInfo,true);
            }
        }
    }

    private void checkVersionUpdate(final Activity activity, final VersionInfoEntity versionInfo,boolean isHint){
        final VersionDialog versionDialog = new VersionDialog(activity);
        versionDialog.show();
        versionDialog.setVersion("V" + versionInfo.getAppVersion());
        versionDialog.setUpdateContent(CommonUtil.changeLine(versionInfo.getAppDesc()));
        versionDialog.setCanceledOnTouchOutside(isHint);
        versionDialog.setCancelable(isHint);
        versionDialog.setOnDialogListner(new VersionDialog.OnDialogBtnClickListener() {

            @Override
            public void onDialogSureClick(boolean isInstall) {
                if (isInstall) {
                    installApk(activity);
                } else {
                    if (!AppMarketUtils.gotoMarket(activity)) {
                        PermissionUtils.requestPermissions(activity, 800, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                UpdataService.startService(activity, versionInfo.getAppUrl(), new UpdataService.UpdateCallback() {
                                    @Override
                                    public void finishCallback() {
                                        // 下载在服务的工作线程里结束，按钮回到主线程改
                                        activity.runOnUiThread(() -> versionDialog.setBtnText("立即安装", true));
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {

                            }
                        });
                    }
                }
            }


            @Override
            public void onDialogCancleClick() {
                // 强制更新时取消则退出应用
                if(!"9".equals(versionInfo.getAppState())) {
                    int state = 10000;
                    if (!ValidationUtil.isEmpty(versionInfo.getAppState())) {
                        try{
                            state = Integer.parseInt(versionInfo.getAppState());
                        }catch (Exception e){
                            String errorMsg2 = e.getLocalizedMessage();
                            LogUtils.e(MainActivity.class,"版本更新error:"+errorMsg2);
                        }
                    }
                    if(state > 9){
                        BosumApplication.getInstance().exit();
                        return;
                    }
                }
                SharePreferenceUtil.put(activity, "new_version", versionInfo.getAppVersion());
            }
        });
    }

    private void installApk(final Activity activity){
        //版本在o以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            LogUtils.e(MainPresenter.class,"有没有权限："+canInstall);
            if (canInstall) {
                UpdataConstant.getInstallIntent(activity);
            } else {
                AlertDialog.Builder dialog =
                        new AlertDialog.Builder(activity);
                dialog.setTitle("提示");
                dialog.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                dialog.setNegativeButton("退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                ToastUtils.showShortCenterToast(activity, "没有安装权限，安装失败。");
                                System.exit(0);
                            }
                        });
                dialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                UpdataConstant.getInstallIntent(activity);
                            }
                        });
                dialog.show().setCanceledOnTouchOutside(false);
            }
        } else {
            UpdataConstant.getInstallIntent(activity);
        }
    }
    /**
     * 获取当前用户信息
     * @param context
     */
    public void currentUser(Context context) {
        // 游客登录时不需要请求
        boolean touristLogin = (boolean) SharePreferenceUtil.get(context, "is_tourist_login", false);
        if (touristLogin) return;

        request(mUserApi.currentUser(getToken()), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<UserEntity> datas = (List<UserEntity>) resultEntity.getData();
                if (!ValidationUtil.isEmpty(datas) && datas.get(0) != null) {
                    // 访问成功，对数据进行处理
                    String str = datas.toString();
                    LogUtils.e(MainPresenter.class,"获取当前登录人" + str);
                    // 保存用户信息
                    UserManager.instance.saveUserInfo(datas.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MainPresenter.class,"获取当前登录人" +
                        "errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 获取列表
     * @return
     */
    public List<MineMenu> getMenuList(){
        List<MineMenu> mineMenus = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : MenuConstants.MENU_MAP.entrySet()) {
            MineMenu mineMenu = new MineMenu();
            mineMenu.setIcon(entry.getValue());
            mineMenu.setTitle(entry.getKey());
            mineMenus.add(mineMenu);
        }
        return mineMenus;
    }

    /**
     * 页面跳转
     * @param title
     * @param context
     */
    public void processMenu(String title,Activity context){
        switch (title) {
            case "我的海报":
                IntentUtil.showIntent(context, PersonalCardActivity.class);
                break;
            case "我的收藏":
                IntentUtil.showIntent(context, MyCollectActivity.class);
                break;
            case "海报分享记录":
                IntentUtil.showIntent(context, PosterShareRecordActivity.class);
                break;
            case "活动分享记录":
                IntentUtil.showIntent(context, ExerciseShareRecordActivity.class);
                break;
            case "设置助理账号":
                IntentUtil.showIntent(context, AssistantAccountActivity.class);
                break;
            case "意见反馈":
                IntentUtil.showIntent(context, FeedbackActivity.class);
                break;
            case "用户协议":
                String[] parName = new String[]{"agreement_type"};
                String[] parValue = new String[]{"agreement_user"};
                IntentUtil.showIntent(context, AgreementActivity.class, parName, parValue);
                break;
            case "隐私政策":
                Intent intent = new Intent(context, AdLinkActivity.class);
                intent.putExtra("ad_url", "http://rs.app.example/private_agreement.html");
                intent.putExtra("link_is_parsing", false);
                context.startActivity(intent);
                break;
            case "推荐APP给好友":
                IntentUtil.showIntent(context, RecommendAppActivity.class);
                break;
            case "关于我们":
                parName = new String[]{"agreement_type"};
                parValue = new String[]{"agreement_about_us"};
                IntentUtil.showIntent(context, AgreementActivity.class, parName, parValue);
                break;
            case "版本更新":
                checkVersion(context,true);
                break;
            case "退出登录":
                logout(context);
                break;
            case "切换身份":
                AssistantUtil.assistantChange2Self(context);
                break;
            case "培训协议":
                IntentUtil.showIntent(context, TrainingAgreementListActivity.class);
                break;
            case "优惠券":
                IntentUtil.showIntent(context, AllCourseCouponActivity.class);
                break;
            default:
                break;
        }
    }

    public void logout(final Context context) {
        request(mUserApi.logout(getToken()), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<TouristLoginEntity> datas = (List<TouristLoginEntity>) resultEntity.getData();
                if (!ValidationUtil.isEmpty(datas)) {
                    // 访问成功，对数据进行处理
                    SharePreferenceUtil.put(context, "is_tourist_login", true);


                    // 清除用户信息
                    UserManager.instance.removeUserInfo();

                    // 保存游客登录的通信令牌
                    UserEntity imToken = new UserEntity();
                    imToken.setPhoneToken(datas.get(0).getPhoneToken());
                    UserManager.instance.saveUserInfo(imToken);

                    mIMainView.logout();
                }

                /**
                 * im登出
                 */
                //IM清空用户信息，注销登录
                DemoCache.clear();
                ImUserManager.clear(context);
                //imsdk登出
                TUIKit.logout(null);
                TUIKit.unInit();

                /**
                 * 清除每次一登录显示的提示
                 */
                SharePreferenceUtil.put(context, "record_mine_join_group", false);
                SharePreferenceUtil.put(context, "record_mine_edit_user", false);
                SharePreferenceUtil.put(context, "record_mine_more_button", false);
                SharePreferenceUtil.put(context, "record_click_add_button", false);
                // 清空广告
                AdManager.instance.removeAllAd();
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(LoginPresenter.class,
                        "退出登录error：" + errorMsg);
            }
        });
    }

    /**
     * 上传动态，资源统计数据
     */
    public void statViewCount() {
        final StatViewCountVO statVO = StatViewCountManager.getInstance().getStatVO();
        request2(mDynamicApi.statViewCount(getToken(), statVO), new BaseObserver(mIMainView,false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // 上传成功以后清除数据
                StatViewCountManager.getInstance().removeAll();
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MainPresenter.class,
                        "上传统计数据errorMsg:" + errorMsg);
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                String error = resultEntity.getError();
                LogUtils.e(MainPresenter.class,
                        "上传动态，资源统计数据：你报错了:" + error);
            }
        });
    }

    public void getMessageList(final Context context) {
        request(mMessageApi.getMessageList(getToken(), "N", 1), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                final int totalrow = resultEntity.getQueryPage().getTotalRows();
                final int imCount = totalrow < 0 ? 0 : totalrow;
                // 保存不含IM的未读数
                SystemMessageUnreadManager.getInstance().setUnContainerIMCount(imCount);
                if (!CommonUtil.checkImLoginStatus(context)) {
                    return;
                }
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount((int) (aLong + imCount));
                        mIMainView.setUnreadNum();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(AllMessagePresenter.class,
                        "获取未读消息列表error：" + errorMsg);
            }
        });
    }
    public void statContactLogin() {
        request(mCommonApi.statContactLogin(getToken(), "ANDROID"), new BaseObserver(mIMainView) {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                // 这个接口不处理请求结果，不提示错误信息
            }
        });
    }
}
