/*
 * Toolbar options preset that turns navigation on and uses the white back-arrow drawable as its
 * icon.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import org.zendeto.bsapp.R;

public class NimToolBarOptions extends ToolBarOptions{

    public NimToolBarOptions() {
        navigateId = R.drawable.nim_actionbar_white_back_icon;
        isNeedNavigate = true;
    }
}
