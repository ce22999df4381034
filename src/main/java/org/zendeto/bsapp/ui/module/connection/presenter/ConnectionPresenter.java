package org.zendeto.bsapp.ui.module.connection.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.zendeto.bsapp.api.ConnectionApi;
import org.zendeto.bsapp.entity.common.MyContacts;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.connection.view.IConnectionView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 人脉：按关注的行业获取可介绍的人脉，同步手机通讯录
 */
@SuppressWarnings("unchecked")
public class ConnectionPresenter extends BasePresenter {

    private IConnectionView mIConnectionView;
    private final ConnectionApi mConnectionApi;
    private final Gson mGson;

    public ConnectionPresenter(IConnectionView iConnectionView) {
        super(iConnectionView);
        mIConnectionView = iConnectionView;
        mConnectionApi = RetrofitHelper.create(ConnectionApi.class);
        mGson = new Gson();
    }

    /**
     * 获取人脉列表，关注的行业以JSON数组放在请求体中
     */
    public void getConnectionList(List<String> industryList, int currentPage) {
        List<String> industries = industryList == null ? new ArrayList<>() : industryList;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mGson.toJson(industries));
        request(mConnectionApi.getConnectionList(getToken(), requestBody, null, null, currentPage),
                new BaseObserver(mIConnectionView) {

                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ConnectionListEntity> data = (List<ConnectionListEntity>) result.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            if (currentPage == 1) {
                                mIConnectionView.loadData(new ArrayList<>());
                            } else {
                                mIConnectionView.loadMoreData(new ArrayList<>());
                            }
                            return;
                        }
                        // 人脉数组只有一个对象
                        ConnectionListEntity connectionListEntity = data.get(0);
                        List<ConnectionListEntity.ConnectionEntity> list = connectionListEntity.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The header row shows the totals, so it is set on every page 1 load.
                        if (currentPage == 1) {
                            mIConnectionView.setTotal(connectionListEntity.getConditionTotal(),
                                    connectionListEntity.getTotal());
                            mIConnectionView.loadData(list);
                        } else {
                            mIConnectionView.loadMoreData(list);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(ConnectionPresenter.class, "获取人脉列表error：" + error);
                    }
                });
    }

    /**
     * 同步通讯录：读取手机联系人上传，成功后记录同步日期并重新加载第一页人脉
     */
    public void syncAddressBook(Context context, List<String> industryList) {
        Context appContext = context.getApplicationContext();
        request(Observable.fromCallable(() -> readAddressBook(appContext))
                        .flatMap(contacts -> mConnectionApi.syncAddressBook(getToken(), toRequestBody(contacts))),
                new BaseObserver(mIConnectionView, BaseObserver.STATUS_NORMAL) {

                    @Override
                    public void onSuccess(ResultEntity result) {
                        SharePreferenceUtil.put(appContext, "connection_sync_address_book_date",
                                DateUtils.getCurrentDay());
                        getConnectionList(industryList, 1);
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(ConnectionPresenter.class, "同步通讯录error：" + error);
                        // 同步失败时仍显示已有的人脉
                        getConnectionList(industryList, 1);
                    }
                });
    }

    /**
     * 通讯录联系人转为请求体（JSON数组，每项为姓名和电话）
     */
    public static RequestBody toRequestBody(List<MyContacts> contacts) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(contacts));
    }

    /**
     * 读取手机通讯录中有电话号码的联系人，同一号码只取一次；号码去掉空格和横线。
     * 没有通讯录权限时返回空列表。
     */
    public static List<MyContacts> readAddressBook(Context context) {
        LinkedHashMap<String, MyContacts> contactMap = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (StringUtils.isEmpty(number)) {
                    continue;
                }
                String phone = number.replace(" ", "").replace("-", "");
                if (contactMap.containsKey(phone)) {
                    continue;
                }
                MyContacts myContacts = new MyContacts();
                myContacts.setName(StringUtils.isEmpty(name) ? phone : name);
                myContacts.setPhone(phone);
                contactMap.put(phone, myContacts);
            }
        } catch (SecurityException e) {
            LogUtils.e(ConnectionPresenter.class, "读取通讯录被拒绝：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(contactMap.values());
    }
}
