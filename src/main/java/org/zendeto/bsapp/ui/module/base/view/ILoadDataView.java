/*
 * Adds two callbacks that each take a result of type T.
 */
package org.zendeto.bsapp.ui.module.base.view;

public interface ILoadDataView<T> extends IBaseView {

    void loadData(T t);

    void loadMoreData(T t);

}
