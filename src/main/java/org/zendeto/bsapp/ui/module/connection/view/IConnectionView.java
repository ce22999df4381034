/*
 * View contract for a paged connection list: items arrive through the inherited load-data
 * callbacks, and the page and item totals arrive through setTotal.
 */
package org.zendeto.bsapp.ui.module.connection.view;

import java.util.List;

import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IConnectionView extends ILoadDataView<List<ConnectionListEntity.ConnectionEntity>>{
   /**
    * 设置总共页码和个数
    */
   void setTotal(int totalPage, int totalCount);
}
