package com.ixvirio.raveguardian.mvp.chat.util.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * Builds bulleted text, such as the list of steps a chat alert shows from a string-array resource.
 */
public class BulletListUtil {

    /**
     * One bulleted paragraph per line, the text gapWidth pixels from its bullet.
     */
    public static CharSequence makeBulletListFromStringArrayResource(int gapWidth, String... lines) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            SpannableString line = new SpannableString(i < lines.length - 1 ? lines[i] + "\n" : lines[i]);
            line.setSpan(new BulletSpan(gapWidth), 0, line.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(line);
        }
        return builder;
    }
}
