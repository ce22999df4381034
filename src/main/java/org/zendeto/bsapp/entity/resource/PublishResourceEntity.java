/*
 * Holds what is shown for a published resource: its id, the contact's name, its text, its picture
 * URLs and a QR code address, with plain getters and setters and no checks.
 */
package org.zendeto.bsapp.entity.resource;

import java.util.List;

/**
 * 发布资源实体类
 */
public class PublishResourceEntity {

	private String resourceId; // 资源id
	private String contactName; // 联系人姓名
	private String resourceDesc; // 资源描述
	private List<String> resourcePicUrlList; // 图片切割list集合
	private String weChatUrl; // 二维码地址

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	public List<String> getResourcePicUrlList() {
		return resourcePicUrlList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, and accepts null.
	 */
	public void setResourcePicUrlList(List<String> resourcePicUrlList) {
		this.resourcePicUrlList = resourcePicUrlList;
	}

	public String getWeChatUrl() {
		return weChatUrl;
	}

	public void setWeChatUrl(String weChatUrl) {
		this.weChatUrl = weChatUrl;
	}
}
