/*
 * Returns a key produced by the native method keyGet from the library "native-lib", which is
 * loaded once when the class initializes.
 */
package com.daltetia.supports.system;

public class RuntimeKey {

    static {
        System.loadLibrary("native-lib");
    }

    public RuntimeKey() { }

    public String get() {
        String key = keyGet();
        return key;
    }

    /** 通过 native 库获取密钥 */
    private native String keyGet();
}
