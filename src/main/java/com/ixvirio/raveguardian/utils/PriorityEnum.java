/*
 * Priority levels, each with a numeric index, an icon resource and a label; DEFAULT and LOW share
 * the low icon and the "LOW" label. A static SparseArray maps each index back to its constant when
 * the class loads.
 */
package com.ixvirio.raveguardian.utils;

import android.util.SparseArray;

import com.ixvirio.raveguardian.R;

public enum  PriorityEnum {
    DEFAULT(0, R.drawable.priority_low ,"LOW"),
    LOW(1, R.drawable.priority_low ,"LOW"),
    MEDIUM(2, R.drawable.priority_medium,"MEDIUM"),
    HIGH(3, R.drawable.priority_high,"HIGH");

    private int index;
    private int imageRes;
    private String description;

    PriorityEnum(int index, int imageRes, String description) {
        this.index = index;
        this.imageRes = imageRes;
        this.description = description;
    }

    private static SparseArray<PriorityEnum> map = new SparseArray<>();

    static {
        for (PriorityEnum priority : PriorityEnum.values()) {
            map.put(priority.index, priority);
        }
    }

    /**
     * Indices below the map size (0 to 3) look up their constant, and any higher index falls back
     * to HIGH, so 7 gives HIGH.
     */
    public static PriorityEnum valueOf(int index) {
        if(index < map.size())
            return map.get(index);

        return HIGH;
    }


    public int getResourceImg() {
        return imageRes;
    }

    public String getDescription() {
        return description;
    }
}
