/*
 * Strips input to digits and lays them into a pattern in which '#' takes the next digit and other
 * characters are copied. Parentheses are written by wrapping, not appended directly. Results stay
 * null until format runs.
 */
package com.altevan.helpers.formatter;

import java.util.Stack;

public class PhoneNumberFormatter implements PhoneNumberFormat {
    private CharSequence unformatted;
    private String pattern;
    private CharSequence formatted;

    public static final String DEFAULT_FORMAT_PATTERN = "(###) ### - ###";

    public PhoneNumberFormatter(String pattern) {
        this.pattern = pattern;
    }

    public PhoneNumberFormatter() {
        this.pattern = DEFAULT_FORMAT_PATTERN;
    }


    @Override
    public void setFormat(String format) {
        this.pattern = format;
    }

    private String undoFormatting(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    @Override
    public CharSequence getFormattedText() {
        return formatted;
    }

    @Override
    public CharSequence getUnformattedText() {
        return unformatted;
    }

    /**
     * Example with the default pattern and "555-123-4567": the digits "5551234567" give "(555) 123
     * - 456". The pattern then ends, and the remaining "7" is appended, yielding "(555) 123 -
     * 4567".
     */
    @Override
    public void format(String text) {
        StringBuilder buf = new StringBuilder();
        Stack<Integer> stack = new Stack<Integer>();
        int i = 0, j = 0;
        unformatted = undoFormatting(text);

        char[] patternArr = pattern.toCharArray();
        // The loop stops once digits run out, so literals after the last digit are dropped. For
        // example, "55" yields just "55" because the ')' is never reached.
        while (i < unformatted.length()) {
            if (j >= patternArr.length) {
                buf.append(unformatted.subSequence(i, unformatted.length()));
                break;
            }
            char c = patternArr[j];
            switch (c) {
                case '(':
                    stack.push(j);
                    j += 1;
                    break;
                // Wraps everything from the index saved at '(' to the end of the buffer in
                // parentheses.
                case ')':
                    int k = stack.pop();
                    int sublen = buf.length() - k;
                    buf.replace(k, buf.length(), "(" + buf.substring(k, k + sublen) + ")");

                    j += 1;
                    break;

                case '#':
                    buf.append(unformatted.charAt(i));

                    i += 1;
                    j += 1;
                    break;
                default:
                    buf.append(c);
                    j++;
                    break;
            }
        }


        formatted = buf;
    }
}
