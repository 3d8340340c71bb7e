/*
 * Checks one PhoneNumberFormatter reused over three inputs: separators are dropped and ten digits
 * fill the pattern while the raw number keeps only digits, a partial number stops where its digits
 * end, and an empty format leaves digits only.
 */
package com.altevan.helpers.formatter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The mobile number field of registration formats what is typed with the country's pattern. */
public class PhoneNumberFormatterTest {

    @Test
    public void formatsDigitsWithThePatternAndKeepsTheRawNumber() {
        PhoneNumberFormatter formatter = new PhoneNumberFormatter();
        formatter.format("555-123 4567");
        assertEquals("(555) 123 - 4567", formatter.getFormattedText().toString());
        assertEquals("5551234567", formatter.getUnformattedText().toString());

        formatter.format("5551");
        assertEquals("a partial number closes no bracket it has not reached", "(555) 1", formatter.getFormattedText().toString());

        // An empty pattern drops the plus sign and the spaces as well.
        formatter.setFormat("");
        formatter.format("+44 20 7946");
        assertEquals("44207946", formatter.getFormattedText().toString());
    }
}
