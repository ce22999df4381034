/*
 * Carries profile, company, resource and dynamic-post fields in one mutable object, with one
 * getter and one setter per field and a toString that prints most of them. No method computes or
 * validates anything. Each setter stores its argument as given, null included, and each getter
 * returns the stored value or reference, so callers decide all meaning and formatting. Several
 * flags (isAttention, isCollect, isPraise, isExpire) are Strings, while two others are real
 * booleans reached through is-prefixed getters. All fields are non-static and non-transient, so
 * Java serialization writes every one of them, list contents included.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.entity.mine.UserEntity;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members; adding,
 * removing or retyping a field changes it, and bytes serialized before the change then fail to
 * deserialize. No equals or hashCode is defined, so Object's identity versions apply: two
 * instances with identical fields are unequal.
 */
public class BosumCircleEntity implements Serializable {

    // 头像URL
    private String iconURL = "";

    // 成员ID
    private String contactId;

    // 推荐类型
    private String recommendType;

    // 成员等级
    private List<UserEntity.GradeVO> gradeList;

    // 名字
    private String name = "";

    // 分组名字
    private String groupName;

    // 分组ID
    private String groupId;

    // 职务
    private String groupPosition;

    // 公司名字
    private String companyName;

    // 电话
    private String companyPhone;

    // 公司职位
    private String companyPosition;

    // 行业1
    private String industryOne;

    // 资源编号
    private String resourceNo;

    // 行业2
    private String industryTwo;

    // 公司行业1
    private String companyIndustryOne;

    // 公司行业2
    private String companyIndustryTwo;

    /**
     * Starts as false. The accessors isExecuteAnim() and setExecuteAnim() drop the is prefix, so
     * under JavaBeans naming the property is called executeAnim, not isExecuteAnim.
     */
    private boolean isExecuteAnim;

    // 是否关注
    private String isAttention;

    // 视频高度
    private float videoHeight;

    // 视频宽度
    private float videoWidth;

    // 资源描述
    private String resourceDesc;

    // 是否收藏
    private String isCollect;

    // 资源ID
    private String resourceId;

    // 是否点赞
    private String isPraise;

    // 省份
    private String provinceName;

    // 城市
    private String cityName;

    // 收藏总数
    private int collectTotal;

    // 是否展示关注按钮
    private boolean isShowAttentBtn;

    // 分享总数
    private int shareTotal;

    // 资源操作列表
    private List<MyPublishEntity.ResOperateEntity> resOperateList;

    // 对接总数
    private int abutTotal;

    // 资源状态
    private String resourceStatus;

    // 资源操作数量
    private String resOperateNum;

    // 是否过期
    private String isExpire;

    // 资源用图片
    private List<String> resourcePicUrlList;

    // 对接成功名称
    private String abutSuccessName;

    // 资源主页
    private String homePageUrl;

    // 资源微信分享连接
    private String resWeChatUrl;

    // 动态微信分享连接
    private String dynamicWeChatUrl;

    // 资源结束时间
    private String resourceEndDate;

    // 资源主图
    private String mainProductUrl;

    // 资源简介
    private String mainProductDesc;

    // 产品列表
    private List<String> productList;

    // 资源电话
    private String resourcePhone;

    // 创建时间
    private String createDate;

    // 产品数量
    private long productQuantity;

    // 浏览总数
    private int browseTotal;

    // 动态Id
    private String dynamicId;

    // 动态类型
    private String dynamicType;

    // 实体类型
    private String entityType;

    // 实体Id
    private String entityId;

    // 动态内容描述
    private String content;

    // 商品标题
    private String title;

    // 动态图片
    private List<String> dynamicPicList;

    // 商品封面
    private String dynamicCover;

    // 动态跳转URL
    private String dynamicUrl;

    // 商品访问数
    private int dynamicVisitNumber;

    // 商品分享数
    private int dynamicShareNumber;

    // 商品点赞数
    private int dynamicPraiseNumber;

    // 商品评论数
    private int dynamicCommentNumber;

    // 商品浏览数
    private int dynamicBrowseNumber;

    /**
     * Independent of resWeChatUrl and dynamicWeChatUrl. Each of the three is read and written only
     * through its own accessor pair, so setting one never fills the others.
     */
    private String weChatUrl;

    /**
     * Null until set. Like dynamicWeChatUrl, videoHeight, videoWidth and resourceOperateModels, it
     * is not printed by toString.
     */
    private String dynamicVideo;

    /**
     * Same element type as resOperateList but a separate field: the two lists can hold different
     * contents, and only resOperateList appears in toString.
     */
    private List<MyPublishEntity.ResOperateEntity> resourceOperateModels;

    public String getDynamicWeChatUrl() {

        return dynamicWeChatUrl;
    }

    /**
     * Stores the argument unchanged, null included; a value set here is not shown in toString
     * output.
     */
    public void setDynamicWeChatUrl(String dynamicWeChatUrl) {

        this.dynamicWeChatUrl = dynamicWeChatUrl;
    }

    public String getWeChatUrl() {

        return weChatUrl;
    }

    public void setWeChatUrl(String weChatUrl) {

        this.weChatUrl = weChatUrl;
    }

    /**
     * Returns the very list handed to the setter, not a copy, so changes made through it by any
     * holder are visible to all; null until set.
     */
    public List<MyPublishEntity.ResOperateEntity> getResourceOperateModels() {

        return resourceOperateModels;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that list also change this
     * entity's contents.
     */
    public void setResourceOperateModels(List<MyPublishEntity.ResOperateEntity> resourceOperateModels) {

        this.resourceOperateModels = resourceOperateModels;
    }

    public String getDynamicVideo() {

        return dynamicVideo;
    }

    public void setDynamicVideo(String dynamicVideo) {

        this.dynamicVideo = dynamicVideo;
    }

    /**
     * Returns 0.0f until set, and nothing here keeps height or width positive. A ratio formed from
     * them, such as 720 / 1280 = 0.5625, becomes NaN when both are still at their 0.0f defaults.
     */
    public float getVideoHeight() {

        return videoHeight;
    }

    /**
     * Accepts any float, including negatives and NaN, without a check.
     */
    public void setVideoHeight(float videoHeight) {

        this.videoHeight = videoHeight;
    }

    public float getVideoWidth() {

        return videoWidth;
    }

    public void setVideoWidth(float videoWidth) {

        this.videoWidth = videoWidth;
    }

    /**
     * browseTotal and dynamicBrowseNumber are separate int counters that both start at 0; neither
     * is derived from the other.
     */
    public int getBrowseTotal() {

        return browseTotal;
    }

    public void setBrowseTotal(int browseTotal) {

        this.browseTotal = browseTotal;
    }

    public int getDynamicBrowseNumber() {

        return dynamicBrowseNumber;
    }

    public void setDynamicBrowseNumber(int dynamicBrowseNumber) {

        this.dynamicBrowseNumber = dynamicBrowseNumber;
    }

    /**
     * Under JavaBeans naming, this getter and setShowAttentBtn expose a property called
     * showAttentBtn, although the field keeps its is prefix.
     */
    public boolean isShowAttentBtn() {

        return isShowAttentBtn;
    }

    public void setShowAttentBtn(boolean showAttentBtn) {

        isShowAttentBtn = showAttentBtn;
    }

    /**
     * Returns the raw String flag without parsing it, so its values are exactly what the setter
     * received, or null before any set.
     */
    public String getIsAttention() {

        return isAttention;
    }

    public void setIsAttention(String isAttention) {

        this.isAttention = isAttention;
    }

    /**
     * Returns the stored reference or null. In toString the list is printed through its own
     * toString, so each GradeVO's format comes from that class.
     */
    public List<UserEntity.GradeVO> getGradeList() {

        return gradeList;
    }

    public void setGradeList(List<UserEntity.GradeVO> gradeList) {

        this.gradeList = gradeList;
    }

    public String getRecommendType() {

        return recommendType;
    }

    public void setRecommendType(String recommendType) {

        this.recommendType = recommendType;
    }

    /**
     * A String, not a boolean. It is stored apart from the int dynamicPraiseNumber, so changing
     * one never updates the other.
     */
    public String getIsPraise() {

        return isPraise;
    }

    public void setIsPraise(String isPraise) {

        this.isPraise = isPraise;
    }

    public String getDynamicId() {

        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {

        this.dynamicId = dynamicId;
    }

    public String getDynamicType() {

        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {

        this.dynamicType = dynamicType;
    }

    /**
     * entityType and entityId are independent fields; nothing here requires both to be set
     * together.
     */
    public String getEntityType() {

        return entityType;
    }

    public void setEntityType(String entityType) {

        this.entityType = entityType;
    }

    public String getEntityId() {

        return entityId;
    }

    public void setEntityId(String entityId) {

        this.entityId = entityId;
    }

    /**
     * Null until set. toString wraps it in single quotes, so a null value prints as 'null'.
     */
    public String getContent() {

        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    /**
     * Can be null or empty. dynamicCover is a separate String and is not taken from the first
     * entry of this list.
     */
    public List<String> getDynamicPicList() {

        return dynamicPicList;
    }

    public void setDynamicPicList(List<String> dynamicPicList) {

        this.dynamicPicList = dynamicPicList;
    }

    public String getDynamicCover() {

        return dynamicCover;
    }

    public void setDynamicCover(String dynamicCover) {

        this.dynamicCover = dynamicCover;
    }

    public String getDynamicUrl() {

        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {

        this.dynamicUrl = dynamicUrl;
    }

    /**
     * The five dynamic counters (visit, share, praise, comment, browse) are plain ints starting at
     * 0. Their setters accept negative values, and none is summed into another or into the
     * resource totals.
     */
    public int getDynamicVisitNumber() {

        return dynamicVisitNumber;
    }

    public void setDynamicVisitNumber(int dynamicVisitNumber) {

        this.dynamicVisitNumber = dynamicVisitNumber;
    }

    public int getDynamicShareNumber() {

        return dynamicShareNumber;
    }

    public void setDynamicShareNumber(int dynamicShareNumber) {

        this.dynamicShareNumber = dynamicShareNumber;
    }

    public int getDynamicPraiseNumber() {

        return dynamicPraiseNumber;
    }

    public void setDynamicPraiseNumber(int dynamicPraiseNumber) {

        this.dynamicPraiseNumber = dynamicPraiseNumber;
    }

    public int getDynamicCommentNumber() {

        return dynamicCommentNumber;
    }

    public void setDynamicCommentNumber(int dynamicCommentNumber) {

        this.dynamicCommentNumber = dynamicCommentNumber;
    }

    public String getResourceStatus() {

        return resourceStatus;
    }

    public void setResourceStatus(String resourceStatus) {

        this.resourceStatus = resourceStatus;
    }

    /**
     * The only long field. It is stored apart from productList, so its value need not match
     * productList.size().
     */
    public long getProductQuantity() {

        return productQuantity;
    }

    public void setProductQuantity(long productQuantity) {

        this.productQuantity = productQuantity;
    }

    /**
     * Kept as a String with no date parsing, so its format is whatever the setter received;
     * resourceEndDate is handled the same way.
     */
    public String getCreateDate() {

        return createDate;
    }

    public void setCreateDate(String createDate) {

        this.createDate = createDate;
    }

    /**
     * resourcePhone and companyPhone are separate fields, and neither falls back to the other when
     * null.
     */
    public String getResourcePhone() {

        return resourcePhone;
    }

    public void setResourcePhone(String resourcePhone) {

        this.resourcePhone = resourcePhone;
    }

    public String getMainProductUrl() {

        return mainProductUrl;
    }

    public void setMainProductUrl(String mainProductUrl) {

        this.mainProductUrl = mainProductUrl;
    }

    public String getMainProductDesc() {

        return mainProductDesc;
    }

    public void setMainProductDesc(String mainProductDesc) {

        this.mainProductDesc = mainProductDesc;
    }

    /**
     * Returns the caller-supplied list reference, or null if it was never set.
     */
    public List<String> getProductList() {

        return productList;
    }

    public void setProductList(List<String> productList) {

        this.productList = productList;
    }

    public boolean isExecuteAnim() {

        return isExecuteAnim;
    }

    public void setExecuteAnim(boolean executeAnim) {

        isExecuteAnim = executeAnim;
    }

    /**
     * isExpire is not computed from this date here; both values are set separately by callers.
     */
    public String getResourceEndDate() {

        return resourceEndDate;
    }

    public void setResourceEndDate(String resourceEndDate) {

        this.resourceEndDate = resourceEndDate;
    }

    public String getCompanyIndustryOne() {

        return companyIndustryOne;
    }

    public void setCompanyIndustryOne(String companyIndustryOne) {

        this.companyIndustryOne = companyIndustryOne;
    }

    public String getCompanyIndustryTwo() {

        return companyIndustryTwo;
    }

    public void setCompanyIndustryTwo(String companyIndustryTwo) {

        this.companyIndustryTwo = companyIndustryTwo;
    }

    public String getResWeChatUrl() {

        return resWeChatUrl;
    }

    public void setResWeChatUrl(String resWeChatUrl) {

        this.resWeChatUrl = resWeChatUrl;
    }

    /**
     * resOperateNum is a String set on its own, so it need not equal this list's size.
     */
    public List<MyPublishEntity.ResOperateEntity> getResOperateList() {

        return resOperateList;
    }

    public String getIsExpire() {

        return isExpire;
    }

    public void setIsExpire(String isExpire) {

        this.isExpire = isExpire;
    }

    public void setResOperateList(List<MyPublishEntity.ResOperateEntity> resOperateList) {

        this.resOperateList = resOperateList;
    }

    public String getAbutSuccessName() {

        return abutSuccessName;
    }

    public void setAbutSuccessName(String abutSuccessName) {

        this.abutSuccessName = abutSuccessName;
    }

    /**
     * Can be null. mainProductUrl is a separate field and is not drawn from this list.
     */
    public List<String> getResourcePicUrlList() {

        return resourcePicUrlList;
    }

    public void setResourcePicUrlList(List<String> resourcePicUrlList) {

        this.resourcePicUrlList = resourcePicUrlList;
    }

    public String getIsCollect() {

        return isCollect;
    }

    public void setIsCollect(String isCollect) {

        this.isCollect = isCollect;
    }

    /**
     * A fresh instance returns an empty string rather than null, because the field is initialised
     * that way; only an explicit setIconURL(null) makes this return null.
     */
    public String getIconURL() {

        return iconURL;
    }

    public void setIconURL(String iconURL) {

        this.iconURL = iconURL;
    }

    public String getContactId() {

        return contactId;
    }

    public void setContactId(String contactId) {

        this.contactId = contactId;
    }

    /**
     * Like iconURL, starts as an empty string, so toString prints name='' for a fresh instance,
     * while other unset Strings print 'null'.
     */
    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getGroupName() {

        return groupName;
    }

    public void setGroupName(String groupName) {

        this.groupName = groupName;
    }

    public String getGroupId() {

        return groupId;
    }

    public void setGroupId(String groupId) {

        this.groupId = groupId;
    }

    public String getGroupPosition() {

        return groupPosition;
    }

    public void setGroupPosition(String groupPosition) {

        this.groupPosition = groupPosition;
    }

    public String getCompanyName() {

        return companyName;
    }

    public void setCompanyName(String companyName) {

        this.companyName = companyName;
    }

    public String getCompanyPhone() {

        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {

        this.companyPhone = companyPhone;
    }

    public String getCompanyPosition() {

        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {

        this.companyPosition = companyPosition;
    }

    /**
     * industryOne, industryTwo, companyIndustryOne and companyIndustryTwo are four separate
     * fields, and none is copied from another.
     */
    public String getIndustryOne() {

        return industryOne;
    }

    /**
     * resourceNo and resourceId are stored separately. toString prints resourceNo first, even
     * though it is declared further down.
     */
    public String getResourceNo() {

        return resourceNo;
    }

    public void setResourceNo(String resourceNo) {

        this.resourceNo = resourceNo;
    }

    public void setIndustryOne(String industryOne) {

        this.industryOne = industryOne;
    }

    public String getIndustryTwo() {

        return industryTwo;
    }

    public void setIndustryTwo(String industryTwo) {

        this.industryTwo = industryTwo;
    }

    public String getResourceDesc() {

        return resourceDesc;
    }

    public void setResourceDesc(String resourceDesc) {

        this.resourceDesc = resourceDesc;
    }

    public String getResourceId() {

        return resourceId;
    }

    public void setResourceId(String resourceId) {

        this.resourceId = resourceId;
    }

    public String getProvinceName() {

        return provinceName;
    }

    public void setProvinceName(String provinceName) {

        this.provinceName = provinceName;
    }

    public String getCityName() {

        return cityName;
    }

    public void setCityName(String cityName) {

        this.cityName = cityName;
    }

    /**
     * setIsCollect does not adjust this count, and no setter here keeps collectTotal at or above
     * zero.
     */
    public int getCollectTotal() {

        return collectTotal;
    }

    public void setCollectTotal(int collectTotal) {

        this.collectTotal = collectTotal;
    }

    public int getShareTotal() {

        return shareTotal;
    }

    public void setShareTotal(int shareTotal) {

        this.shareTotal = shareTotal;
    }

    /**
     * An int counter that starts at 0; abutSuccessName is set independently and is not tied to it.
     */
    public int getAbutTotal() {

        return abutTotal;
    }

    public void setAbutTotal(int abutTotal) {

        this.abutTotal = abutTotal;
    }

    public String getHomePageUrl() {

        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {

        this.homePageUrl = homePageUrl;
    }

    public String getResOperateNum() {

        return resOperateNum;
    }

    public void setResOperateNum(String resOperateNum) {

        this.resOperateNum = resOperateNum;
    }

    /**
     * Builds one line of name=value pairs by string concatenation. String fields go in single
     * quotes, and numbers, booleans and lists are printed as they are. For a fresh instance after
     * only setName("Li"), the output begins BosumCircleEntity{resourceNo='null', iconURL='',
     * contactId='null', name='Li', and ends isExecuteAnim=false, isShowAttentBtn=false}.
     */
    @Override
    public String toString() {
        // Fields appear in this fixed order, not in declaration order. videoHeight, videoWidth,
        // dynamicWeChatUrl, dynamicVideo and resourceOperateModels are left out, so a newly added
        // field shows up only if it is appended here.
        return "BosumCircleEntity{" +
                "resourceNo='" + resourceNo + '\'' +
                ", iconURL='" + iconURL + '\'' +
                ", contactId='" + contactId + '\'' +
                ", name='" + name + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupPosition='" + groupPosition + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyPhone='" + companyPhone + '\'' +
                ", companyPosition='" + companyPosition + '\'' +
                ", industryOne='" + industryOne + '\'' +
                ", industryTwo='" + industryTwo + '\'' +
                ", companyIndustryOne='" + companyIndustryOne + '\'' +
                ", companyIndustryTwo='" + companyIndustryTwo + '\'' +
                ", recommendType='" + recommendType + '\'' +
                ", gradeList=" + gradeList +
                ", isAttention='" + isAttention + '\'' +
                ", resourceDesc='" + resourceDesc + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", collectTotal=" + collectTotal +
                ", shareTotal=" + shareTotal +
                ", abutTotal=" + abutTotal +
                ", isCollect='" + isCollect + '\'' +
                ", resourceStatus='" + resourceStatus + '\'' +
                ", resourcePicUrlList=" + resourcePicUrlList +
                ", abutSuccessName='" + abutSuccessName + '\'' +
                ", resOperateNum='" + resOperateNum + '\'' +
                ", isExpire='" + isExpire + '\'' +
                ", homePageUrl='" + homePageUrl + '\'' +
                ", resWeChatUrl='" + resWeChatUrl + '\'' +
                ", weChatUrl='" + weChatUrl + '\'' +
                ", resourceEndDate='" + resourceEndDate + '\'' +
                ", resOperateList=" + resOperateList +
                ", mainProductUrl='" + mainProductUrl + '\'' +
                ", mainProductDesc='" + mainProductDesc + '\'' +
                ", productList=" + productList +
                ", resourcePhone='" + resourcePhone + '\'' +
                ", createDate='" + createDate + '\'' +
                ", productQuantity=" + productQuantity +
                ", browseTotal=" + browseTotal +
                ", dynamicId='" + dynamicId + '\'' +
                ", dynamicType='" + dynamicType + '\'' +
                ", entityType='" + entityType + '\'' +
                ", entityId='" + entityId + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", dynamicPicList=" + dynamicPicList +
                ", dynamicCover='" + dynamicCover + '\'' +
                ", dynamicUrl='" + dynamicUrl + '\'' +
                ", dynamicVisitNumber=" + dynamicVisitNumber +
                ", dynamicShareNumber=" + dynamicShareNumber +
                ", dynamicPraiseNumber=" + dynamicPraiseNumber +
                ", dynamicCommentNumber=" + dynamicCommentNumber +
                ", dynamicBrowseNumber=" + dynamicBrowseNumber +
                ", isPraise='" + isPraise + '\'' +
                ", isExecuteAnim=" + isExecuteAnim +
                ", isShowAttentBtn=" + isShowAttentBtn +
                '}';
    }
}
