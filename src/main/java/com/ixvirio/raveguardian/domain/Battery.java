/*
 * Reads the battery state from the sticky battery-changed broadcast and turns it into a charge
 * fraction or percentage, a charging flag, a plug type, or a low or normal verdict against a 15%
 * threshold. Each public method fetches the broadcast afresh, so results reflect the state at call
 * time. Each returns a fixed fallback when no broadcast is available.
 */
package com.ixvirio.raveguardian.domain;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Battery {

    /**
     * The threshold is a fraction of full charge: 0.15 and above counts as normal, anything below
     * as low.
     */
    private static final double BATTERY_MINIMUM_CHARGE = .15;

    public static double getBatteryPercent(Context context) {
        // Passing a null receiver only returns the last sticky battery intent, without registering
        // anything.
        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        if (battStatus == null) {
            return 0;
        }

        // Example: level 45 on scale 100 gives 0.45, returned as 45.0.
        return batteryLevel(battStatus) * 100;
    }

    @BatteryChargingSource
    public static String getBatteryChargeType(Context context) {
        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        if (battStatus == null) {
            return BatteryChargingSource.CHARGE_TYPE_NOT_DETERMINED;
        }

        // Any value other than AC or USB, including -1 when the extra is absent, falls through to
        // CHARGE_TYPE_NONE.
        int pluggedType = battStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        switch (pluggedType) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return BatteryChargingSource.CHARGE_TYPE_AC;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return BatteryChargingSource.CHARGE_TYPE_USB;
            default:
                return BatteryChargingSource.CHARGE_TYPE_NONE;
        }
    }

    public static boolean isCharging(Context context) {

        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        if (battStatus == null) {
            return false;
        }

        int status = battStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // A full battery counts as charging, so a plugged-in device at 100% still returns true.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        return isCharging;
    }

    public static boolean isNormalBattery(Context context) {
        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        // With no broadcast, isNormalBattery and isLowBattery both return false, so in that case
        // neither is the negation of the other.
        if (battStatus == null) {
            return false;
        }

        return batteryLevel(battStatus) >= BATTERY_MINIMUM_CHARGE;
    }

    static boolean isNormalBatteryOrIsCharging(Context context) {
        return isNormalBattery(context) || isCharging(context);
    }


    public static boolean isLowBattery(Context context) {

        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        if (battStatus == null) {
            return false;
        }

        return batteryLevel(battStatus) < BATTERY_MINIMUM_CHARGE;
    }

    public static double getBatteryLevel(Context context) {
        Intent battStatus = context.registerReceiver(null, createIntentFilter());

        if (battStatus == null) {
            return 0;
        }

        return batteryLevel(battStatus);
    }

    private static IntentFilter createIntentFilter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * Returns level divided by scale, or 0 when either extra is missing or not positive, so a real
     * level of 0 also yields 0. Example: level 12 on scale 100 gives 0.12, which is below 0.15 and
     * so counts as low.
     */
    private static double batteryLevel(Intent battStatus) {

        int level = battStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        double batteryPct;

        if (level > 0 && scale > 0) {
            batteryPct = level / (double) scale;
        } else {
            batteryPct = 0;
        }

        return batteryPct;
    }

    /**
     * Limits Strings marked with BatteryChargingSource to these four constants, checked at compile
     * time only because retention is SOURCE.
     */
    @StringDef({
            BatteryChargingSource.CHARGE_TYPE_NOT_DETERMINED,
            BatteryChargingSource.CHARGE_TYPE_NONE,
            BatteryChargingSource.CHARGE_TYPE_AC,
            BatteryChargingSource.CHARGE_TYPE_USB
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BatteryChargingSource {
        String CHARGE_TYPE_NOT_DETERMINED = "CHARGE_TYPE_NOT_DETERMINED";
        String CHARGE_TYPE_NONE = "CHARGE_TYPE_NONE";
        String CHARGE_TYPE_AC = "CHARGE_TYPE_AC";
        String CHARGE_TYPE_USB = "CHARGE_TYPE_USB";
    }

}
