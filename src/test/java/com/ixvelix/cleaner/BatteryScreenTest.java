/*
 * Checks the battery screen and its broadcast receiver. One test runs the whole activity, opens
 * the battery screen, sends a battery-changed broadcast and reads the text views. It then takes
 * the activity through a stop and restart, and leaves the screen to check that the receiver is
 * gone. The other test feeds single-extra intents straight into BatteryBroadcast and, by
 * implementing IBatteryType, catches the map reported for each, so status, health and plugged
 * codes are checked one by one.
 */
package com.ixvelix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.ixvelix.cleaner.Util.BatteryBroadcast;
import com.ixvelix.cleaner.fragment.IBatteryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest implements IBatteryType {

    /**
     * The last map BatteryBroadcast handed over; it is reset to null before a case that must
     * report nothing.
     */
    private Map received;

    @Override
    public void BatteryTypeChange(Map map) {
        received = map;
    }

    /** A battery-changed broadcast as a phone sends it. */
    static Intent reading() {
        // Temperature comes in tenths of a degree and voltage in millivolts, so 312 and 4200
        // should show as 31.2℃ and 4200mV.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    @Test
    public void showsTheReadingOfABatteryBroadcast() {
        MainActivityTest.giveMemory();
        // The controller is kept so the test can drive the lifecycle by hand later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.battery_button).performClick();
        View view = MainActivityTest.shown(activity).getView();

        activity.sendBroadcast(reading());
        // Broadcasts reach receivers through the main looper, so it must be idled before the views
        // are read.
        ShadowLooper.idleMainLooper();

        assertEquals("31.2℃   ", MainActivityTest.text(view, R.id.temperature));
        assertEquals("4200mV   ", MainActivityTest.text(view, R.id.voltage));
        // The technology arrives as Li-ion and shows upper-cased; every value ends with three
        // spaces.
        assertEquals("LI-ION   ", MainActivityTest.text(view, R.id.cpu));
        assertEquals("GOOD   ", MainActivityTest.text(view, R.id.health));

        // The user leaves the app and comes back: readings still arrive, and leaving the screen
        // leaves no receiver behind.
        controller.pause().stop().restart().start().resume();
        // Only the voltage differs from the first reading, so seeing 4100 proves the screen still
        // receives after the restart.
        activity.sendBroadcast(reading().putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        ShadowLooper.idleMainLooper();
        assertEquals("4100mV   ", MainActivityTest.text(view, R.id.voltage));
        activity.findViewById(R.id.clean_button).performClick();
        ShadowLooper.idleMainLooper();
        // Once the clean screen replaces the battery screen, nothing on the application is still
        // registered for battery-changed intents.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(reading()).isEmpty());
    }

    @Test
    public void namesStatusHealthAndPlugged() {
        // Each row holds the extra, its code, the map key and the expected name. Codes with no
        // name, such as zero or HEALTH_COLD, must give an empty string, and over-voltage is
        // reported as just voltage.
        Object[][] cases = {
                {BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN, "status", "unknown"},
                {BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING, "status", "charging"},
                {BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING, "status", "discharging"},
                {BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING, "status", "not charging"},
                {BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL, "status", "full"},
                {BatteryManager.EXTRA_STATUS, 0, "status", ""},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN, "health", "unknown"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD, "health", "good"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT, "health", "overheat"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_DEAD, "health", "dead"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, "health", "voltage"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, "health", "unspecified failure"},
                {BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_COLD, "health", ""},
                {BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC, "plugged", "plugged ac"},
                {BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB, "plugged", "plugged usb"},
                {BatteryManager.EXTRA_PLUGGED, 0, "plugged", ""},
        };
        BatteryBroadcast broadcast = new BatteryBroadcast();
        broadcast.setBatteryType(this);
        for (Object[] c : cases) {
            // onReceive is called directly, with no registration, and each intent carries only the
            // one extra under test.
            broadcast.onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra((String) c[0], (int) c[1]));
            assertEquals(c[0] + " " + c[1], c[3], received.get(c[2]));
        }

        received = null;
        // A battery-low intent must not reach the callback, so received stays null.
        broadcast.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BATTERY_LOW));
        assertNull(received);
    }
}
