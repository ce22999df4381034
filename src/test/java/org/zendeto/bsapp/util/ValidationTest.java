package org.zendeto.bsapp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The format rules of ValidatorUtil as their callers use them: the login phone (LoginActivity), the phone
 * field of the sign-up forms that takes a mobile or a landline (CompleteInfoPresenter), the profile e-mail
 * (UserEditPresenter) and the links that are opened (slides) or completed with "http://" when they fail
 * (PublishDynamicPresenter).
 */
public class ValidationTest {

    @Test
    public void loginNeedsAMobileNumber() {
        assertTrue(ValidatorUtil.isMobile("13812345678"));
        assertTrue(ValidatorUtil.isMobile("19912345678"));
        assertFalse(ValidatorUtil.isMobile("12812345678"));
        assertFalse(ValidatorUtil.isMobile("1381234567"));
        assertFalse(ValidatorUtil.isMobile("138123456789"));
        assertFalse(ValidatorUtil.isMobile("1381234567a"));
        assertFalse(ValidatorUtil.isMobile(null));
    }

    @Test
    public void phoneFieldTakesMobileOrLandline() {
        assertTrue(ValidatorUtil.IsTelephone("010-12345678"));
        assertTrue(ValidatorUtil.IsTelephone("0755-1234567"));
        assertTrue(ValidatorUtil.IsTelephone("12345678"));
        assertFalse(ValidatorUtil.IsTelephone("010-1234"));
        assertFalse(ValidatorUtil.IsTelephone("电话"));
    }

    @Test
    public void emailOfTheProfile() {
        assertTrue(ValidatorUtil.isEmail("li.ming@corp.com.cn"));
        assertFalse(ValidatorUtil.isEmail("li.ming@corp"));
        assertFalse(ValidatorUtil.isEmail("li ming@corp.com"));
    }

    /** A link is opened with ACTION_VIEW / the web page as it is, so it must carry its http(s) scheme. */
    @Test
    public void linksCarryTheirScheme() {
        assertTrue(ValidatorUtil.isUrl("https://m.example.com/course?id=12"));
        assertTrue(ValidatorUtil.isUrl("http://example.com:8080"));
        assertFalse(ValidatorUtil.isUrl("www.example.com"));
        assertFalse(ValidatorUtil.isUrl("example"));
        assertFalse(ValidatorUtil.isUrl("javascript:alert(1)"));
    }
}
