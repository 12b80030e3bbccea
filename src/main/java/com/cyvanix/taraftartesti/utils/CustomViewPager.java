package com.cyvanix.taraftartesti.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The activity's pager (R.id.pager); TestFragment looks it up.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Layout inflation calls this two-argument constructor for a view declared in XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
