/** Stand-in for the GDT ad SDK's AdError: a code and a message (not the vendor's code). */
package com.qq.e.comm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Stand-in helper: posts to the main looper onLoad, or onError with code 1 for an ad made
     * without its app id or code id.
     */
    public static void load(String appId, String codeId, Consumer<AdError> onError, Runnable onLoad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String refusal = appId == null || appId.isEmpty() ? "no app id given to the ad"
                    : codeId == null || codeId.isEmpty() ? "no code id given to the ad" : null;
            if (refusal == null) {
                onLoad.run();
            } else {
                onError.accept(new AdError(1, refusal));
            }
        });
    }

    /** Stand-in helper: the ad itself, a green block that fills its parent. */
    public static View placeholder(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFF43A047);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
