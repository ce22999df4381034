/*
 * Turns a company authentication status into a display label. Only an exact match of AUTHENTICATED
 * counts, so null or any other status reads as not authenticated.
 */
package org.zendeto.bsapp.ui.module.mine.constants;

public class MineUtils {
	
	/**
	 * 获取企业认证状态
	 */
	public static String getCompanyAuthStatus(String companyAuthStatus) {
		
		if (UserConstants.AUTHENTICATED.equals(companyAuthStatus)) {
			return "企业已认证";
		}
		return "企业未认证";
	}
}
