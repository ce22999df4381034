/*
 * Orders industry entries by their index letter, putting "#" before every other title and "@"
 * after every other title.
 */
package org.zendeto.bsapp.ui.module.connection.presenter;

import java.util.Comparator;

import org.zendeto.bsapp.vo.connection.SetIndustryVO;

public class PinyinIndustryComparator implements Comparator<SetIndustryVO> {

    @Override
    public int compare(SetIndustryVO sortModel, SetIndustryVO sortModel2) {
        if (sortModel.getHeadTitle().equals(sortModel2.getHeadTitle())) {
            return 0;
        } else if (sortModel.getHeadTitle().equals("@") || sortModel2.getHeadTitle().equals("#")) {
            return 1;
        } else if (sortModel.getHeadTitle().equals("#") || sortModel2.getHeadTitle().equals("@")) {
            return -1;
        } else {
            return sortModel.getHeadTitle().compareTo(sortModel2.getHeadTitle());
        }
    }
    
}
