/*
 * Tab descriptor for FlycoTabLayout's CustomTabEntity: the setters return this so a tab is built
 * in one chained expression, and the three getters hand back exactly what was set, with unset
 * icons reading 0.
 */
package common.me.zjy.base;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public TabEntity setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    public TabEntity setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
        return this;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
