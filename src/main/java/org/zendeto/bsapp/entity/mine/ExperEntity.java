/*
 * Holds a usable total as a double together with a list of entries, each entry being a text, a
 * creation string and a double value.
 */
package org.zendeto.bsapp.entity.mine;

import java.util.List;

public class ExperEntity {

	private double usableExp;

	private List<ExpListEntity> expList;

	public double getUsableExp() {
		return usableExp;
	}

	public void setUsableExp(double usableExp) {
		this.usableExp = usableExp;
	}

	public List<ExpListEntity> getExpList() {
		return expList;
	}

	public void setExpList(List<ExpListEntity> expList) {
		this.expList = expList;
	}

	/**
	 * Declared static, so entries can be created without an ExperEntity instance, for example by a
	 * deserializer or by another class.
	 */
	public static class ExpListEntity {

		private String content;

		private String createDate;

		private  double expVelue;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public double getExpVelue() {
			return expVelue;
		}

		public void setExpVelue(double expVelue) {
			this.expVelue = expVelue;
		}
	}
}
