/*
 * Loads the signed-in user's saved profile answers into a dynamic form, then validates the edited
 * form and submits it. getStudentInfo fetches the saved entries as a JSON array string, matches
 * each entry to adapter items by field name, fills choice lists through setSelectData, and merges
 * the two industry levels into one "level1,level2" string through getIndustyValue. validateAndSave
 * does the reverse: it checks each item, splits the industry value back into two keys, and checks
 * the club fields only when hasJoinClub is "是". It then hands the flat map to save, which shows
 * loading while the request runs and reports success to the view.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.DynamicFieldAdapter;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICompleteInfoView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.jetbrains.annotations.Nullable;

public class CompleteInfoPresenter extends BasePresenter {
    /**
     * Built once in the constructor and shared by the fetch and the save request.
     */
    private final DiscoveryApi mDiscoveryApi;
    private ICompleteInfoView mICompleteInfoView;



    public CompleteInfoPresenter(ICompleteInfoView iCompleteInfoView) {
        super(iCompleteInfoView);
        mICompleteInfoView = iCompleteInfoView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 获取学生信息
     */
    public void getStudentInfo (DynamicFieldAdapter dynamicFieldAdapter) {
        // With no cached user, no request is sent and the view gets no callback at all.
        UserEntity user = UserManager.instance.getUserInfo();
        if(user == null) {
            return ;
        }

        // The user's phone is the lookup key for the saved contact info.
        request(mDiscoveryApi.getContactInfoWithCode(getToken(), user.getPhone()),
                new BaseJson4ListObserver(mICompleteInfoView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List<String> resultJson = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(resultJson)) {
                            // Only the first string in data is parsed, and it must hold JSON array
                            // text; any other JSON shape makes getAsJsonArray throw.
                            String json = resultJson.get(0);
                            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                            if (array == null) {
                                return;
                            }
                            // industry and isHasClubFlag are declared outside the item loop, so
                            // what earlier items build carries over into later items.
                            String industry = null;

                            String isHasClubFlag ="否";
                            // Every adapter item is checked against every array entry, so each
                            // item sees the whole response. By the time an item reaches the checks
                            // after the inner loop, isHasClubFlag already reflects all entries.
                            for (DynamicFieldItem itemData : dynamicFieldAdapter.getData()) {
                                for (int i = 0, size = array.size(); i < size; i++) {
                                    JsonObject obj = array.get(i).getAsJsonObject();
                                    if (obj != null) {
                                        JsonElement fileName = obj.get("field");
                                        JsonElement value = obj.get("value");
                                        JsonElement valueList = obj.get("valueList");
                                        if (fileName != null) {
                                            String field = fileName.getAsString();

                                            // Called before the value null check, so choice lists
                                            // are filled even for entries that carry no value.
                                            setSelectData(field, itemData, valueList);
                                            if (value != null) {
                                                String dataValue = value.getAsString();
                                                // An exact name match copies the value directly. An
                                                // item whose name only embeds the field name instead
                                                // feeds the value into the combined industry string.
                                                if (itemData.getFieldName().equals(field)) {
                                                    itemData.setSubmitData(dataValue);
                                                    itemData.setShowData(dataValue);
                                                } else if (itemData.getFieldName().contains(field)) {
                                                    industry = getIndustyValue(industry, value, field);
                                                }

                                                // Any non-empty clubName or clubPostion value sets
                                                // the flag to "是", and nothing sets it back to "否".
                                                if (("clubName".equals(field) || "clubPostion".equals(field))&& !ValidationUtil.isEmpty(dataValue)) {
                                                    isHasClubFlag = "是";
                                                }


                                            }

                                        }
                                    }
                                }
                                // Overwrites the item with the combined industry string, which
                                // stays null if no entry contributed to it.
                                if(itemData.getFieldName().contains("industryLevel1")){
                                    itemData.setSubmitData(industry);
                                    itemData.setShowData(industry);
                                }else if("hasJoinClub".equals(itemData.getFieldName())){
                                    itemData.setSubmitData(isHasClubFlag);
                                    itemData.setShowData(isHasClubFlag);
                                }

                                // The club name and position items stay hidden unless club data
                                // was found.
                                if("clubPostion".equals(itemData.getFieldName()) || "clubName".equals(itemData.getFieldName())){
                                    itemData.setNotShow(!"是".equals(isHasClubFlag));
                                }
                            }
                            // A single refresh after all items are updated, instead of one per
                            // item.
                            dynamicFieldAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Failures are only logged, and the form keeps whatever data it had.
                        LogUtils.e(CompleteInfoPresenter.class, "获取学生信息error:" + errorMsg);
                    }
                });
    }

    /**
     * 拼接一级、二级行业字段值
     */
    private String getIndustyValue(String industry, JsonElement value, String field) {
        String tiem = value.getAsString();
        // The level-1 part always ends up first, whatever the order of the entries. Example:
        // industry null with industryLevel2 "Software" gives "Software"; then industryLevel1 "IT"
        // gives "IT,Software". Any other field returns industry unchanged and drops the value.
        if("industryLevel1".equals(field)){
            if(!ValidationUtil.isEmpty(industry)){
                tiem=tiem+","+industry;
            }
        }else if("industryLevel2".equals(field)){
            if(!ValidationUtil.isEmpty(industry)) {
                tiem = industry + "," + tiem;
            }
        }else{
            tiem=industry;
        }
        return tiem;
    }

    /**
     * The industryLevel1 branch needs an item name that contains the field. It stores the first
     * valueList element as a map of second-level options. The other branch needs an exact name
     * match and a JSON array, and parses that array as strings into the item's choices.
     */
    @Nullable
    private void setSelectData(String field, DynamicFieldItem itemData, JsonElement valueList) {
        // 给选中的二级数据赋值
        if (!ValidationUtil.isEmpty(field) && itemData.getFieldName().contains(field) && "industryLevel1".equals(field)
                && valueList != null && !valueList.isJsonNull()) {

            // Only element 0 of valueList is converted. An empty array leaves the item's
            // second-level map untouched.
            if (valueList.isJsonArray() && valueList.getAsJsonArray() != null && valueList.getAsJsonArray().size() > 0) {
                itemData.setSecondMap(
                        JsonUtil.convert2Map(valueList.getAsJsonArray().get(0).toString()));
            }
        } else if (!ValidationUtil.isEmpty(field) && itemData.getFieldName().equals(field)
                && valueList != null && valueList.isJsonArray()) {
            // Gson reads the JSON array into a List of String through the TypeToken. The raw List
            // cast lets it pass to setChooseData.
            itemData.setChooseData((List) new Gson().fromJson(valueList, new TypeToken<List<String>>() {
            }.getType()));

        }
    }

    /**
     * Walks the items once to check them and build the form, then checks the club fields in a
     * second pass. The first failed check shows a toast and returns before any request is sent.
     */
    public void validateAndSave(String requestId, Context context, DynamicFieldAdapter typeAdapter) {
        if (ValidationUtil.isEmpty(typeAdapter.getData())) {
            // 若数据为空则直接返回
            return;
        }
        // Keys are item field names, except that the second-level select item adds industryLevel1
        // and industryLevel2 in place of its own name.
        HashMap<String, String> form = new HashMap<>();
        boolean hasJoinClub = false;
        for (DynamicFieldItem regField : typeAdapter.getData()) {
            String type = regField.getType();
            // Detected inside the same loop, so the club fields are left out of the first required
            // check. The flag item may come after them, and their requirement depends on its
            // value.
            if ("是".equals(regField.getSubmitData()) && "hasJoinClub".equals(regField.getFieldName())){
                hasJoinClub = true;
            }
            // LABEL items and the two club fields are exempt here. Any other required item with
            // empty submit data stops the save.
            if (regField.isRequired() && ValidationUtil.isEmpty(regField.getSubmitData()) && !"LABEL".equals(type) && !"clubName".equals(regField.getFieldName()) && !"clubPostion".equals(regField.getFieldName())) {
                ToastUtils.showShortCenterToast(context, regField.getTitle() + "不能为空！");
                return;
            }
            // 验证手机号的合法性
            if ("PHONE".equals(type)) {
                String data = (String) regField.getSubmitData();
                // An empty phone passes this check; a non-empty one must pass either the mobile or
                // the telephone validator.
                if (!ValidationUtil.isEmpty(data) && !ValidatorUtil.isMobile(data) && !ValidatorUtil.IsTelephone(data)) {
                    ToastUtils.showShortCenterToast(context, context.getString(R.string.phone_illegal));
                    return;
                }
            }

            // 判断是否是二级联动的数据
            if ("SECONDSELECT".equals(regField.getType())) {
                if (regField.getSubmitData() != null && StringUtils.isNotEmpty(regField.getSubmitData().toString())) {
                    // 若提交的数据是对象，则取数据
                    String fildName = regField.getSubmitData().toString();
                    // Submit data that looks like a JSON object is parsed as a string map. A key
                    // absent from it puts null into the form.
                    if (fildName.startsWith("{") && fildName.endsWith("}")) {
                        LinkedHashTreeMap<String, String> convert = new Gson().fromJson(fildName,
                                new TypeToken<LinkedHashTreeMap<String, String>>() {
                                }.getType());
                        form.put("industryLevel1", convert.get("industryLevel1"));
                        form.put("industryLevel2", convert.get("industryLevel2"));

                    } else if (fildName.contains(",")) {
                        // 若提交的是拼接的字符串，则分割后在赋值
                        form.put("industryLevel1", fildName.split("[,]")[0]);
                        // Example: "IT,Software" gives "IT" and "Software". The -1 limit keeps the
                        // trailing empty part, so "IT," gives "IT" and "" instead of an
                        // out-of-range index. A value with neither braces nor a comma adds
                        // nothing.
                        form.put("industryLevel2", fildName.split("[,]", -1)[1]);
                    }
                }
                // Skips the generic put, so the select item's own field name never enters the
                // form.
                continue;
            }
            // 其他字段直接取提交的值
            form.put(regField.getFieldName(), (String) regField.getSubmitData());
        }
        // Required club fields are enforced only when the user answered "是" to hasJoinClub.
        if(hasJoinClub){
            for (DynamicFieldItem regField : typeAdapter.getData()) {
                if (regField.isRequired() && ValidationUtil.isEmpty(regField.getSubmitData()) && ("clubName".equals(regField.getFieldName()) || "clubPostion".equals(regField.getFieldName()))) {
                    ToastUtils.showShortCenterToast(context, regField.getTitle() + "不能为空！");
                    return;
                }
            }
        }
        save(requestId, form);

    }

    public void save(String requestId, HashMap<String, String> map) {
        // Loading is hidden on both success and error. successSave is called only on success, and
        // errors are just logged.
        mICompleteInfoView.showLoading(true);
        request(mDiscoveryApi.saveStudentInfo(getToken(),requestId,map),
                new BaseObserver(mICompleteInfoView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        mICompleteInfoView.hideLoading();
                        mICompleteInfoView.successSave();
                    }
                    @Override
                    public void onError(String errorMsg) {
                        mICompleteInfoView.hideLoading();
                        LogUtils.e(CompleteInfoPresenter.class, "保存学员信息error:" + errorMsg);
                    }
                });
    }

}
