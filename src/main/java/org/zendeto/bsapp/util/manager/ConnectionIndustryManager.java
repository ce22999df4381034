/*
 * Stores each user's chosen industry labels in one JSON map in shared preferences, keyed by the
 * phone number of UserManager's current user, and caches the current user's list in memory.
 * saveIndustryList re-reads the stored map, replaces the current phone's entry and writes the
 * whole map back. getIndustryList fills the cache from memory or preferences only while it is
 * null, and clear drops both caches but keeps stored data.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;

public class ConnectionIndustryManager {
    private static ConnectionIndustryManager instance = new ConnectionIndustryManager();
    private Gson gson = new Gson();
    /**
     * Maps a phone number to its label list, for every user saved on this device.
     */
    private HashMap<String, List<String>> userIndustryMap;
    private static String KEY_INDUSTRY_LIST = "connection_industry_list";
    private List<String> industryList;

    public static ConnectionIndustryManager getInstance() {
        return instance;
    }

    public void saveIndustryList(List<String> list) {
        // The list is cached even when there is no user or phone, but in that case the stored map
        // is written back without it.
        industryList = list;
        //sp取值
        String string = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_INDUSTRY_LIST, "");
        try {
            if (string != null) {
                userIndustryMap = gson.fromJson(string, new TypeToken<HashMap<String, List<String>>>() {
                }.getType());
            }
        } catch (Exception exp) {
            String message = exp.getLocalizedMessage();
            LogUtils.e(ConnectionIndustryManager.class, "获取人脉选择的行业标签列表：error:" + message);
        }
        if (userIndustryMap == null) {
            userIndustryMap = new HashMap<>();
        }
        if (UserManager.instance.getUserInfo() != null&&!StringUtils.isEmpty(UserManager.instance.getUserInfo().getPhone())) {
            userIndustryMap.put(UserManager.instance.getUserInfo().getPhone(), list);
        }
        String logString = userIndustryMap.toString();
        LogUtils.e(ConnectionIndustryManager.class, "userIndustryMap：" + logString);
        String string1 = gson.toJson(userIndustryMap);
        LogUtils.e(ConnectionIndustryManager.class, "gson.toJson(userIndustryMap)：" + string1);
        SharePreferenceUtil.put(BosumApplication.getInstance(), KEY_INDUSTRY_LIST, gson.toJson(userIndustryMap));
    }

    public List<String> getIndustryList() {
        if (industryList == null) {
            // The first getList uses any map already in memory. Preferences are then read and
            // getList runs again, so the stored entry wins when one exists.
            getList();
            //sp取值
            String string = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_INDUSTRY_LIST, "");
            try {
                if (string != null) {
                    userIndustryMap = gson.fromJson(string, new TypeToken<HashMap<String,List<String>>>() {
                    }.getType());
                }
            } catch (Exception exp) {
                String message = exp.getLocalizedMessage();
                LogUtils.e(ConnectionIndustryManager.class, "获取人脉选择的行业标签列表：error:" + message);
            }
            getList();
        }
        return industryList;
    }

    private void getList(){
        // Needs a loaded map and a current user with a phone; otherwise industryList keeps its old
        // value, which may be null.
        if(userIndustryMap!=null&&UserManager.instance.getUserInfo() != null&&!StringUtils.isEmpty(UserManager.instance.getUserInfo().getPhone())){
            industryList = userIndustryMap.get(UserManager.instance.getUserInfo().getPhone());
        }
    }


    /**
     * The cached list isn't tied to a phone, so until clear runs, getIndustryList keeps returning
     * the list last loaded or saved. Stored entries are kept.
     */
    public void clear() {
        industryList = null;
        userIndustryMap = null;
    }
}
