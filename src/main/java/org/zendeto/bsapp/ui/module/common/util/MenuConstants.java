package org.zendeto.bsapp.ui.module.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.zendeto.bsapp.R;

/**
 * 主页右侧菜单：标题对应图标，按放入顺序显示。标题由 MainPresenter.processMenu 处理，
 * 助理登录时“退出登录”改显示为“切换身份”。
 */
public class MenuConstants {

    public static final Map<String, Integer> MENU_MAP = new LinkedHashMap<>();

    static {
        MENU_MAP.put("我的海报", R.drawable.menu_poster);
        MENU_MAP.put("我的收藏", R.drawable.menu_collect);
        MENU_MAP.put("海报分享记录", R.drawable.menu_poster_share);
        MENU_MAP.put("活动分享记录", R.drawable.menu_exercise_share);
        MENU_MAP.put("设置助理账号", R.drawable.menu_assistant);
        MENU_MAP.put("优惠券", R.drawable.menu_coupon);
        MENU_MAP.put("培训协议", R.drawable.menu_training_agreement);
        MENU_MAP.put("意见反馈", R.drawable.menu_feedback);
        MENU_MAP.put("用户协议", R.drawable.menu_user_agreement);
        MENU_MAP.put("隐私政策", R.drawable.menu_privacy);
        MENU_MAP.put("推荐APP给好友", R.drawable.menu_recommend_app);
        MENU_MAP.put("关于我们", R.drawable.menu_about_us);
        MENU_MAP.put("版本更新", R.drawable.menu_version);
        MENU_MAP.put("退出登录", R.drawable.menu_logout);
    }
}
