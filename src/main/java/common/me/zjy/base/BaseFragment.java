/*
 * Base for fragments that need a data hook and back-press forwarding: onInitData runs right after
 * the view is created, and onStart reports the fragment to a BackHandledInterface host.
 * openCommonWebView packs the title and url extras that CommonWebActivity reads.
 */
package common.me.zjy.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitData();
    }

    /** Called once the fragment's view exists. */
    protected abstract void onInitData();

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to a fragment reports it to the host again; hosts of
        // other types are skipped.
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /** Returns true when the fragment consumed the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        // requireContext throws when the fragment is detached, so call this only while attached.
        Intent intent = new Intent(requireContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openCommonWebView(String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("url", url);
        openActivity(CommonWebActivity.class, extras);
    }
}
