/*
 * Plain JUnit tests, run without Robolectric, of the phone check, the star mask and the
 * location-string parser in the app's utils.
 */
package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalterel.loan.utils.BizUtil;
import com.jalterel.loan.utils.CheckPhone;

import org.junit.Test;

import java.util.Map;

/** The plain rules the login and Me jobs rest on. */
public class RulesTest {

    @Test
    public void checkPhoneTakesMainlandMobilesOnly() {
        assertTrue(CheckPhone.isPhone("13800138000"));
        assertTrue(CheckPhone.isPhone("19912345678"));
        // Rejected cases: a second digit of 2, ten or twelve digits, a letter, and null. Null
        // gives false rather than throwing.
        assertFalse(CheckPhone.isPhone("12800138000"));
        assertFalse(CheckPhone.isPhone("1380013800"));
        assertFalse(CheckPhone.isPhone("138001380001"));
        assertFalse(CheckPhone.isPhone("1380013800a"));
        assertFalse(CheckPhone.isPhone(null));
    }

    @Test
    public void starStringMasksTheMiddleOfAPhoneAndLeavesBadRangesAlone() {
        assertEquals("138****0000", BizUtil.getStarString("13800000000", 3, 7));
        // With (3, 7), indices 3 to 6 become four stars. A reversed range, a string shorter than
        // the end, or an empty string comes back unchanged.
        assertEquals("13800000000", BizUtil.getStarString("13800000000", 7, 3));
        assertEquals("138", BizUtil.getStarString("138", 3, 7));
        assertEquals("", BizUtil.getStarString("", 3, 7));
    }

    @Test
    public void parseLocationKeysTheAddressLineAndEveryField() {
        Map<String, String> fields = BizUtil.parseLoaction("Address[addressLines=[0:\"示例路1号\"],locality=示例市,countryCode=CN]");
        // The address line's text becomes a key of the map, not a value.
        assertTrue(fields.containsKey("示例路1号"));
        assertEquals("示例市", fields.get("locality"));
        assertEquals("CN", fields.get("countryCode"));
    }
}
