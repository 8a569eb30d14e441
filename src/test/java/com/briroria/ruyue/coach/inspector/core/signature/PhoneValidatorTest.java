package com.briroria.ruyue.coach.inspector.core.signature;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rule behind "get code": 11 digits, 1 then 3 to 9.
 */
public class PhoneValidatorTest {

    @Test
    public void acceptsElevenDigitMobileNumbersOnly() {
        assertTrue(PhoneValidator.isValidPhone("13700000001"));
        assertTrue(PhoneValidator.isValidPhone("19912345678"));
        for (String bad : new String[]{null, "", "1370000000", "137000000012", "12700000001",
                "23700000001", "1370000000a", " 13700000001"}) {
            assertFalse(bad, PhoneValidator.isValidPhone(bad));
        }
    }
}
