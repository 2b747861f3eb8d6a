/** Stand-in for the KCN ad SDK's OSETVideoListener: a video ad's listener, with its load and end (not the vendor's code). */
package com.kc.openset;

public interface OSETVideoListener extends OSETListener {
    /** Empty by default: the app's older listeners do not take the load. */
    default void onLoad() {
    }

    void onVideoEnd();
}
