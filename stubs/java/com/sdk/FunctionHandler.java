// Stands in for the video SDK demo's FunctionHandler: it holds the app's table of result handlers
// by request code.
package com.sdk;

import android.util.SparseArray;

public class FunctionHandler {
    private SparseArray<?> handlers = new SparseArray<>();

    public void registerActivityResultHandler(SparseArray<?> handlers) {
        this.handlers = handlers;
    }
}
