/*
 * Pairs an icon value with a night flag; both are set in the constructor, and neither has a
 * setter.
 */
package com.prisalix.prisalix.ArrayUtil;

public class NightDecision {

    int icon;
    boolean isNight;

    public NightDecision(int icon, boolean isNight) {
        this.icon = icon;
        this.isNight = isNight;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isNight() {
        return isNight;
    }
}
