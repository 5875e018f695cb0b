/*
 * Hosts the app's four screens in one container. It starts on the clean screen and, for whichever
 * of the four buttons is clicked, swaps in a new fragment for that screen. The activity itself is
 * the click listener all four buttons share.
 */
package com.ixvelix.cleaner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvelix.cleaner.fragment.ClearnFragment;
import com.ixvelix.cleaner.fragment.FragmentBattery;
import com.ixvelix.cleaner.fragment.ShareFragment;
import com.ixvelix.cleaner.fragment.UninstallFragment;

/**
 * Opens on the clean screen; each button below puts its screen into the container.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.clean_button).setOnClickListener(this);
        findViewById(R.id.battery_button).setOnClickListener(this);
        findViewById(R.id.uninstall_screen_button).setOnClickListener(this);
        findViewById(R.id.share_button).setOnClickListener(this);
        // On re-creation the fragment manager restores the shown fragment itself, so a fresh clean
        // screen is added only on first start.
        if (savedInstanceState == null)
        {
            show(new ClearnFragment());
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.clean_button:
                show(new ClearnFragment());
                break;
            case R.id.battery_button:
                show(new FragmentBattery());
                break;
            case R.id.uninstall_screen_button:
                show(new UninstallFragment());
                break;
            case R.id.share_button:
                show(new ShareFragment());
                break;
        }
    }

    private void show(Fragment fragment)
    {
        // replace takes out whatever fragment sits in the container; with no back stack, Back
        // leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
