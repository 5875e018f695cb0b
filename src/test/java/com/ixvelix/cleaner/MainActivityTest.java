/*
 * Holds the Robolectric helpers the other screen tests share. They give the device memory figures,
 * find the fragment in the container after pending transactions run, and read a text view. A test
 * also clicks every button in turn and checks which fragment the container shows after each.
 */
package com.ixvelix.cleaner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixvelix.cleaner.fragment.ClearnFragment;
import com.ixvelix.cleaner.fragment.FragmentBattery;
import com.ixvelix.cleaner.fragment.ShareFragment;
import com.ixvelix.cleaner.fragment.UninstallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Gives Robolectric's device the memory a phone has: 1 GiB available of 4 GiB. */
    static void giveMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // The shifts are on longs: 4 << 30 in int would overflow to 0, while 4L << 30 is 4 GiB.
        info.availMem = 1L << 30;
        info.totalMem = 4L << 30;
        // Callers run this before building the activity, since the activity opens on the clean
        // screen straight away.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static Fragment shown(MainActivity activity) {
        // commit only schedules the replace, so the looper is idled first; otherwise the old
        // fragment would still be found.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View view, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheCleanScreenAndEachButtonShowsItsScreen() {
        giveMemory();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof ClearnFragment);

        activity.findViewById(R.id.battery_button).performClick();
        assertTrue(shown(activity) instanceof FragmentBattery);
        activity.findViewById(R.id.uninstall_screen_button).performClick();
        assertTrue(shown(activity) instanceof UninstallFragment);
        activity.findViewById(R.id.share_button).performClick();
        assertTrue(shown(activity) instanceof ShareFragment);
        assertNotNull(shown(activity).getView());
        activity.findViewById(R.id.clean_button).performClick();
        assertTrue(shown(activity) instanceof ClearnFragment);
    }
}
