/*
 * Paged share-record contract: loadData delivers the first page with an int isGet value, and
 * loadMoreData delivers later pages without it.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IExerciseShareRecordDetailView extends IBaseView {

    void loadData(List<PosterShareRecordEntity> shareRecordList, int isGet);

    void loadMoreData(List<PosterShareRecordEntity> shareRecordList);
}
