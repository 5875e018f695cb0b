package com.ixvelix.cleaner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs MainActivity on Robolectric, the Android host here, opens the four screens
 * through their buttons and writes each to target/screens/NAME.png.
 * Run it with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The device's part: memory figures and a battery reading, as a phone has them.
        MainActivityTest.giveMemory();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        write(activity, "clean");

        activity.findViewById(R.id.battery_button).performClick();
        ShadowLooper.idleMainLooper();
        activity.sendBroadcast(BatteryScreenTest.reading());
        write(activity, "battery");

        activity.findViewById(R.id.uninstall_screen_button).performClick();
        write(activity, "uninstall");

        activity.findViewById(R.id.share_button).performClick();
        write(activity, "share");
    }

    private static void write(MainActivity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
