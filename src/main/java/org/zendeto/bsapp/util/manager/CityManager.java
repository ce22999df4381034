/*
 * Records up to five recently chosen cities with their provinces, oldest first, in a LinkedHashMap
 * cached in memory and stored as JSON in shared preferences. addCity loads the stored map on first
 * use, adds the city or moves it to the newest position, and trims the oldest entry. getCityMap
 * loads the map and, when nothing is stored, seeds four default cities through addCity.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 描述 ：切换城市记录
 */

public class CityManager {

    public static final CityManager instance = new CityManager();
    private Gson gson = new Gson();
    /**
     * The key is the city and the value is its province. Insertion order is the recency order,
     * with the first key the oldest.
     */
    private LinkedHashMap<String, String> mCityMap;
    private static String SELECT_CITY_LIST = "select_city_list";


    public void addCity(String city,String province){
        if(mCityMap == null){
            String cityJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(),SELECT_CITY_LIST,"");
            if(!StringUtils.isEmpty(cityJson)){
                // Gson fills a LinkedHashMap in JSON order, so the stored order survives a reload.
                // Unlike the load in getCityMap, this parse has no catch.
                mCityMap = gson.fromJson(cityJson,LinkedHashMap.class);
            }
            if(mCityMap == null){
                mCityMap = new LinkedHashMap<>();
                mCityMap.put(city, province);
                // A new map holds only one entry, so the trim does nothing here.
                show4City();
                SharePreferenceUtil.put(BosumApplication.getInstance(),SELECT_CITY_LIST,gson.toJson(mCityMap));
            }else{
                // Trimming runs before put, so with 5 entries the oldest is dropped and the new
                // city added. A city already present is removed first, so it moves to the newest
                // position.
                mCityMap.remove(city);
                show4City();
                mCityMap.put(city, province);
                SharePreferenceUtil.put(BosumApplication.getInstance(),SELECT_CITY_LIST,gson.toJson(mCityMap));
            }

        }else{
            mCityMap.remove(city);
            show4City();
            mCityMap.put(city, province);
            SharePreferenceUtil.put(BosumApplication.getInstance(),SELECT_CITY_LIST,gson.toJson(mCityMap));
        }
    }

    /**
     * Drops the first, oldest key once 5 or more entries are held. Because it runs before put, the
     * map never holds more than 5.
     */
    private void show4City(){
        if(mCityMap.size() >=5){
            Set<String> cities = mCityMap.keySet();
            Iterator<String> it = cities.iterator();
            if(it.hasNext()){
                String firstCity = it.next();
                mCityMap.remove(firstCity);
            }
        }
    }

    public HashMap<String,String> getCityMap(){
        if(mCityMap == null){
            String cityNamesJson = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), SELECT_CITY_LIST, "");
            if(!StringUtils.isEmpty(cityNamesJson)){
                try {
                    // A parse failure is logged and leaves the cache null, so null is returned.
                    mCityMap = gson.fromJson(cityNamesJson,LinkedHashMap.class);
                }catch (Exception exp){
                    String message = exp.getLocalizedMessage();
                    LogUtils.e(CityManager.class,"获取城市异常："+message);
                }
            }else{
                //默认城市
                addCity("深圳市","广东省");
                addCity("广州市","广东省");
                addCity("北京市","北京市");
                addCity("上海市","上海市");
            }
        }
        // The returned map is the live cache; changes made to it are not written to preferences.
        return mCityMap;
    }


}
