/**
 * Stand-in for the ONE ad SDK's OnewaySdk: configure keeps the app id that every ad needs; an ad
 * with it and a code id plays, else its error callback gets INVALID_REQUEST and what is missing;
 * answers are posted to the main looper (not the vendor's code).
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BiConsumer;

import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySdk {
    private static String appId;

    public static void configure(Activity activity, String appId) {
        OnewaySdk.appId = appId;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Posts the ad's events, or its error when the app id or the code id is missing. */
    static void serve(String codeId, BiConsumer<OnewaySdkError, String> onError, Runnable events) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String refusal = appId == null || appId.isEmpty() ? "no app id: OnewaySdk.configure was not given one"
                    : codeId == null || codeId.isEmpty() ? "no code id" : null;
            if (refusal == null) {
                events.run();
            } else {
                onError.accept(OnewaySdkError.INVALID_REQUEST, refusal);
            }
        });
    }

    /** Puts the ad itself, a purple block that fills it, in the container. */
    static void place(ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(0xFF8E24AA);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
