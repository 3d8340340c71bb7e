/*
 * Contract: set a pattern, format text, then read both results.
 */
package com.altevan.helpers.formatter;

public interface PhoneNumberFormat {

    void setFormat(String format);

    void format(String text);

    CharSequence getFormattedText();

    CharSequence getUnformattedText();
}
