/*
 * Keeps the server's popup advertisement list and a per-ad record of when each ad was shown, both
 * as JSON in shared preferences, and decides whether to open an AdvertiseDialog when a page asks
 * for its ad. saveAdList stores the list and prunes show records for ads that are no longer
 * listed. showAdDialog loads the list if it isn't cached, then createDialog picks the first ad for
 * the page and applies its once-only or every-N-days rule. Each display goes through setAdData,
 * which stamps today's date, and then saveShowAd, which rewrites the stored show list with that
 * record last.
 */
package org.zendeto.bsapp.util.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.common.AdvertisementEntity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.widget.dialog.AdvertiseDialog;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class AdManager {
    /**
     * Single shared instance. mAllAdList is its in-memory copy of the stored ad list and stays
     * null until saveAdList or showAdDialog fills it.
     */
    public static final AdManager instance = new AdManager();
    private Gson gson = new Gson();
    private List<AdvertisementEntity> mAllAdList;
    private static String KEY_AD_INFO = "record_ad_data";
    /**
     * Show records are full AdvertisementEntity copies; their recordFirstDay and lastShowDay
     * fields carry the display history.
     */
    private static String KEY_SHOW_AD_LIST = "record_ad_show_list";

    //存放所有广告
    public void saveAdList(List<AdvertisementEntity> list) {
        // An empty or null list wipes both the ad list and every show record through removeAllAd.
        if(ValidationUtil.isEmpty(list)){
            removeAllAd();
            return;
        }
        //取出已展示的列表
        List<AdvertisementEntity> showList = getShowList();
        //去掉已不在新广告列表中的展示记录
        if (!ValidationUtil.isEmpty(showList)) {
            // Walks backwards so that removing an entry doesn't shift the entries still to be
            // visited. index counts new ads with a different id, so it equals list.size() only
            // when the record's ad is gone from the new list.
            for (int i = showList.size()-1;i>=0;i--) {
                AdvertisementEntity adEntity = showList.get(i);
                int index = 0;
                for (AdvertisementEntity entity : list) {
                    if (!adEntity.getAdvertisePopupsId().equals(entity.getAdvertisePopupsId())) {
                        index++;
                    }
                }
                if (index == list.size()) {
                    showList.remove(adEntity);
                }
            }
            // Written only when show records existed; pruning can leave an empty JSON array.
            SharePreferenceUtil.put(BosumApplication.getInstance(),KEY_SHOW_AD_LIST,gson.toJson(showList));
        }
        mAllAdList = list;
        if (mAllAdList == null) {
            mAllAdList = new ArrayList<>();
        }
        SharePreferenceUtil.put(BosumApplication.getInstance(), KEY_AD_INFO, gson.toJson(mAllAdList));
    }

    public void showAdDialog(final String findType, Context context) {
        if (mAllAdList == null) {
            // Nothing is shown if no list was ever saved. A parse failure is logged and leaves the
            // cache null, so the next call reads preferences again.
            String infoStr = (String) SharePreferenceUtil.get(context, KEY_AD_INFO, "");
            if (!ValidationUtil.isEmpty(infoStr)) {
                try {
                    mAllAdList = gson.fromJson(infoStr, new TypeToken<List<AdvertisementEntity>>() {
                    }.getType());
                    createDialog(findType, context);
                } catch (Exception e) {
                    String message = e.getLocalizedMessage();
                    LogUtils.e(AdManager.class, "展示广告弹窗infoStr：" + message);
                }
            }
        } else {
            createDialog(findType, context);
        }

    }

    private void createDialog(final String findType, Context context) {
        if (!ValidationUtil.isEmpty(mAllAdList)) {
            for (AdvertisementEntity entity : mAllAdList) {
                // Only the first ad whose advertisePage equals findType is considered. The return
                // at the end of this block ends the search whether or not a dialog opened.
                if (findType.equals(entity.getAdvertisePage())) {
                    //isMultiple 为 N 时只展示一次，否则按频率展示
                    List<AdvertisementEntity> showList = getShowList();
                    // Once-only ad: any show record with the same id means it was shown before, so
                    // nothing opens.
                    if ("N".equals(entity.getIsMultiple())) {
                        if (!ValidationUtil.isEmpty(showList)) {
                            for (AdvertisementEntity mEntity : showList) {
                                if (entity.getAdvertisePopupsId().equals(mEntity.getAdvertisePopupsId())) {
                                    return;
                                }
                            }
                        }
                        setAdData(entity, context);
                        saveShowAd(entity);
                    } else {
                        if (!ValidationUtil.isEmpty(showList)) {
                            int index = 0;
                            // The show list here is a separate copy read from preferences, so
                            // saveShowAd rewriting preferences inside this loop leaves the list
                            // being iterated unchanged. index counts records with other ids and
                            // tells whether this ad has a record at all.
                            for (AdvertisementEntity mEntity : showList) {
                                if (entity.getAdvertisePopupsId().equals(mEntity.getAdvertisePopupsId())) {
                                    String firstDay = mEntity.getRecordFirstDay();//记录的第一次打开的日期
                                    String currentDay = DateUtils.getCurrentDay();//当前日期
                                    String lastShowDay = mEntity.getLastShowDay();//最近一次展示的日期
                                    boolean isShow = false;
                                    // isShow means the stored lastShowDay is the same day as
                                    // today, judged by getCompareDays returning 0.
                                    if (!ValidationUtil.isEmpty(lastShowDay)) {
                                        //今天是否已展示过
                                        int compareDays = DateUtils.getCompareDays(lastShowDay, currentDay);
                                        if (compareDays == 0) {
                                            isShow = true;
                                        }
                                    }
                                    int first2CurrentPassDays = DateUtils.getCompareDays(firstDay, currentDay);

                                    // Frequency 0 means at most once per day. The stored record,
                                    // not the fresh server entity, is shown and saved again, so
                                    // its recordFirstDay is kept.
                                    if (mEntity.getFrequency() == 0 && !isShow) {//频率为0：当天未展示就展示
                                        setAdData(mEntity, context);
                                        saveShowAd(mEntity);
                                    } else if (mEntity.getFrequency() != 0 && entity.getFrequency() != 0 && first2CurrentPassDays % entity.getFrequency() == 0 && !isShow) {//到间隔天数且当天未展示才展示
                                        setAdData(mEntity, context);
                                        saveShowAd(mEntity);
                                    }
                                } else {
                                    index++;
                                }
                            }
                            // No record matched, so this is the first display: recordFirstDay is
                            // set to today to anchor later frequency counting.
                            if (index == showList.size()) {//以前没有展示过
                                AdvertisementEntity adEntity = entity;
                                setAdData(adEntity, context);
                                adEntity.setRecordFirstDay(DateUtils.getCurrentDay());
                                saveShowAd(adEntity);

                            }
                        } else {
                            // With no show records at all, the ad is treated as never shown.
                            AdvertisementEntity adEntity = entity;
                            setAdData(adEntity, context);
                            adEntity.setRecordFirstDay(DateUtils.getCurrentDay());
                            saveShowAd(adEntity);
                        }
                    }
                    return;
                }
            }
        }
    }

    private void setAdData(AdvertisementEntity adEntity, Context context) {
        // lastShowDay is set before saveShowAd runs, so the saved record carries today's date for
        // the next once-per-day check.
        adEntity.setLastShowDay(DateUtils.getCurrentDay());
        AdvertiseDialog advertiseDialog = new AdvertiseDialog(context);
        advertiseDialog.show();
        advertiseDialog.setAdData(adEntity);
    }

    //保存广告展示信息
    private void saveShowAd(AdvertisementEntity entity){
        // Moves the record to the end of the stored list and replaces any older record with the
        // same id.
        String listJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_SHOW_AD_LIST, "");
        if (!ValidationUtil.isEmpty(listJson)){
            List<AdvertisementEntity> showAdverList = gson.fromJson(listJson, new TypeToken<List<AdvertisementEntity>>() {
            }.getType());
            //展示时，如果存在则remove掉，再在最后add
            for (AdvertisementEntity adver : showAdverList) {
                if(entity.getAdvertisePopupsId().equals(adver.getAdvertisePopupsId())){
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator never advances after the change.
                    showAdverList.remove(adver);
                    break;
                }
            }
            showAdverList.add(entity);
            LogUtils.e(AdManager.class,showAdverList.toString());
            SharePreferenceUtil.put(BosumApplication.getInstance(),KEY_SHOW_AD_LIST,gson.toJson(showAdverList));
        }else {
            List<AdvertisementEntity> showAdverList = new ArrayList<>();
            showAdverList.add(entity);
            SharePreferenceUtil.put(BosumApplication.getInstance(),KEY_SHOW_AD_LIST,gson.toJson(showAdverList));
        }

    }
    /**
     * Returns null when nothing is stored; callers check the result with ValidationUtil.isEmpty.
     */
    private List<AdvertisementEntity>  getShowList() {
        String listJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_SHOW_AD_LIST, "");
        List<AdvertisementEntity> mShowAdverList = null;
        if (!ValidationUtil.isEmpty(listJson)){
            mShowAdverList = gson.fromJson(listJson, new TypeToken<List<AdvertisementEntity>>() {
            }.getType());
        }

        return mShowAdverList;
    }

    /**
     * Clears the cache and both preference keys, so every ad counts as never shown afterwards.
     */
    public void removeAllAd() {
        mAllAdList = null;
        SharePreferenceUtil.remove(BosumApplication.getInstance(), KEY_AD_INFO);
        SharePreferenceUtil.remove(BosumApplication.getInstance(),KEY_SHOW_AD_LIST);
    }
}
