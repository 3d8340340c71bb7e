package com.ixvirio.raveguardian.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.bar_helper.ActionBarHeight;

/**
 * Used to custom the displayed toast messages in the application.
 */

public class CustomToastMessage {

    /**
     * The last toast is kept so a new one replaces it instead of queueing behind it.
     */
    private static Toast sToast;

    /**
     * Used to display a custom toast message.
     */
    public static void displayCustomToastMessage(Context _context, final String _message, int _offset, final int _gravity, final int _length,  boolean _isError) {
        // if toast is currently visible, cancel it first
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(_context, _message, _length);
        // A positive offset is measured below the action bar. For example, a 56 px bar plus 20
        // gives y = 76. Zero or a negative value is used as is.
        if (_offset > 0) {
            sToast.setGravity(_gravity, 0, ActionBarHeight.getActionBarHeight(_context) + _offset);
        } else {
            sToast.setGravity(_gravity, 0, _offset);
        }
        View view = sToast.getView();
        // getView can be null, and then the toast keeps the system look with no custom padding or
        // color.
        if (view != null) {
            // Padding in pixels grows with the action bar height: 100 or more gives 32, 90 to 99
            // gives 26, and anything lower gives 15.
            if (ActionBarHeight.getActionBarHeight(_context) >= 100) {
                view.setPadding(32, 32, 32, 32);
            } else if (ActionBarHeight.getActionBarHeight(_context) >= 90) {
                view.setPadding(26, 26, 26, 26);
            } else {
                view.setPadding(15, 15, 15, 15);
            }
            if (_isError) {
                view.setBackground(ContextCompat.getDrawable(_context, R.drawable.custom_toast_background_red));
            } else {
                view.setBackground(ContextCompat.getDrawable(_context, R.drawable.custom_toast_background_blue));
            }
            TextView tv = view.findViewById(android.R.id.message);
            tv.setTextColor(Color.WHITE);
        }
        sToast.show();
    }

    /**
     * Debug-only toast message; does nothing in this build.
     *
     * @param _message: message message.
     */
    public static void displayCustomToastMessageDebugModeOnly(Activity context, final String _message) {
    }


    /**
     * Used to inform the user that a file cannot be loaded
     */
    public static void fileCannotBeLoaded(Context context, int stringId) {
        // Length 0 is Toast.LENGTH_SHORT.
        displayCustomToastMessage(context, context.getString(stringId), 0, Gravity.CENTER, 0,true);
    }

    /**
     * Used to display toast message on Activity level
     *
     * @param message
     */
    private static void showToastAlert(Context context, String message,boolean _isError) {
        CustomToastMessage.displayCustomToastMessage(context, message, 0, Gravity.CENTER, 0,_isError);
    }

    /**
     * Used to disable boiler code
     *
     * @param context
     * @param message
     */
    public static void showToastError(Activity context, String message) {
        CustomToastMessage.showToastAlert(context, message,true);
    }

    public static void showToastErrorLong(Activity context, String message) {
        // Length 1 is Toast.LENGTH_LONG.
        CustomToastMessage.displayCustomToastMessage(context, message, 0, Gravity.CENTER, 1,true);
    }
    /**
     * Overloading of the contexts to support the service limitation in Activity-only configuration
     * @param context
     * @param message
     */
    public static void showToastError(Context context, String message) {
        CustomToastMessage.showToastAlert(context, message,true);
    }
}
