/*
 * Sets up app-wide services at start and keeps three pieces of shared state: the static instance,
 * a list of open activities and a lazily built video cache proxy. onCreate stores the instance
 * first, then sets up logging, downloads, analytics pre-init and the chat kit, and last turns
 * group-info changes into local broadcasts. Activities are registered through addActivity, and
 * exit finishes every listed one before ending the process.
 */
package org.zendeto.bsapp.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.constants.TXIMConstants;
import org.zendeto.bsapp.plugin.im.custom.helper.HelloChatController;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.LogUtils;

import stub.videocache.VideoCacheProxy;

/**
 * 应用入口：保存全局实例，记录打开的页面以便整体退出，并做启动时的初始化。
 */
public class BosumApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before that point.
     */
    private static BosumApplication instance;
    /**
     * Destroyed entries are dropped on each addActivity call, not at the moment they are
     * destroyed, so the list can still hold dead activities in between.
     */
    private final List<Activity> mActivityList = new ArrayList<>();
    /**
     * Built on the first getProxy call and reused afterwards.
     */
    private VideoCacheProxy mProxy;

    public static BosumApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so getInstance works for everything initialized below.
        instance = this;
        LogUtils.isDebug = BuildConfig.LOG;
        // 文件下载
        FileDownloader.setup(this);
        // 友盟统计：预初始化，不采集、不上报
        UMConfigure.setLogEnabled(BuildConfig.LOG);
        UMConfigure.preInit(this, null, null);
        // X5 内核不在启动时初始化：初始化会连腾讯的固定地址检查、下载内核，
        // 用到的 QbSdk.openFileReader 打开文件时自行处理
        // 聊天：全局工具、腾讯IM（TUIKit），自定义消息的绘制和会话列表文字
        GlobalUtil.init(this);
        TUIKit.init(this, TXIMConstants.SDKAPPID);
        TUIKit.addChatControllerListener(new HelloChatController());
        TUIKit.addConversationControllerListener(new HelloChatController.HelloConversationController());
        TUIKit.setCustomMessageDrawListener(new HelloChatController.CustomMessageDraw());
        // 群资料变化转成本地广播 V2TIMGroupNotify，群资料页（CustomAdvancedTeamInfoActivity）收到后刷新
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                Intent intent = new Intent("V2TIMGroupNotify");
                intent.putExtra("method", "V2TIMGroupNotify_onGroupInfoChanged");
                intent.putExtra("groupId", groupID);
                // The change list travels as a Gson JSON string, so a receiver must parse it back
                // instead of reading objects from the Intent.
                intent.putExtra("changeInfos", new Gson().toJson(changeInfos));
                LocalBroadcastManager.getInstance(BosumApplication.this).sendBroadcast(intent);
            }
        });
    }

    /**
     * 视频缓存代理
     */
    public static VideoCacheProxy getProxy(Context context) {
        // Assumes the application context is this class; one proxy is shared by every caller in
        // the process.
        BosumApplication app = (BosumApplication) context.getApplicationContext();
        if (app.mProxy == null) {
            app.mProxy = new VideoCacheProxy(app);
        }
        return app.mProxy;
    }

    /**
     * 添加页面，退出时统一关闭
     */
    public void addActivity(Activity activity) {
        // 去掉已销毁的页面
        Iterator<Activity> iterator = mActivityList.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException from changing the
        // list while walking it.
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
        // There is no duplicate check, so registering the same activity twice adds two entries.
        mActivityList.add(activity);
    }

    /**
     * 关闭所有页面并退出应用
     */
    public void exit() {
        for (Activity activity : mActivityList) {
            // Null entries and activities already finishing are skipped, so finish is not called
            // twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
        // Ends the process once the finish calls are made, so nothing after exit runs.
        System.exit(0);
    }
}
