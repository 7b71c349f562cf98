/*
 * Builds a fragment that carries a category id in its arguments and shows a vertical list backed
 * by OneJCAdapter. The list is filled from course/list/<catid> when onInitData runs. The adapter
 * is created in onCreateView, so the response callback relies on that having run first.
 */
package com.dordeto.jianyi.act.threefrg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordeto.jianyi.adapter.OneJCAdapter;
import com.dordeto.jianyi.model.CourseBean;
import com.jianyi.edit.R;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.HashMap;

/**
 * One course category: its courses from course/list/<catid>.
 */
public class RYGLFragment extends BaseFragment {
    private OneJCAdapter adapter;

    /**
     * Instances should come from here, because onInitData reads catid from the arguments and
     * dereferences them without a null check.
     */
    public static RYGLFragment getInstance(String catid) {
        RYGLFragment fragment = new RYGLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catid", catid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the RecyclerView, so the inflated view is cast and returned
        // as is.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.frg_rygl, container, false);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OneJCAdapter();
        view.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onInitData() {
        new Router<String>().CommonPost("course", "list/" + getArguments().getString("catid"), new HashMap<String, String>(), getActivity()).execute(new CommonCallback<String>(getActivity()) {
            @Override
            public void onResponse(String response, int id) {
                // Parsing uses the shared Gson from CommonCallback, and the next step expects both
                // result and its list to be present in the body.
                CourseBean bean = CommonCallback.buildGson().fromJson(response, CourseBean.class);
                // setNewData replaces the adapter's whole list with this category's courses.
                adapter.setNewData(bean.getResult().getList());
            }
        });
    }
}
