// Stand-in for the video SDK's TypeDataModel: the template categories of the resource server.
package com.vesdk.publik.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vesdk.publik.model.bean.TypeBean;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class TypeDataModel {
    private final ICallBack<TypeBean> mCallBack;

    public TypeDataModel(ICallBack<TypeBean> callBack) {
        mCallBack = callBack;
    }

    /** Posts type to url/type; the answer's data is the array of {id, name}. */
    public void getTypeList(String url, String type) {
        new FormPost<List<TypeBean>>() {
            @Override
            protected List<TypeBean> parse(JSONObject json) {
                List<TypeBean> list = new Gson().fromJson(json.optJSONArray("data").toString(),
                        new TypeToken<List<TypeBean>>() {
                        }.getType());
                return list != null ? list : Collections.<TypeBean>emptyList();
            }

            @Override
            protected void onResult(List<TypeBean> result) {
                mCallBack.onSuccess(result);
            }

            @Override
            protected void onFailed() {
                mCallBack.onFailed();
            }
        }.post(url + "/" + type, Collections.singletonMap("type", type));
    }
}
