// Stand-in for the video SDK's ICallBack: a model's answer, on the main thread.
package com.vesdk.publik.mvp.model;

import java.util.List;

public interface ICallBack<T> {
    void onSuccess(List<T> list);

    void onFailed();
}
