/*
 * Stand-in for Fabric (crash-reporting service, not served by any registry and not rebuilt): with() keeps the kits
 * it is given; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(Arrays.asList(kits));
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
