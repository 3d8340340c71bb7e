/*
 * Recolors an EditText's text cursor by reaching into TextView and its editor through reflection.
 * A static initializer looks up three hidden fields once; setCursorColor then reads the cursor
 * drawable resource id, loads and tints that drawable, and writes it back into the editor as a
 * two-element array. If any lookup fails, all three fields are nulled and setCursorColor returns
 * false without touching the view.
 */
package com.ixvirio.raveguardian.mvp.chat.util.text;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EditTextCursorUtil {
    /**
     * Editor field holding the cursor drawables; it also serves as the single flag for whether
     * reflection setup succeeded.
     */
    private static Field sCursorDrawableField;

    private static Field sEditor;
    private static Field sCursorDrawableRes;

    static {
        boolean initSuccess = false;
        try {
            sCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            sCursorDrawableRes.setAccessible(true);
            sEditor = TextView.class.getDeclaredField("mEditor");
            sEditor.setAccessible(true);
            Class<?> editorClass = sEditor.getType();
            sCursorDrawableField = editorClass.getDeclaredField("mCursorDrawable");
            sCursorDrawableField.setAccessible(true);
            initSuccess = true;
        } catch (Exception e) {
        }

        // reflection is all-or-nothing: any missing field disables cursor tinting
        if (!initSuccess) {
            sEditor = null;
            sCursorDrawableField = null;
            sCursorDrawableRes = null;
        }
    }

    /**
     * Returns true only if every reflective step completes; any exception thrown along the way is
     * swallowed and yields false.
     */
    public static boolean setCursorColor(EditText editText, int color) {
        if (sCursorDrawableField == null) {
            return false;
        }
        boolean success = false;
        try {
            //获取光标资源id
            int resId = sCursorDrawableRes.getInt(editText);
            Drawable drawable = getDrawable(editText.getContext(), resId);
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given
            // color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The same tinted instance fills both slots of the array.
            Drawable[] drawables = {drawable, drawable};
            sCursorDrawableField.set(sEditor.get(editText), drawables);
            success = true;
        } catch (Exception ignored) {
        }

        return success;
    }

    private static Drawable getDrawable(Context context, int resid) {
        return context.getDrawable(resid);
    }

}
