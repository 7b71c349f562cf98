/*
 * Loads a list of course categories from the server and shows one tab and one pager page for each
 * category. act posts to the "course/index" route, and its callback stores the categories,
 * rebuilds the tab entries and then calls initViewPager. The pager adapter reads that same
 * category list for its page count, titles and child fragments. The tab strip and the ViewPager
 * update each other through two listeners, so changing either one moves the other. The fragment
 * stays registered with EventBus for as long as its view exists.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jianyi.edit.R;
import com.dordeto.jianyi.act.threefrg.RYGLFragment;
import com.dordeto.jianyi.model.JCBean;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.TabEntity;
import common.me.zjy.base.eventbus.EventBean;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeFragment extends BaseFragment {

    @BindView(R.id.activity_train_common)
    CommonTabLayout activityTrainCommon;
    @BindView(R.id.activity_train_vp)
    ViewPager activityTrainVp;
    /**
     * Written only by the act callback and read by the pager adapter, so no adapter may be created
     * before the first response has been parsed.
     */
    List<JCBean.ResultBean.CategoryBean> category;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Holds one tab entry per category in the same order as category, so tab index i and page
     * index i refer to the same category.
     */
    private ArrayList<CustomTabEntity> mTabEntities_time = new ArrayList<>();
    private String[] mTitles = {"玩法学院", "基础教程"};

    public static ThreeFragment newInstance(String name) {
        ThreeFragment fragment = new ThreeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_three, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so a recreated view would fail without that pairing.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInitData() {
        act();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean object) {
        switch (object.getType()) {

        }
    }

    private void initViewPager(int index) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // host activity.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        activityTrainVp.setAdapter(myPagerAdapter);
        activityTrainVp.setCurrentItem(index);
        // Tab data is set right after the adapter so both describe the same number of categories.
        activityTrainCommon.setTabData(mTabEntities_time);
        activityTrainCommon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Together with onPageSelected below, this keeps the tab index and the page index
                // equal, whichever one the user changes.
                activityTrainVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        /**
         * 2  ViewPager的监听
         */
        activityTrainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                activityTrainCommon.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void act() {
        final HashMap<String, String> map = new HashMap<String, String>();
        new Router<String>().CommonPost("course", "index", map, getActivity()).execute(new CommonCallback<String>(getActivity()) {
            public void onResponse(String response, int id) {
                JCBean data = CommonCallback.buildGson().fromJson(response, JCBean.class);
                category = data.getResult().getCategory();

                // Cleared first so a repeated response replaces the tabs instead of appending to
                // them; two categories loaded twice still give two tabs, not four.
                mTabEntities_time.clear();

                for (int i = 0; i < category.size(); i++) {
                    mTabEntities_time.add(new TabEntity().setTitle(category.get(i).getCatname()));
                }
                // Always opens on the first category. An empty category list gives an adapter with
                // zero pages and no tabs.
                initViewPager(0);

            }
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a RYGLFragment built from its category's id; for example, position 1
            // uses category.get(1).getCatid().
            return RYGLFragment.getInstance(category.get(position).getCatid());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return category.get(position).getCatname();
        }

        @Override
        public int getCount() {
            // The page count equals the category list size, which matches the number of tab
            // entries built in act.
            return category.size();
        }
    }
}
