/*
 * Forwards spinner selections to one static listener shared by every instance, so the last
 * listener set gets selections from all spinners that use this class.
 */
package com.ixvirio.raveguardian.mvp.timer.util;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelected implements AdapterView.OnItemSelectedListener {

    private static SpinnerItemSelectedListener sSpinnerItemSelectedListener;

    public static void setItemSelectedListener(SpinnerItemSelectedListener spinnerItemSelectedListener) {
        sSpinnerItemSelectedListener = spinnerItemSelectedListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int itemPosition, long l) {
        // setItemSelectedListener must be called before any selection arrives.
        sSpinnerItemSelectedListener.onSpinnerItemSelected(itemPosition);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Do nothing
    }

    public interface SpinnerItemSelectedListener {
        void onSpinnerItemSelected(int itemPosition);
    }
}
