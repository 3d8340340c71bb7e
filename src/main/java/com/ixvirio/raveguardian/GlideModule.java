/*
 * Empty AppGlideModule subclass that adds no Glide options of its own.
 */
package com.ixvirio.raveguardian;

public final class GlideModule extends com.bumptech.glide.module.AppGlideModule {
}
