/*
 * Drives the uninstall screen end to end. It installs two user apps and one system app in
 * Robolectric's package manager and checks that only user apps are listed, each with a name and an
 * icon. It taps rows to check their radio buttons and confirms that the uninstall button starts
 * the delete screen for the checked app. It then sends package-removed broadcasts and watches the
 * list reload. It registers itself on the default EventBus to collect the row positions the
 * adapter posts.
 */
package com.ixvelix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvelix.cleaner.bean.BeanUninstallAPP;
import com.ixvelix.cleaner.fragment.UninstallFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallScreenTest {

    /**
     * Positions in the order the bus delivered them, compared whole against the taps.
     */
    private final List<Integer> posted = new ArrayList<Integer>();

    @Subscribe
    public void onPosition(positionEvent event) {
        posted.add(event.getMsg());
    }

    @After
    public void unregister() {
        // The default bus outlives the test, so this instance is dropped from it after each run.
        EventBus.getDefault().unregister(this);
    }

    private static void install(MainActivity activity, String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so the row shows this label as
        // given.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsUserAppsAndRemovesTheCheckedOne() {
        EventBus.getDefault().register(this);
        MainActivityTest.giveMemory();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        install(activity, "com.example.one", "One", 0);
        install(activity, "com.example.two", "Two", 0);
        install(activity, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        activity.findViewById(R.id.uninstall_screen_button).performClick();
        UninstallFragment fragment = (UninstallFragment) MainActivityTest.shown(activity);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);

        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are read through their view holders, which exist only for laid-out rows, so
            // every listed app must fit on screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.app_name)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        }
        // The list may hold more packages than those installed here, so only membership is
        // checked.
        assertTrue(names.contains("One") && names.contains("Two"));
        assertFalse(names.contains("System"));

        int one = names.indexOf("One");
        int two = names.indexOf("Two");
        tap(list, one);
        assertTrue(radio(list, one).isChecked());
        tap(list, two);
        assertTrue(radio(list, two).isChecked());
        // Checking a second row must clear the first, so only one radio button is on at a time.
        assertFalse(radio(list, one).isChecked());
        assertEquals(List.of(one, two), posted);
        // Each tap posts its row once, and the fragment keeps the last one as the target.
        assertEquals(two, fragment.myPosition);

        fragment.getView().findViewById(R.id.uninstall_button).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.two", delete.getDataString());

        RecyclerView.Adapter before = list.getAdapter();
        shadowOf(activity.getPackageManager()).removePackage("com.example.one");
        removed(activity, "com.example.one");
        // Removing an app that is not the checked one must keep the same adapter object.
        assertSame(before, list.getAdapter());

        shadowOf(activity.getPackageManager()).removePackage("com.example.two");
        removed(activity, "com.example.two");
        List<String> left = new ArrayList<String>();
        for (BeanUninstallAPP app : ((UninstallAdapter) list.getAdapter()).data) {
            left.add(app.getPackageName());
        }
        assertFalse(left.contains("com.example.two"));
        // Both installed user apps are gone, so the list is two shorter than at first.
        assertEquals(names.size() - 2, left.size());

        // After the reload no row is checked, so the first app is the target again.
        fragment.getView().findViewById(R.id.uninstall_button).performClick();
        assertEquals("package:" + left.get(0), shadowOf(activity).getNextStartedActivity().getDataString());
        for (String packageName : left) {
            shadowOf(activity.getPackageManager()).removePackage(packageName);
        }
        // With every package removed the list reloads empty, and the button then starts nothing.
        removed(activity, left.get(0));
        fragment.getView().findViewById(R.id.uninstall_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void removed(MainActivity activity, String packageName) {
        // The broadcast carries the package in a package: URI, and idling the looper delivers it
        // before the test reads the list.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling lets the click's event post and any row refresh run before the radio buttons are
        // read.
        ShadowLooper.idleMainLooper();
    }

    private static RadioButton radio(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_button);
    }
}
