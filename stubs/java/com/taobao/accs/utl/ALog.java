/** Stand-in for the ACCS SDK's ALog: prints the error (not the vendor's code). */
package com.taobao.accs.utl;

public class ALog {

    public static void e(String tag, String message, Throwable error) {
        System.out.println("ALog.e " + tag + ": " + message + " " + error);
    }
}
