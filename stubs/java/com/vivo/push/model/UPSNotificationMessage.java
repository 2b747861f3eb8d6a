/** Stand-in for the vivo push SDK's UPSNotificationMessage: a clicked notification's fields (not the vendor's code). */
package com.vivo.push.model;

public class UPSNotificationMessage {

    public String skipContent;
    public long msgId;

    public String getSkipContent() {
        return skipContent;
    }

    public long getMsgId() {
        return msgId;
    }
}
