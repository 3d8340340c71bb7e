/* Stand-in for Fabric's Kit (crash-reporting service, not served by any registry and not rebuilt). */
package io.fabric.sdk.android;

/**
 * Unlike Fabric's Kit, this is not generic and has no abstract methods.
 */
public abstract class Kit {
}
