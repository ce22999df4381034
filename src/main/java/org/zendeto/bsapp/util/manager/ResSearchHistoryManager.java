/*
 * Keeps recent search keywords, newest first, in a list cached in memory and stored as JSON in
 * shared preferences. Each public method loads the stored list while the cache is null. addHistory
 * and removeHistory write the whole list back after each change, and clearHistory stores an empty
 * string.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 超值资源搜索记录管理
 */

public class ResSearchHistoryManager {
    public static final ResSearchHistoryManager instance = new ResSearchHistoryManager();
    private static String SEARCH_HISTORY = "search_res_history";
    private Gson gson = new Gson();

    /**
     * Index 0 is the newest keyword, and each keyword appears at most once.
     */
    private List<String> mHistoryList;

    public void addHistory(String keyword) {
        if (mHistoryList == null) {
            String historyJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), SEARCH_HISTORY, "");
            if (!StringUtils.isEmpty(historyJson)) {
                // A parse failure here isn't caught, unlike the loads in getHistoryList and
                // removeHistory.
                mHistoryList = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                }.getType());
            }
            if (mHistoryList == null) {
                mHistoryList = new ArrayList<>();
                // A new list needs no trimming and no duplicate check.
                mHistoryList.add(0, keyword);
                SharePreferenceUtil.put(BosumApplication.getInstance(), SEARCH_HISTORY, gson.toJson(mHistoryList));
            } else {
                putHistoryToSP(keyword);
            }
        } else {
            putHistoryToSP(keyword);
        }
    }

    private void putHistoryToSP(String keyword) {
        // Trimming runs before the duplicate removal and the insert, and only above 5 entries, so
        // the list settles at 6. With 6 held, the oldest is dropped and the new keyword makes 6
        // again; a repeated keyword with 6 held ends at 5.
        show5History();
        // A repeated keyword is removed and re-added at index 0, which moves it to the front.
        if (mHistoryList.contains(keyword)) {
            mHistoryList.remove(keyword);
        }
        mHistoryList.add(0, keyword);
        SharePreferenceUtil.put(BosumApplication.getInstance(), SEARCH_HISTORY, gson.toJson(mHistoryList));

    }

    private void show5History() {
        if (mHistoryList.size() > 5) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }
    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse. After clearHistory it
     * returns the cached empty list.
     */
    public List<String> getHistoryList() {
        if (mHistoryList == null) {
            String historyJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), SEARCH_HISTORY, "");
            if (!StringUtils.isEmpty(historyJson)) {
                try {
                    mHistoryList = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception exp) {
                    String message = exp.getLocalizedMessage();
                    LogUtils.e(ResSearchHistoryManager.class, "获取历史记录列表：" + message);
                }
            }
        }
        return mHistoryList;
    }

    public void removeHistory(String keyword) {
        if (mHistoryList == null) {
            String historyJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), SEARCH_HISTORY, "");
            if (!StringUtils.isEmpty(historyJson)) {
                try {
                    mHistoryList = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                    }.getType());
                    // Preferences are rewritten only when the keyword was present.
                    if (mHistoryList != null && mHistoryList.contains(keyword)) {
                        mHistoryList.remove(keyword);
                        SharePreferenceUtil.put(BosumApplication.getInstance(), SEARCH_HISTORY, gson.toJson(mHistoryList));
                    }
                } catch (Exception exp) {
                    String message = exp.getLocalizedMessage();
                    LogUtils.e(ResSearchHistoryManager.class, "删除历史记录：" + message);
                }
            }
        } else {
            if (mHistoryList.contains(keyword)) {
                mHistoryList.remove(keyword);
                SharePreferenceUtil.put(BosumApplication.getInstance(), SEARCH_HISTORY, gson.toJson(mHistoryList));
            }
        }
    }

    public void clearHistory() {
        // Does nothing when the list was never loaded in this process. Otherwise the stored value
        // becomes an empty string, which later loads treat as no history.
        if(mHistoryList!=null) {
            mHistoryList.clear();
            SharePreferenceUtil.put(BosumApplication.getInstance(), SEARCH_HISTORY, "");
        }
    }
}
