/*
 * Lazily caches one object per class key, built by the supplied factory on first request.
 */
package com.ixvirio.raveguardian.di;

import com.annimon.stream.function.Supplier;

import java.util.HashMap;
import java.util.Map;

class Singletons {
    private Map<Class, Object> singletons = new HashMap<>();

    <T> T getOrDefault(Class<T> singletonType, Supplier<T> factory) {
        // Checks containsKey, not null, so a null from the factory is cached as well.
        if (!singletons.containsKey(singletonType)) {
            singletons.put(singletonType, factory.get());
        }
        return (T) singletons.get(singletonType);
    }
}
