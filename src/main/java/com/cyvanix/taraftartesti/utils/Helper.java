package com.cyvanix.taraftartesti.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Network check and fragment switches shared by the screens.
 */
public class Helper {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Puts the fragment in the container in place of the one shown there.
     */
    public static void transaction(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        // commit only schedules the change; the fragment appears once the main looper runs, which
        // is why the tests idle it.
        fm.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * The same as transaction, with the new fragment fading in over the old one.
     */
    public static void transactionWithAnimation(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        // The animations must be set before replace to apply to it.
        fm.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(containerId, fragment, tag).commit();
    }
}
