package common.me.zjy.base;

/**
 * Implemented by an activity that offers back presses to the fragment currently shown.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment selectedFragment);
}
