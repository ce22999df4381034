/*
 * Holds the pending browse counts for dynamics and resources as one StatViewCountVO, loaded on
 * first use from its JSON copy in SharedPreferences. getStatVO and removeAll are synchronized on
 * the single instance, so the first load and a reset cannot run at the same time. Callers change
 * the returned object directly. This class never writes the JSON, so those changes are saved only
 * when a caller saves them.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.vo.dynamic.StatViewCountVO;

/**
 * 动态、资源浏览次数的待上传统计，内存中一份，SharedPreferences 中以 JSON 保存一份，上传成功后清空。
 */
public class StatViewCountManager {
    private static final StatViewCountManager instance = new StatViewCountManager();
    private Gson gson = new Gson();
    private StatViewCountVO mStatVO;
    private static String KEY_STAT_VIEW_COUNT = "stat_view_count";

    private StatViewCountManager() {
    }

    public static StatViewCountManager getInstance() {
        return instance;
    }

    /**
     * 待上传的统计，两个表都不为 null
     */
    public synchronized StatViewCountVO getStatVO() {
        if (mStatVO == null) {
            String json = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_STAT_VIEW_COUNT, "");
            try {
                if (StringUtils.isNotEmpty(json)) {
                    // A value that cannot be parsed is caught and replaced by a new empty object
                    // below, so bad saved JSON resets the counts instead of failing.
                    mStatVO = gson.fromJson(json, StatViewCountVO.class);
                }
            } catch (Exception exp) {
            }
            if (mStatVO == null) {
                mStatVO = new StatViewCountVO();
            }
        }
        // These maps are checked on every call, because both a new object and JSON without the
        // field leave them null. ConcurrentHashMap lets callers update them outside this lock.
        if (mStatVO.getDynamicBrowseNumber() == null) {
            mStatVO.setDynamicBrowseNumber(new ConcurrentHashMap<String, Integer>());
        }
        if (mStatVO.getResourceBrowseNumber() == null) {
            mStatVO.setResourceBrowseNumber(new ConcurrentHashMap<String, Integer>());
        }
        return mStatVO;
    }

    /**
     * 清空统计
     */
    public synchronized void removeAll() {
        // The next getStatVO starts from empty maps because the saved JSON is removed too. Objects
        // that callers already hold keep their old counts.
        mStatVO = null;
        SharePreferenceUtil.remove(BosumApplication.getInstance(), KEY_STAT_VIEW_COUNT);
    }
}
