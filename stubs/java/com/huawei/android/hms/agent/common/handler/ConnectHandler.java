/** Stand-in for the Huawei HMS agent's ConnectHandler (not the vendor's code). */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
