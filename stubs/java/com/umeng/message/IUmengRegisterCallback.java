/** Stand-in for the Umeng push SDK's IUmengRegisterCallback (not the vendor's code). */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
