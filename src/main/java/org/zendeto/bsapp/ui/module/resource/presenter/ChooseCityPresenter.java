/*
 * Builds the data for a city picker. getLevel fetches a JSON address tree and hands the view a map
 * from province to its cities. orderByPinyin flattens a map of that same shape into SortItems
 * grouped by initial letter and sorts them. addHotCity adds the current-city and hot-city header
 * rows. Because the map given to setAddress has exactly the shape orderByPinyin takes, the two can
 * be chained.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.ui.adapter.item.SortItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.module.resource.view.IChooseCityView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.PinyinComparator;
import org.zendeto.bsapp.util.PinyinUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ChooseCityPresenter extends BasePresenter {

    private IChooseCityView mIChooseCityView;

    public ChooseCityPresenter(IChooseCityView iChooseCityView) {
        super(iChooseCityView);
        mIChooseCityView = iChooseCityView;
    }

    /**
     * @return
     * @description 获取编码
     */
    public void getLevel(final String levelType) {
        // Uses BaseJson4ObjObserver instead of BaseObserver for this code lookup.
        request(mCommonApi.getLevelValue(getToken(), levelType), new BaseJson4ObjObserver(mIChooseCityView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    // The whole address tree arrives as one JSON string in the first element.
                    String address = data.get(0);
                    LogUtils.e(ChooseCityPresenter.class, address);
                    // Only "ADDRESS_LEVEL" is handled; results for any other level type are
                    // received and ignored.
                    switch (levelType) {
                        case "ADDRESS_LEVEL":
                            HashMap<String, HashMap<String, Object>> provinceMap = new HashMap<>();
                            // The string must be a JSON object of province keys, each mapping to
                            // an object keyed by city. A non-object value makes getAsJsonObject
                            // throw.
                            JsonObject jsonObject = new JsonParser().parse(address).getAsJsonObject();
                            Set<Entry<String, JsonElement>> entries = jsonObject.entrySet();
                            Iterator<Entry<String, JsonElement>> iterator = entries.iterator();
                            HashMap<String, Object> cityMap;
                            while (iterator.hasNext()) {
                                cityMap = new HashMap<>();
                                Entry<String, JsonElement> next = iterator.next();
                                JsonObject asJsonObject = next.getValue().getAsJsonObject();
                                Set<Entry<String, JsonElement>> cityEntries = asJsonObject.entrySet();
                                Iterator<Entry<String, JsonElement>> cityIterator = cityEntries.iterator();
                                while (cityIterator.hasNext()) {
                                    // Only city names are kept and their values are set to null.
                                    // For example, {"P":{"C1":{},"C2":{}}} becomes P → {C1: null,
                                    // C2: null}.
                                    cityMap.put(cityIterator.next().getKey(), null);
                                }
                                provinceMap.put(next.getKey(), cityMap);
                            }
                            mIChooseCityView.setAddress(provinceMap);
                            break;
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(ChooseCityPresenter.class, "获取类型报错："+"error:" + errMsg);
            }
        });
    }

    /**
     * @param
     * @return void
     * @description 添加城市热门选项数据
     */
    public void addHotCity(List<SortItem> dataArray) {
        // 选择当前城市按钮
        SortItem sortItem = new SortItem();
        // Type 1 marks the current-city row, which carries no city or province.
        sortItem.setLetters("当前城市");
        sortItem.setType(1);
        sortItem.setCity(null);
        sortItem.setProvince(null);
        dataArray.add(sortItem);
        // 热门
        List<String> hotCityList = new ArrayList<>();
        // Hot city names are the keys of HOT_CITY_MAP, in that map's iteration order.
        for (String city : ResourceConstant.HOT_CITY_MAP.keySet()) {
            hotCityList.add(city);
        }
        SortItem sortItem1 = new SortItem();
        sortItem1.setLetters("热门");
        sortItem1.setType(2);
        sortItem1.setHotCities(hotCityList);
        // Both header rows are appended after anything already in dataArray.
        dataArray.add(sortItem1);
    }

    /**
     * @param
     * @return void
     * @description 按字母排序
     */
    public List<SortItem> orderByPinyin(
            HashMap<String, HashMap<String, Object>> addressMap) {
        List<SortItem> sortItemList = new ArrayList<>();
        PinyinComparator pinyinComparator = new PinyinComparator();
        for (Entry<String, HashMap<String, Object>> loca : addressMap.entrySet()) {
            String province = loca.getKey();
            HashMap<String, Object> value = loca.getValue();
            // 调用拼音工具类
            for (Entry<String, Object> locaCopy : value.entrySet()) {
                // Every city becomes a type 0 row that remembers its province.
                SortItem sortItem = new SortItem();
                String city = locaCopy.getKey();
                sortItem.setCity(city);
                sortItem.setProvince(province);
                sortItem.setType(0);
                // 首写字母
                String letters = PinyinUtils.getPingYin(sortItem.getCity()).substring(0, 1).toUpperCase();
                // 正则 判断首写字母是否为字母
                if (letters.matches("[A-Z]")) {
                    // 是
                    sortItem.setLetters(letters.toUpperCase());
                } else {
                    // 不是 存在"#"里
                    sortItem.setLetters("#");
                }
                sortItemList.add(sortItem);
            }
        }
        // Sorted once, after all provinces are flattened, in whatever order PinyinComparator
        // defines.
        Collections.sort(sortItemList, pinyinComparator);
        return sortItemList;
    }
}
