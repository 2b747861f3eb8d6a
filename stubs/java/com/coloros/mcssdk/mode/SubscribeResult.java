/** Stand-in for the OPPO push SDK's SubscribeResult: only its type is used (not the vendor's code). */
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
