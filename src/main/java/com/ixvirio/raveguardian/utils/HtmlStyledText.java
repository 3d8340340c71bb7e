/*
 * Converts HTML into styled Spanned text for text views and one-line previews. The view-bound
 * converter loads img sources through an image getter. On API 24 and up, it also gives HtmlParser
 * a handler that turns span font-size styles into sized ranges, by marking the position at the
 * opening tag and spanning back to that mark at the closing tag.
 */
package com.ixvirio.raveguardian.utils;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.ixvirio.raveguardian.mvp.chat.util.text.PicassoImageGetter;

import java.util.Scanner;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Use this class to format strings with html text into Spanned types for UI applications.
 */

public class HtmlStyledText {

    /**
     * Kept across tags: a tag with null attributes reuses the style from the last tag that had
     * one.
     */
    static String fontSizeStyle;

    //Parses 'src' from <img ... /> tags to load and display images into the textview.
    @SuppressWarnings("deprecation")
    public static Spanned convertFromHtml(String source, TextView textView) {
        Timber.e("Source: %s", source);
        PicassoImageGetter imageGetter = new PicassoImageGetter(textView);

        Spanned spanned;
        // Below API 24 no tag handler runs, so span font sizes are not applied.
        if (Build.VERSION.SDK_INT < 24) {
            spanned = Html.fromHtml(source, imageGetter, null);
        } else {
            spanned = HtmlParser.buildSpannedText(source, imageGetter, (opening, c, output, attribute) -> {
                if (!c.equals("span")) {
                    return false;
                }

                if (attribute != null) {
                    fontSizeStyle = HtmlParser.getValue(attribute, "style");
                }

                if (fontSizeStyle == null) {
                    return false;
                }
                Scanner in = new Scanner(fontSizeStyle);
                // Reads the first integer after font-size, e.g. "font-size: 20px" gives 20,
                // applied in dip because of the true flag.
                if (in.findInLine("font-size\\s*:\\s*(\\d+)") == null) {
                    in.close();
                    return false;
                }
                int fontSize = Integer.parseInt(in.match().group(1)); // parse font-size integer, e.g. "20"
                if (opening) {
                    start(output, new AbsoluteSizeSpan(fontSize, true));
                } else {
                    end(output, new AbsoluteSizeSpan(fontSize, true));
                }
                in.close();
                return false;
            });
        }

        return spanned;
    }

    private static <T> Object getLast(Spanned text, Class<T> kind) {
        T[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) return null;
        return objs[objs.length - 1];
    }

    private static void start(Editable text, Object mark) {
        int len = text.length();
        // A zero-length mark span stays at this position while more text is appended after it.
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    private static void end(Editable text, Object kind) {
        int len = text.length();
        Object mark = getLast(text, kind.getClass());
        int where = text.getSpanStart(mark);
        text.removeSpan(mark);
        // Example: a marker at 5 and a length of 12 give a span over 5..12; if nothing was written
        // in between, only the marker is removed.
        if (where != len) {
            text.setSpan(kind, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Nullable
    public static Spanned convertFromHtml(@Nullable String source) {

        // Null or blank input yields null, not an empty Spanned, so callers must handle null.
        if(StringUtils.isNullOrBlank(source))
            return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }


    public static Spanned convertFromHtmlWithAttributeAlt(@NonNull String source) {

         // Opening img tags with an alt attribute write that text into the output in place of the
         // image.
         return HtmlParser.buildSpannedText(source, (opening, c, output, attribute) -> {
            if(opening) {
                if (c.equals("img")) {
                    String alt = HtmlParser.getValue(attribute, "alt");
                    if (alt != null) {
                        output.append(alt);
                    }
                }
            }
            return false;
        });
    }

    private static CharSequence stripHtmlFromString(String text) {
        if (StringsKt.isBlank(text)) return "";
        // Newlines, no-break spaces and object replacement characters left by images become
        // spaces, then the ends are trimmed.
        return Html.fromHtml(text).toString().replace('\n', ' ').replace('\u00A0', ' ').replace('\uFFFC', ' ').trim();
    }

    public static CharSequence previewHtml(@NonNull String body) {

        //format html body
        final Spanned formattedBody = convertFromHtmlWithAttributeAlt(body);
        return stripHtmlFromString(formattedBody.toString());

    }
}
