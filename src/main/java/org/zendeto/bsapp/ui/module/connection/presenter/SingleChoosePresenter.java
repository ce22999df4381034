/*
 * Builds the two columns of a single-choice picker: a parent list of categories and, for each
 * parent, its list of child options. getLevel reads level JSON from the common API, and
 * getCourseLevelMap reads course levels from StudyApi after unwrapping a nested string. Both end
 * in parseJsonStr, which fills the parent adapter, seeds the child adapter and gives the full
 * parent-to-children map to the ISingleChooseView.
 */
package org.zendeto.bsapp.ui.module.connection.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.connection.SingleChooseAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.connection.view.ISingleChooseView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 单选presenter
 */
public class SingleChoosePresenter extends BasePresenter {
    
    /**
     * Leading parent entry added before any server data; in the map it points to a child list
     * holding only ALL_SUB.
     */
    public static final String ALL = "全部";
    public static final String ALL_SUB = "全部分类";
    private ISingleChooseView mSingleChooseView;
    /**
     * Used only for the course-level request; getLevel goes through mCommonApi, inherited from the
     * base presenter.
     */
    private StudyApi mStudyApi;

    public SingleChoosePresenter(ISingleChooseView iSingleChooseView) {
        super(iSingleChooseView);
        mSingleChooseView = iSingleChooseView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * 获取类型
     */
    public void getLevel(final SingleChooseAdapter parentAdapter, final SingleChooseAdapter subAdapter, String levelType) {
        // levelType picks both the server data and the parsing branch in parseJsonStr; a value
        // other than ADDRESS_LEVEL, COMPANY_LEVEL or COURSE_LEVEL leaves only the ALL entry.
        request(mCommonApi.getLevelValue(getToken(), levelType), new BaseJson4ObjObserver(mSingleChooseView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<String> resultList = data.getData();
                if (ValidationUtil.isEmpty(resultList)) {
                    return;
                }
                String str = resultList.get(0);
                parseJsonStr(parentAdapter, subAdapter, levelType, str);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(SingleChoosePresenter.class, "获取类型报错：error:" + error);
            }
        });
    }
    
    /**
     * 获取课程类型
     */
    public void getCourseLevelMap(final SingleChooseAdapter parentAdapter, final SingleChooseAdapter subAdapter) {
        String levelType = "COURSE_LEVEL";
        request(mStudyApi.getLevelMap(getToken()), new BaseJson4ListObserver(mSingleChooseView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<String> resultList = (List<String>) data.getData();
                if (ValidationUtil.isEmpty(resultList)) {
                    return;
                }
                String json = resultList.get(0);
                JsonParser parser = new JsonParser();

                
                // The first result string is a JSON array whose first element holds JSON text as a
                // string. If that element holds [{"a":["b"]}], toString prints it quoted with
                // escaped quotes; removing every backslash and then the outer quotes gives
                // [{"a":["b"]}], whose first element {"a":["b"]} becomes the course map.
                JsonArray array = parser.parse(json).getAsJsonArray();
                String innerJson = array.get(0).toString();
                innerJson = innerJson.replaceAll("[\\\\]", ""); // 去掉反斜杠
                // Quotes are stripped only when present at both ends; an element that is already
                // an array prints without them and is parsed unchanged.
                innerJson = innerJson.startsWith("\"") && innerJson.endsWith("\"") ? innerJson.substring(1, innerJson.length() - 1) : innerJson;

                JsonArray innerArray = parser.parse(innerJson).getAsJsonArray();
                String str = innerArray.get(0).toString();
                
                parseJsonStr(parentAdapter, subAdapter, levelType, str);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(SingleChoosePresenter.class, "获取课程类型 error" + error);
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseJsonStr(SingleChooseAdapter parentAdapter, SingleChooseAdapter subAdapter, String levelType, String str) {
        // Both lists and the map begin with the ALL entry, so an unrecognised levelType still
        // yields one parent with the child ALL_SUB.
        List<String> parentList = new ArrayList<>();
        parentList.add(ALL);
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        // subList is the child list for ALL only; the child column shows it first because ALL is
        // the first parent.
        List<String> subList = new ArrayList<>();
        subList.add(ALL_SUB);
        map.put(ALL, subList);
        switch (levelType) {
        // Address data is a JSON object of objects: each top-level key becomes a parent and the
        // keys of its nested object become that parent's children, in the order the JSON gives
        // them; the nested values are ignored.
        case "ADDRESS_LEVEL":
            JsonParser parser = new JsonParser();
            JsonObject jo = parser.parse(str).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
                parentList.add(entry.getKey());
                List<String> items = new ArrayList<>();
                JsonObject jsonValue = entry.getValue().getAsJsonObject();
                for (Map.Entry<String, JsonElement> value : jsonValue.entrySet()) {
                    items.add(value.getKey());
                }
                map.put(entry.getKey(), items);
            }
            break;
        case "COMPANY_LEVEL":
        case "COURSE_LEVEL":
            // A null map from JsonUtil ends the method before the adapters or the view are
            // updated. Parents are appended in the returned map's key order, which matches the
            // order putAll adds them to the LinkedHashMap after ALL.
            HashMap<String, List<String>> twoMap = JsonUtil.convert2SecondMap(str);
            if (twoMap == null) {
                return;
            }
            map.putAll(twoMap);
            Set<String> keySet = twoMap.keySet();
            for (String industy : keySet) {
                parentList.add(industy);
            }
            break;
        default:
            break;
        }
        // The parent column gets ALL plus every parsed key, the child column starts on ALL's list,
        // and the view receives the whole map keyed by parent.
        parentAdapter.setData(parentList);
        subAdapter.setData(subList);
        mSingleChooseView.setMapData(map);
    }
}
