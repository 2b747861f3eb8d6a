/** Stand-in for the vivo push SDK's IPushActionListener (not the vendor's code). */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
