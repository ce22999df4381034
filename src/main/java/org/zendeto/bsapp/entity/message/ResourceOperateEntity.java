/*
 * Records one resource id together with a from side and a to side, each given as a separate id and
 * name. All five fields are Strings that stay null until set, so default Java serialization covers
 * the whole object. Nothing keeps an id matched to its name.
 */
package org.zendeto.bsapp.entity.message;

import java.io.Serializable;

public class ResourceOperateEntity implements Serializable {

	private String resourceId;

	private String toContactId;

	private String fromContactId;

	private String toContactName;

	private String fromContactName;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getToContactId() {
		return toContactId;
	}

	public void setToContactId(String toContactId) {
		this.toContactId = toContactId;
	}

	public String getFromContactId() {
		return fromContactId;
	}

	public void setFromContactId(String fromContactId) {
		this.fromContactId = fromContactId;
	}

	public String getToContactName() {
		return toContactName;
	}

	public void setToContactName(String toContactName) {
		this.toContactName = toContactName;
	}

	public String getFromContactName() {
		return fromContactName;
	}

	public void setFromContactName(String fromContactName) {
		this.fromContactName = fromContactName;
	}
}
