/*
 * Runs the publish-resource form. processRepublish checks the inputs and decodes and uploads the
 * album images through OSSUtil. save then fills a PublishResourceVO with place, keywords and
 * phone, and publishResource posts it. On success the presenter fetches page 1 of the new
 * resource's handshake list and tells the view whether any handshakes exist yet; when no group was
 * chosen it also opens a WeChat share. setKeywordStyle stands apart: it recolours the content
 * EditText and collects #keywords into a map owned by the caller.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.entity.resource.PublishResourceEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.plugin.share.WXEntryShare;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IPublishResourceView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.CityManager;
import org.zendeto.bsapp.vo.resource.PublishResourceVO;

public class PublishResourcePresenter extends BasePresenter {

    private IPublishResourceView mIRepublishResourceView;
    private final ResourceApi mResourceApi;

    public PublishResourcePresenter(IPublishResourceView iRepublishResourceView) {
        super(iRepublishResourceView);
        mIRepublishResourceView = iRepublishResourceView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * @Description: 发布资源
     */
    public void publishResource(boolean isOrder, Context context, PublishResourceVO publishResourceVO) {
        LogUtils.e(PublishResourcePresenter.class, publishResourceVO.toString());
        request(mResourceApi.publishResource(getToken(), publishResourceVO),
                new BaseObserver<ResultEntity<PublishResourceEntity>>(mIRepublishResourceView) {

                    @Override
                    public void onSuccess(ResultEntity<PublishResourceEntity> resultEntity) {
                        // A non-empty reply carries the new resource. Its id drives the follow-up
                        // handshake query, which is what finally hides loading and reports
                        // success.
                        List<PublishResourceEntity> entities = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(entities)) {
                            PublishResourceEntity entity = entities.get(0);
                            getMyRepublishList(entity.getResourceId());
                            if (isOrder) {
                                // The first picture URL becomes the share thumbnail, or an empty
                                // string when the resource has no pictures.
                                String url = "";
                                if (!ValidationUtil.isEmpty(entity.getResourcePicUrlList())) {
                                    url = entity.getResourcePicUrlList().get(0);
                                }
                                WXEntryShare.wechatShare(context, 1, entity.getWeChatUrl(),
                                        context.getString(R.string.share_no_res),
                                        entity.getContactName() + context.getString(R.string.share_no_res_content), url);
                            }
                        } else {
                            // An empty reply is still reported as published, but with no id and no
                            // handshakes.
                            mIRepublishResourceView.hideLoading();
                            mIRepublishResourceView.publishSuccessful("", false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(PublishResourcePresenter.class, "发布资源:error" + msg);
                    }
                });
    }

    /**
     * 获取握手列表
     */
    public void getMyRepublishList(String resourceId) {
        // Always asks for page 1 of the handshake list. The flag passed to publishSuccessful is
        // true when that page has at least one entry.
        request2(mResourceApi.getMyPublishHandList(getToken(), resourceId, 1),
                new BaseObserver<ResultEntity<MyPublishHandEntity>>(mIRepublishResourceView) {

                    @Override
                    public void onSuccess(ResultEntity<MyPublishHandEntity> resultEntity) {
                        List<MyPublishHandEntity> volist = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(volist)) {
                            mIRepublishResourceView.publishSuccessful(resourceId, true);
                        } else {
                            mIRepublishResourceView.publishSuccessful(resourceId, false);
                        }
                        mIRepublishResourceView.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(PublishResourcePresenter.class, "获取对接列表(握手列表):error" + msg);
                    }
                });
    }

    /**
     * @Description: 设置输入框文字及关键字颜色
     */
    public void setKeywordStyle(Context context, String str, EditText etRepublishContent, HashMap<Integer, String>
            tempMap) {

        // Empty text gets no styling, and tempMap is left untouched.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        Editable spanTable = etRepublishContent.getText();

        // When the text starts with the four-character prefix, the prefix is yellow and the rest
        // white; otherwise all of it is white. The prefix span is EXCLUSIVE_INCLUSIVE, so text
        // inserted at offset 4 grows the yellow span.
        if (str.length() > 3 && "我需要·".equals(str.substring(0, 4))) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.tip_yellow));
            spanTable.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_white));
            spanTable.setSpan(span2, 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_white));
            spanTable.setSpan(span2, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // Offset of the last '#', used to find the tag typed most recently.
        int indexHash = str.lastIndexOf("#");
        // A tag is '#' followed by one or more CJK ideographs, Latin letters or digits. The match
        // length includes the '#'.
        Pattern p = Pattern.compile("[#][\\u4e00-\\u9fa5a-zA-Z0-9]+");
        Matcher m = p.matcher(str);
        while (m.find()) {
            // Collection stops once the map holds more than two entries, so at most three keywords
            // are kept. Entries kept from earlier calls count toward this limit.
            if (tempMap.size() > 2) {
                break;
            }
            // Warns only about the last tag, when it has fewer than two characters and exactly one
            // character follows it. In "go #a " the match "#a" starts at the last '#' and three
            // characters remain, one more than the match, so the toast shows.
            if (indexHash >= 0 && m.start() == indexHash && str.substring(indexHash).length() - m.group().length() ==
                    1 && m.group().length() < 3) {
                ToastUtils.showShortCenterToast(context, "关键字限制在2~8字");
            }
            // Matches shorter than 3 (one character after '#') are skipped, and those longer than
            // 9 are cut to '#' plus 8 characters, e.g. "#abcdefghij" is stored as "#abcdefgh".
            // Keys are start offsets, so a tag at an offset already in the map replaces the old
            // value.
            if (m.group().length() < 3) {
                continue;
            }
            if (m.group().length() > 9) {
                tempMap.put(m.start(), m.group().substring(0, 9));
            } else {
                tempMap.put(m.start(), m.group());
            }
        }

        // tempMap belongs to the caller and keeps its entries across calls. Every entry is
        // recoloured each time using its start offset. Entries that no longer fall inside the
        // current text are skipped.
        if (!ValidationUtil.isEmpty(tempMap)) {
            for (Map.Entry<Integer, String> entry : tempMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null
                        && entry.getKey() + entry.getValue().length() <= spanTable.length()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.tip_yellow));
                    spanTable.setSpan(span, entry.getKey(), entry.getKey() + entry.getValue().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     *  处理发布资源
     */
    public void processRepublish(String cityForResult, List<String> keywordList, Button btnRegisterFinish,
                                   AlbumListAdapter contactPhotoAdapter, Activity context, String content, String
                                           province,
                                 String cityName, String endDate, String phone) {
        // Content and end date must pass StringUtils.validRublishRes first. The checks then run in
        // order, and the first failure shows its toast and returns before any loading or upload
        // starts.
        if (!StringUtils.validRublishRes(new String[]{content, endDate}, new String[]{context.getString(R.string
                .resource_content), context.getString(R.string.command_end_date)}, context)) {
            return;
        }
        if (ValidationUtil.isEmpty(keywordList)) {
            ToastUtils.showShortCenterToast(context, context.getString(R.string.keyword_no_empty));
            return;
        }

        // Only one to three keywords are accepted.
        if (keywordList.size() > 3) {
            ToastUtils.showShortCenterToast(context, context.getString(R.string.keyword_no_more3));
            return;
        }

        // The phone is optional; only a non-empty value must pass the mobile check.
        if (!StringUtils.isEmpty(phone) && !ValidatorUtil.isMobile(phone)) {
            ToastUtils.showShortCenterToast(context, context.getString(R.string.phone_illegal));
            return;
        }

        // A tap that AntiShakeUtils rejects for this button with the 5000 interval returns here,
        // after validation and before the analytics event, the loading indicator or any upload.
        if (AntiShakeUtils.isInvalidClick(btnRegisterFinish, 5000)) {
            return;
        }

        UmengUtils.addEvent(context, "UM_tap_publish_res");

        PublishResourceVO publishResourceVO = new PublishResourceVO();
        // cityForResult is stored as the group id, and whether it is empty decides isOrder below.
        publishResourceVO.setGroupId(cityForResult);
        List<ImageItem> albumList = contactPhotoAdapter.getAlbumList();

        // The decode and upload failure exits below call hideLoading before they return.
        mIRepublishResourceView.showLoading(true);

        // 未指定群组时发布成功后分享到微信
        boolean isOrder = StringUtils.isEmpty(cityForResult);

        // One bitmap is made per album item. A decode failure hides loading, shows a toast and
        // stops the publish.
        if (!ValidationUtil.isEmpty(albumList)) {
            List<Bitmap> bitmapList = new ArrayList<>();
            for (ImageItem item : albumList) {
                try {
                    bitmapList.add(Bimp.revitionImageSize(item.getImgUri()));
                } catch (Exception e) {
                    mIRepublishResourceView.hideLoading();
                    e.printStackTrace();
                    ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                    return;
                }
            }
            OSSUtil.uploadImgs(context, bitmapList, new OSSUtil.OnImgsCompleteListener() {
                @Override
                public void imgsComplete(List<String> successUrlList, List<String> errorPathList) {
                    // Successful URLs are stored even when some uploads failed, but the error
                    // check right after still stops the publish.
                    if (!ValidationUtil.isEmpty(successUrlList)) {
                        publishResourceVO.setResourcePicUrlList(successUrlList);
                    }

                    if (!ValidationUtil.isEmpty(errorPathList)) {
                        mIRepublishResourceView.hideLoading();
                        ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                        return;
                    }

                    // save runs only when every album item produced a URL, e.g. 3 images and 3
                    // URLs.
                    if (successUrlList.size() == albumList.size()) {
                        save(isOrder, context, cityName, province, endDate, content, publishResourceVO, keywordList, phone);
                    }
                }
            });
        } else {
            // With no images, the VO goes to save without a picture list.
            save(isOrder, context, cityName, province, endDate, content, publishResourceVO, keywordList, phone);
        }
    }

    /**
     * @Description: 保存信息
     */
    private void save(boolean isOrder, Context context, String cityName, String province, String eDate,
                      String content, PublishResourceVO publishResourceVO, List<String> keywordList, String phone) {
        // An empty province is looked up in the CityManager city map by cityName, so it can end up
        // null for a city the map lacks.
        if (StringUtils.isEmpty(province)) {
            province = (String) CityManager.instance.getCityMap().get(cityName);
        }
        publishResourceVO.setCityName(cityName);
        publishResourceVO.setProvinceName(province);
        // Only a named city is recorded in CityManager together with its province.
        if (!ValidationUtil.isEmpty(cityName)) {
            CityManager.instance.addCity(cityName, province);
        }

        String tempKeywordKeyStr = "";
        String tempKeywordStr = "";
        // Keywords become two strings: a comma list for the keywords field, and '#'-prefixed tags
        // added to the description. For example, ["tea","cup"] gives "tea,cup" and "#tea#cup".
        if (!ValidationUtil.isEmpty(keywordList)) {
            int i = 0;
            for (String s : keywordList) {
                // The running index i leaves the comma off after the last keyword only.
                if (i != keywordList.size() - 1) {
                    tempKeywordKeyStr += s + ",";
                } else {
                    tempKeywordKeyStr += s;
                }
                tempKeywordStr += "#" + s;
                i++;
            }
        }
        publishResourceVO.setResourceKeywords(tempKeywordKeyStr);
        publishResourceVO.setResourceEndDate(eDate);
        LogUtils.e(PublishResourcePresenter.class, "addKeyword:" + tempKeywordStr);
        // The description sent is the content followed by the tags, e.g. "hello" becomes
        // "hello#tea#cup".
        publishResourceVO.setResourceDesc(content + tempKeywordStr);
        publishResourceVO.setResourcePhone(phone);
        //发布资源
        publishResource(isOrder, context, publishResourceVO);
    }

}
