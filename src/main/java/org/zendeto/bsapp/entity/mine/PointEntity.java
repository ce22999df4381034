/*
 * Combines one summary object with a list of detail records, both defined as nested static classes
 * so either can be built on its own. No totals are computed here: the four summary values and each
 * record's amount are stored exactly as set, and the list stays null until setList is called.
 */
package org.zendeto.bsapp.entity.mine;

import java.util.List;

/**
 * 求星星数量实体
 */
public class PointEntity {

	private CensusEntity census;

	private List<PointDetailEntity> list;

	public CensusEntity getCensus() {
		return census;
	}

	public void setCensus(CensusEntity census) {
		this.census = census;
	}

	public List<PointDetailEntity> getList() {
		return list;
	}

	public void setList(List<PointDetailEntity> list) {
		this.list = list;
	}

	/**
	 * 记录实体类
	 */
	public static class PointDetailEntity {

		private String pointType;

		private String createDate;

		/**
		 * Each record's amount is a double that defaults to 0.0 when unset, and its sign is not
		 * constrained here.
		 */
		private double leavenPoint;

		private String originType;

		/**
		 * overdueState and originType are free strings, and this class checks neither value.
		 */
		private String overdueState;

		private String note;

		public String getPointType() {
			return pointType;
		}

		public void setPointType(String pointType) {
			this.pointType = pointType;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public double getLeavenPoint() {
			return leavenPoint;
		}

		public void setLeavenPoint(double leavenPoint) {
			this.leavenPoint = leavenPoint;
		}

		public String getOriginType() {
			return originType;
		}

		public void setOriginType(String originType) {
			this.originType = originType;
		}

		public String getOverdueState() {
			return overdueState;
		}

		public void setOverdueState(String overdueState) {
			this.overdueState = overdueState;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}
	}

	/**
	 * 统计实体类
	 */
	public static class CensusEntity {

		/**
		 * The four summary values are independent doubles; nothing here keeps them consistent with
		 * each other or with the detail list.
		 */
		private double addPoint;

		private double overduePoint;

		private double subPoint;

		private double surePoint;

		public double getAddPoint() {
			return addPoint;
		}

		public void setAddPoint(double addPoint) {
			this.addPoint = addPoint;
		}

		public double getOverduePoint() {
			return overduePoint;
		}

		public void setOverduePoint(double overduePoint) {
			this.overduePoint = overduePoint;
		}

		public double getSubPoint() {
			return subPoint;
		}

		public void setSubPoint(double subPoint) {
			this.subPoint = subPoint;
		}

		public double getSurePoint() {
			return surePoint;
		}

		public void setSurePoint(double surePoint) {
			this.surePoint = surePoint;
		}
	}
}
