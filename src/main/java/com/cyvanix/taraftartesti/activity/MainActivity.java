/*
 * Sets the main layout and, on a fresh start only, places the Home fragment in the container under
 * the HOME tag.
 */
package com.cyvanix.taraftartesti.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvanix.taraftartesti.R;
import com.cyvanix.taraftartesti.fragment.Home;
import com.cyvanix.taraftartesti.utils.ConstantValues;
import com.cyvanix.taraftartesti.utils.Helper;

/**
 * The launcher screen; hosts Home, then the test and result fragments, in R.id.container.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown fragment by itself, and calling
        // replace again would discard it for a new Home.
        if (savedInstanceState == null) {
            Helper.transaction(getSupportFragmentManager(), new Home(), ConstantValues.LAYOUT_ID, ConstantValues.HOME);
        }
    }
}
