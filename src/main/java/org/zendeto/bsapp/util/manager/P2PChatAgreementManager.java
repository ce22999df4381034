/*
 * Tracks, for each chat id, whether the agreement has been shown, using a map cached in memory and
 * stored as JSON in shared preferences. haveShowAgreement loads the map on first use and hands off
 * to getShowAgreement, which reports the current state and marks the id as shown.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;

public class P2PChatAgreementManager {
    private static final P2PChatAgreementManager instance = new P2PChatAgreementManager();
    private HashMap<String, Boolean> mUserMap;
    private static String P2P_SHOW_AGREEMENT = "im_p2p_show_agreement";
    private Gson gson = new Gson();

    private P2PChatAgreementManager() {
    }

    public static P2PChatAgreementManager getInstance() {
        return instance;
    }

    //返回是否已显示过条约，未显示过时记录为已显示
    public boolean haveShowAgreement(String id) {
        if (mUserMap == null) {
            String userMapJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), P2P_SHOW_AGREEMENT, "");
            if (!StringUtils.isEmpty(userMapJson)) {
                // Gson reads JSON true and false into Boolean values, which getShowAgreement
                // unboxes.
                mUserMap = gson.fromJson(userMapJson, HashMap.class);
            }
            if (mUserMap == null) {
                mUserMap = new LinkedHashMap<>();
                mUserMap.put(id, true);
                SharePreferenceUtil.put(BosumApplication.getInstance(), P2P_SHOW_AGREEMENT, gson.toJson(mUserMap));
                return false;
            } else {
                return getShowAgreement(id);
            }

        } else {
            return getShowAgreement(id);
        }
    }

    private boolean getShowAgreement(String id) {
        // A missing id and a stored false both count as not shown: the entry becomes true, the
        // whole map is saved, and false is returned.
        if (mUserMap.get(id) == null) {
            mUserMap.put(id, true);
            SharePreferenceUtil.put(BosumApplication.getInstance(), P2P_SHOW_AGREEMENT, gson.toJson(mUserMap));
            return false;
        }else{
            if(mUserMap.get(id)){
                return true;
            }else {
                mUserMap.put(id, true);
                SharePreferenceUtil.put(BosumApplication.getInstance(), P2P_SHOW_AGREEMENT, gson.toJson(mUserMap));
                return false;
            }
        }
    }
}
