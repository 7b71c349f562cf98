// Stand-in for com.bigkoo:convenientbanner 2.0.x (not served by any registry here): makes one holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
