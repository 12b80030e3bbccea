/*
 * Base support-library fragment that obliges each subclass to supply an initViews method.
 */
package com.cyvanix.taraftartesti.utils;

import android.support.v4.app.Fragment;

public abstract class MyFragment extends Fragment {

    public abstract void initViews();

}
