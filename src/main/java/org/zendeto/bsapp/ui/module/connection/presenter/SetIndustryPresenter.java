/*
 * Loads the company-level values and turns them into industries grouped under an index letter for
 * SetIndustryAdapter. getLevel fetches the COMPANY_LEVEL JSON, flattens every category's name list
 * into one list, and passes it through orderByPinyin. That method tags each name with a letter or
 * "#", sorts with PinyinIndustryComparator and numbers the groups.
 */
package org.zendeto.bsapp.ui.module.connection.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.ui.adapter.connection.SetIndustryAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.PinyinUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.connection.SetIndustryVO;

/**
 * 设置行业
 */
public class SetIndustryPresenter extends BasePresenter {
    
    private IBaseView mIBaseView;

    public SetIndustryPresenter(IBaseView iBaseView) {
        super(iBaseView);
        mIBaseView = iBaseView;
    }

    /**
     * 获取类型
     */
    public void getLevel(final SetIndustryAdapter setIndustryAdapter) {
        request(mCommonApi.getLevelValue(getToken(), "COMPANY_LEVEL"), new BaseJson4ObjObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<String> resultList = data.getData();
                if (ValidationUtil.isEmpty(resultList)) {
                    return;
                }
                String str = resultList.get(0);
                // The first result string is parsed into category-to-names entries; only the names
                // are kept, null lists are skipped, and the category keys are dropped. Before
                // sorting, names follow the map's iteration order.
                HashMap<String, List<String>> map = JsonUtil.convert2SecondMap(str);
                List<String> list = new ArrayList<>();
                for (List<String> innerList : map.values()) {
                    if (innerList != null) {
                        list.addAll(innerList);
                    }
                }
                
                setIndustryAdapter.setData(orderByPinyin(list));
            }

            @Override
            public void onError(String error) {
                LogUtils.e(SetIndustryPresenter.class, "获取类型报错：error:" + error);
            }
        });
    }
    
    public List<SetIndustryVO> orderByPinyin(List<String> list) {
        PinyinIndustryComparator pinyinComparator = new PinyinIndustryComparator();
        List<SetIndustryVO> dataList = new ArrayList<>();
        // Each name gets its own entry, duplicates included; a null or empty name is converted as
        // an empty string and so lands under "#".
        for (String name : list) {
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(ValidationUtil.isEmpty(name) ? "" : name);
            String initial = "";
            if (pinyin.length() > 0) {
                initial = pinyin.substring(0, 1).toUpperCase();
            }
            SetIndustryVO sortVo = new SetIndustryVO();
            // Only a Latin capital letter becomes a heading; a pinyin starting with a digit or
            // symbol, or an empty one, is grouped under "#", which the comparator sorts first.
            if (initial.matches("[A-Z]")) {
                sortVo.setHeadTitle(initial.toUpperCase());
            } else {
                sortVo.setHeadTitle("#");
            }
            sortVo.setIndustry(name);
            dataList.add(sortVo);
        }
        // 根据a-z进行排序
        Collections.sort(dataList, pinyinComparator);
        // 为分组id赋值，
        int id = 1;
        // Group ids start at 2: the first entry's title never equals the empty tempTitle, so id is
        // raised once before it is stored. Sorted titles #, A, A, C get ids 2, 3, 3, 4, and
        // because Collections.sort is stable, names with the same letter keep their incoming
        // order.
        String tempTitle = "";
        for (SetIndustryVO sortModel : dataList) {
            if (!ValidationUtil.isEmpty(sortModel.getHeadTitle())) {
                if (!sortModel.getHeadTitle().equals(tempTitle)) {
                    id++;
                }
            }
            sortModel.setHeadId(id);
            tempTitle = sortModel.getHeadTitle();
        }
        return dataList;
    }
}
