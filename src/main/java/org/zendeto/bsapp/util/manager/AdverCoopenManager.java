/*
 * Caches a list of AdverCoopenEntity in memory and as JSON in shared preferences under one key.
 * getADInfo reads preferences only while the cache is null.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.zendeto.bsapp.entity.common.AdverCoopenEntity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.SharePreferenceUtil;

public class AdverCoopenManager {
    public static final AdverCoopenManager instance = new AdverCoopenManager();
    private Gson gson = new Gson();
    private List<AdverCoopenEntity> mAdverCoopenEntities;
    private static String KEY_INFO = "adver_coopen_list";

    public void saveADInfo(List<AdverCoopenEntity> adverList) {
        // The cache and the stored JSON are replaced together, so later reads in this process
        // never go back to preferences while the cache is set.
        mAdverCoopenEntities = adverList;
        SharePreferenceUtil.put(BosumApplication.getInstance(), KEY_INFO, gson.toJson(adverList));
    }

    public List<AdverCoopenEntity> getADInfo() {
        if (mAdverCoopenEntities == null) {
            String info = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_INFO, "");
            // A parse failure is swallowed and leaves the cache null, so null is returned and the
            // next call reads preferences again.
            try {
                if (info != null) {
                    mAdverCoopenEntities = gson.fromJson(info, new TypeToken<List<AdverCoopenEntity>>() {
                    }.getType());
                }
            } catch (Exception exp) {
            }
        }
        return mAdverCoopenEntities;
    }

    public void removeUserInfo() {
        // Clears both the cache and the stored key, so getADInfo then finds nothing stored.
        mAdverCoopenEntities = null;
        SharePreferenceUtil.remove(BosumApplication.getInstance(), KEY_INFO);
    }
}
