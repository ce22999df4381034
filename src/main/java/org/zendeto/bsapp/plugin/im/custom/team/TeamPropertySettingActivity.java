package org.zendeto.bsapp.plugin.im.custom.team;

import android.content.Context;
import android.content.Intent;

import org.zendeto.bsapp.plugin.im.custom.team.other.TeamFieldEnum;

/**
 * 群属性设置（群名称）
 * The same screen as CustomTeamPropertySettingActivity. The caller opens it only for the owner or an
 * admin, so it always starts in manager mode: the field is editable and the save button shown.
 */
public class TeamPropertySettingActivity extends CustomTeamPropertySettingActivity {

    public static void start(Context context, String tid, TeamFieldEnum field, String initialValue) {
        Intent intent = new Intent();
        intent.setClass(context, TeamPropertySettingActivity.class);
        // Same extra keys as CustomTeamPropertySettingActivity reads.
        intent.putExtra("EXTRA_TID", tid);
        intent.putExtra(EXTRA_DATA, initialValue);
        intent.putExtra("EXTRA_FIELD", field);
        intent.putExtra("EXTRA_IS_MANAGER", true);
        context.startActivity(intent);
    }
}
