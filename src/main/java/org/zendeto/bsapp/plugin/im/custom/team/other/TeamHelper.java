package org.zendeto.bsapp.plugin.im.custom.team.other;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.GlobalUtil;

/**
 * 群消息提醒设置
 * Menu items 0/1/2 stand for the IM receive options 0, 2 and 1, the order CustomAdvancedTeamInfoActivity
 * uses when it picks the selected item and writes the notify text.
 */
public class TeamHelper {

    /**
     * 消息提醒菜单项
     */
    public static List<String> createNotifyMenuStrings() {
        List<String> items = new ArrayList<>();
        items.add(GlobalUtil.getResStr(R.string.team_notify_all));
        items.add(GlobalUtil.getResStr(R.string.team_notify_manager));
        items.add(GlobalUtil.getResStr(R.string.team_notify_mute));
        return items;
    }

    /**
     * 菜单项对应的接收选项，未知菜单项返回 -1
     */
    public static int getNotifyType(String tag) {
        if (GlobalUtil.getResStr(R.string.team_notify_all).equals(tag)) {
            return 0;
        } else if (GlobalUtil.getResStr(R.string.team_notify_manager).equals(tag)) {
            return 2;
        } else if (GlobalUtil.getResStr(R.string.team_notify_mute).equals(tag)) {
            return 1;
        }
        return -1;
    }
}
