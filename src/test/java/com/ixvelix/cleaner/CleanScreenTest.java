/*
 * Checks the clean screen's three gauges and its process helper. RAM is checked against the memory
 * MainActivityTest gives the device, and storage against the host's own external storage figures.
 * CPU is checked only by range. ClearnUtil's process count and speed-up toast are checked against
 * two faked processes.
 */
package com.ixvelix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.ixvelix.cleaner.Util.ClearnUtil;
import com.littlejie.circleprogress.CircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanScreenTest {

    @Test
    public void showsRamStorageAndCpuOnTheirGauges() {
        MainActivityTest.giveMemory();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View view = MainActivityTest.shown(activity).getView();

        assertEquals(25f, ((CircleProgress) view.findViewById(R.id.ram)).getValue(), 0f);
        // 1024 MB of 4096 MB is 25 percent, the value both the gauge and the label's first line
        // carry.
        assertEquals("25%\n1024MB/4096MB\nRAM", MainActivityTest.text(view, R.id.tv_ram));

        File storage = Environment.getExternalStorageDirectory();
        // Whole-percent used share with integer division, from the same directory the app reads:
        // 30 usable of 100 total gives 100 - 30 = 70.
        long used = 100 - storage.getUsableSpace() * 100 / storage.getTotalSpace();
        assertEquals(used, ((CircleProgress) view.findViewById(R.id.rom)).getValue(), 0f);
        assertEquals(used + "%\nROM", MainActivityTest.text(view, R.id.tv_rom));

        float cpu = ((CircleProgress) view.findViewById(R.id.cpu)).getValue();
        // CPU load on the host varies, so only the 0 to 100 range is checked, and the label must
        // carry the value cut to an int.
        assertTrue(cpu >= 0 && cpu <= 100);
        assertEquals((int) cpu + "%\nCPU", MainActivityTest.text(view, R.id.tv_temp));
    }

    @Test
    public void countsRunningProcessesAndSpeedsThemUp() {
        Context context = RuntimeEnvironment.getApplication();
        RunningAppProcessInfo visible = new RunningAppProcessInfo("a", 1, new String[] {"a"});
        RunningAppProcessInfo background = new RunningAppProcessInfo("b", 2, new String[] {"b"});
        // One process keeps its default importance and one is cached; the expected count of 2
        // includes both.
        background.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(visible, background));
        ClearnUtil clearnUtil = new ClearnUtil(context);

        assertEquals(2, clearnUtil.getRunningAppProcessInfo(context));
        clearnUtil.speed(context);
        assertEquals("speed successful!", ShadowToast.getTextOfLatestToast());
    }
}
