// Stand-in for the video SDK's ListDataModel: pages of templates from the resource server.
package com.vesdk.lite.mvp.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.publik.model.bean.DataBean;
import com.vesdk.publik.mvp.model.FormPost;
import com.vesdk.publik.mvp.model.ICallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListDataModel {
    public interface PageCallBack<T> extends ICallBack<T> {
        void onData(List<T> list, String title, int currentPage, int maxPage);
    }

    private final PageCallBack<AETemplateInfo> mCallBack;

    public ListDataModel(PageCallBack<AETemplateInfo> callBack) {
        mCallBack = callBack;
    }

    public void getList(String url, String type, String category, int page) {
        // Without a category it is the list of the whole type.
        String path = TextUtils.isEmpty(category) ? "" : "/" + Uri.encode(category);
        query(url + "/" + type + path + "/" + page, type, "category", category, page);
    }

    public void searchList(String url, String type, String text, int page) {
        query(url + "/" + type + "/search/" + page, type, "keyword", text, page);
    }

    private static class Page {
        final List<AETemplateInfo> list = new ArrayList<>();
        String title;
        int current, max;
    }

    /**
     * The page is also named in the path, so each answer of the server is its own file. The answer's
     * data: {title, current_page, last_page, list: [DataBean]}. An empty page ends the list.
     */
    private void query(String path, String type, String key, String value, int page) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("type", type);
        form.put(key, value);
        form.put("page", String.valueOf(page));
        new FormPost<Page>() {
            @Override
            protected Page parse(JSONObject json) throws JSONException {
                JSONObject data = json.getJSONObject("data");
                List<DataBean> beans = new Gson().fromJson(data.getJSONArray("list").toString(),
                        new TypeToken<List<DataBean>>() {
                        }.getType());
                Page result = new Page();
                for (DataBean bean : beans) {
                    AETemplateInfo info = new AETemplateInfo();
                    info.setName(bean.getName());
                    info.setIconPath(bean.getCover());
                    info.setVideoUrl(bean.getVideo());
                    info.setUrl(bean.getFile());
                    info.setCoverAsp(0, bean.getWidth(), bean.getHeight());
                    info.setMediaNum(bean.getPicture_need(), bean.getText_need(), bean.getVideo_need());
                    info.setUpdatetime(bean.getUpdatetime());
                    result.list.add(info);
                }
                result.title = data.optString("title");
                result.current = data.optInt("current_page", page);
                result.max = result.list.isEmpty() ? result.current : data.optInt("last_page", result.current);
                return result;
            }

            @Override
            protected void onResult(Page result) {
                mCallBack.onData(result.list, result.title, result.current, result.max);
            }

            @Override
            protected void onFailed() {
                mCallBack.onFailed();
            }
        }.post(path, form);
    }
}
