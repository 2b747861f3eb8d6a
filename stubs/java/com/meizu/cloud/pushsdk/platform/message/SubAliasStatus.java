/** Stand-in for the Meizu push SDK's SubAliasStatus: only its type is used (not the vendor's code). */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
