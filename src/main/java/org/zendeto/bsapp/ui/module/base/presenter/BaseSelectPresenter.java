/*
 * Presenter for views implementing IBaseSelectView. On top of BasePresenter it keeps the typed
 * view, its own CommonApi client and a Gson instance, but declares no methods of its own.
 */
package org.zendeto.bsapp.ui.module.base.presenter;

import com.google.gson.Gson;

import org.zendeto.bsapp.api.CommonApi;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.view.IBaseSelectView;

public class BaseSelectPresenter extends BasePresenter {

    private IBaseSelectView mIBaseSelectView;
    private final CommonApi mRetrofitApi;
    private final Gson mGson;

    public BaseSelectPresenter(IBaseSelectView iBaseSelectView) {
        super(iBaseSelectView);
        mIBaseSelectView = iBaseSelectView;
        mRetrofitApi = RetrofitHelper.create(CommonApi.class);
        mGson = new Gson();
    }

}
