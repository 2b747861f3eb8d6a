/** Stand-in for the KCN ad SDK's OSETListener (not the vendor's code). */
package com.kc.openset;

public interface OSETListener {
    void onShow();

    void onError(String code, String msg);

    void onClick();

    void onClose();
}
