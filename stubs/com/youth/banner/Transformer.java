// Stand-in for the youth Banner 1.x page animations (not served): the plain slide between pages.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    };
}
