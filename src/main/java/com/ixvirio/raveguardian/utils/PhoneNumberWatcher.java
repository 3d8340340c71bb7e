/*
 * TextWatcher that reformats a phone number after every edit and then puts the cursor back by
 * counting digits rather than characters. beforeTextChanged stores the old text. afterTextChanged
 * detaches the watcher, formats the new text with the PhoneNumberFormat, writes it back, moves the
 * cursor and reattaches the watcher. The before and after fields carry the text between these
 * callbacks and the cursor helpers.
 */
package com.ixvirio.raveguardian.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.altevan.helpers.formatter.PhoneNumberFormat;

public class PhoneNumberWatcher implements TextWatcher {
    /**
     * Text as it was just before the edit; used to count digits when characters were removed.
     */
    private String before;
    private EditText editText;
    private PhoneNumberFormat mFormatter;
    private String after;

    public PhoneNumberWatcher(EditText editText, PhoneNumberFormat mFormatter) {
        this.editText = editText;
        this.mFormatter = mFormatter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // We will do nothing as per TextWatcher
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below would fire this watcher again, so it is detached first to avoid recursion.
        editText.removeTextChangedListener(this);

        after = s.toString();

        // update the text
        mFormatter.format(after);
        CharSequence formattedNumber = mFormatter.getFormattedText();
        editText.setText(formattedNumber);

        adjustCursorPosition(after, before, formattedNumber.toString());

        editText.addTextChangedListener(this);
    }

    private void adjustCursorPosition(String after, String before, String formattedNumber) {
        int newCursorPos;
        try {
            int lenDiff;
            int curPos = editText.getSelectionEnd();

            // A cursor at or before the start is sent to the end of the text.
            if (curPos <= 0) { //If cursor at first position, move it to the end
                moveCursorTo(editText.length());
                return;
            } else if (after.length() >= before.length()) {
                // Adding Digits. or Change whatever inside the text
                lenDiff = digitsFromCursorToEnd(curPos);
                newCursorPos = countNewCursorPosFromEnd(lenDiff, formattedNumber);

            } else {
                // Removing digits
                lenDiff = digitsFromStartTo(curPos);
                newCursorPos = countNewCursorPosFromStart(lenDiff, formattedNumber);
            }

        } catch (StringIndexOutOfBoundsException e) {
            String msg = String.format("Before:%s, After:%s", before, after);
            Logs.e(new Throwable(msg, e));
                editText.removeTextChangedListener(this);
            return;
        }

        moveCursorTo(editText.length() - newCursorPos);
    }

    /**
     * Scans from the end until lenDiff digits are passed and returns that index; "(123) 45" with
     * lenDiff 3 stops at index 3, just before the '3'.
     */
    private int countNewCursorPosFromEnd(int lenDiff, String formattedNumber) {
        int temp_new_pos;
        int i = formattedNumber.length();
        int counter = 0;

        while ((lenDiff > counter) && (i > 0)) {
            if (Character.isDigit(formattedNumber.charAt(i - 1))) {
                counter++;
            }
            i--;
        }

        temp_new_pos = i;

        return temp_new_pos;
    }

    /**
     * Counts the digits in the new text from curPos onward; "123-45" with curPos 2 gives "345", so
     * 3.
     */
    private int digitsFromCursorToEnd(int curPos) {
        return after.substring(curPos).replaceAll("[^0-9]", "").length();
    }


    /**
     * Scans from the start until lenDiff digits are passed; "(123) 45" with lenDiff 2 returns 3.
     * Asking for more digits than exist throws in charAt, and the caller catches it.
     */
    private int countNewCursorPosFromStart(int lenDiff, String formattedNumber) {
        int temp_new_pos;
        int i = 0;
        int counter = 0;

        while (lenDiff > counter) {
            if (Character.isDigit(formattedNumber.charAt(i))) {
                counter++;
            }
            i++;
        }

        temp_new_pos = i;

        return temp_new_pos;
    }

    /**
     * Counts digits in the old text before curPos, so it throws when curPos is past the old text's
     * length.
     */
    private int digitsFromStartTo(int curPos) {
        return before.substring(0, curPos).replaceAll("[^0-9]", "").length();
    }

    private void moveCursorTo(int newCursorPos) {
        try {
            editText.setSelection(newCursorPos);
        } catch (IndexOutOfBoundsException e) {
            editText.setSelection(newCursorPos - 1);
        }
    }
}
