package com.calremex.gift.host;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the loading of React Native's native bridge library, which a JVM cannot load: the
 * bridge stays uninitialized, so React Native keeps its markers in Java instead of calling into
 * the library.
 */
@Implements(ReactBridge.class)
public class ShadowReactBridge {
    @Implementation
    protected static void staticInit() {
    }
}
