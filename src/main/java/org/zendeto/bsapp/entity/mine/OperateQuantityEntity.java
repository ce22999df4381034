/*
 * Holds three int counters behind plain accessors. Each is a primitive, so an unset counter reads
 * as 0 rather than null, and nothing here checks for negative values.
 */
package org.zendeto.bsapp.entity.mine;

public class OperateQuantityEntity {

	private int dynamicQuantity;

	private int fansQuantity;

	private int resourceQuantity;

	public int getFansQuantity() {
		return fansQuantity;
	}

	public void setFansQuantity(int fansQuantity) {
		this.fansQuantity = fansQuantity;
	}

	public int getDynamicQuantity() {
		return dynamicQuantity;
	}

	public void setDynamicQuantity(int dynamicQuantity) {
		this.dynamicQuantity = dynamicQuantity;
	}

	public int getResourceQuantity() {
		return resourceQuantity;
	}

	public void setResourceQuantity(int resourceQuantity) {
		this.resourceQuantity = resourceQuantity;
	}
}
