/** Stand-in for the Meizu push SDK's UnRegisterStatus: only its type is used (not the vendor's code). */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
