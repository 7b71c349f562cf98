// Stands in for the payment service the order screen pays through. That service is not rebuilt
// here: no payment is ever made, so every call answers unpaid.
package com.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayClient {
    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    private PayClient() {
    }

    /** Answers on the main thread, after the caller has returned, like the service's own callback. */
    public static void pay(Activity activity, String orderSn, String price, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, "支付服务未接入，订单未支付");
            }
        });
    }
}
