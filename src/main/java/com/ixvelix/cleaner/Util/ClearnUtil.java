/*
 * Gathers device figures: free memory from ActivityManager, the count of running app processes,
 * the percentage of external storage in use, and overall CPU load from /proc/stat. The memory,
 * process and storage methods are independent and each takes a Context. speed walks the running
 * processes, logs them and shows a toast. The CPU methods are static and share one Status object:
 * getTotalCpuTime refreshes it, and getTotalCpuRate samples it twice, 360 ms apart.
 */
package com.ixvelix.cleaner.Util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixvelix.cleaner.bean.ProcessInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ClearnUtil implements IClearnUtil {

    private static final String TAG = "ClearnUtil";

    private Context context;
    private List<ProcessInfo> processInfoList;
    private ActivityManager mActivityManager = null;

    private int processedSum = 0;
    public ClearnUtil(Context context) {
        this.processInfoList = null;
        this.context = context;
    }

    /*
    * 查看当前内存信息(最新)
    * */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ArrayList<String> getCurrentMeminfo(Context context){
        MemoryInfo memoryInfo = new MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        String memorySize = "";

        //可用内存占总内存的百分比
        String percent=memoryInfo.availMem*100/memoryInfo.totalMem+"";

        //换算系数
        int Power=1024;
        // Both figures use integer division. For example, 1536 MB free of 4096 MB gives the
        // percent "37" (from 37.5) and the size string "1536MB/4096MB".
        memorySize = memoryInfo.availMem/Power/Power+"MB"+"/"+memoryInfo.totalMem/Power/Power+"MB";
        Log.d(TAG, "getCurrentMeminfo: avail"+memoryInfo.availMem + "total"+memoryInfo.totalMem);
        Log.d(TAG, "getCurrentMeminfo: avail"+memoryInfo.availMem/Power/Power);
        Log.d(TAG, "getCurrentMeminfo: total"+memoryInfo.totalMem/Power/Power);


        // Index 0 holds the free-memory percent and index 1 the size string.
        ArrayList<String> memList = new ArrayList<>();
        memList.add(percent);
        memList.add(memorySize);
        return memList;
    }

    /*
    * 查看RunningAppProcesses的数值
    *
    * */
    @Override
    public int getRunningAppProcessInfo(Context context) {
        //保存系统中所有进程信息
        this.processInfoList = new ArrayList<ProcessInfo>();
        //通过调用ActivityManager的getSystemService()来获取系统正在运行的进程列表，
        //该值不会返回已停止的进程(运行完就停止的进程)
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Also resets processInfoList to an empty list and keeps the ActivityManager in a field,
        // but only the process count is returned.
        return mActivityManager.getRunningAppProcesses().size();
    }
   /*
   * 查看SD卡的存储占用
   *
   * */
    @Override
    public String getStorageUsed(Context context){
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //获取sd卡路径
        File sdcardDir = Environment.getExternalStorageDirectory();
        long maxSize = sdcardDir.getTotalSpace();//sdcardDir.getTotalSpace() 获得内存总空间
        long avaSize = sdcardDir.getUsableSpace(); //获得可用空间

        // Used percent is derived from the truncated free share. For example, 16 GB free of 64 GB
        // gives 100 - 25 = 75, and a 33.3% free share gives 100 - 33 = 67.
        long usedSize = 100-(avaSize*100)/(maxSize);
        return ""+usedSize;
    }

   /*
   * 加速指定进程的数值
   *
   * */
    @Override
    public void speed(Context context){

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // Each process is only logged with its pid, name, importance and package count. The toast
        // after the loop shows even when the list is null.
        if (processInfos != null) {
            for (int i = 0; i < processInfos.size(); i++) {
                RunningAppProcessInfo appProcess = processInfos.get(i);
                Log.v(TAG, "pid: " + appProcess.pid);
                Log.v(TAG, "processName: " + appProcess.processName);
                Log.v(TAG, "importance: " + appProcess.importance);

                String packageNameTemp[] = appProcess.pkgList;
                Log.v(TAG, "pkgList.length: " + packageNameTemp.length);
                // 重要性低于 IMPORTANCE_VISIBLE 的进程(数值越大越不重要)
                if (appProcess.importance > RunningAppProcessInfo.IMPORTANCE_VISIBLE) {

                    for (int j = 0; j <packageNameTemp.length;j++) {
                    }
                }
                Log.v(TAG, "pkgList.length: after" + packageNameTemp.length);


            }
        }
        Toast.makeText(context,"speed successful!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Holds cumulative CPU time counters from /proc/stat in clock ticks, and getTotalTime sums the
     * seven fields read.
     */
    static class Status
    {
        public long usertime;
        public long nicetime;
        public long systemtime;
        public long idletime;
        public long iowaittime;
        public long irqtime;
        public long softirqtime;
        public long getTotalTime()
        {
            return (usertime+nicetime+systemtime+idletime+iowaittime+irqtime+softirqtime);
        }
    }
    /**
     * Shared by both CPU methods and overwritten on every getTotalCpuTime call, so reading
     * idletime right after a call gives that sample's idle time.
     */
    static  Status status = new Status();

    public static long getTotalCpuTime(){
        String[] cpuInfos = null;
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")),1000); //获取系统总CPU使用时间
            String load = reader.readLine();
            reader.close();
            // The first line reads "cpu  user nice system idle iowait irq softirq ..." with two
            // spaces after "cpu". Splitting on one space therefore leaves an empty token at index
            // 1, so the counters start at index 2. For example, "cpu  100 5 50 800 10 2 3" totals
            // 970.
            cpuInfos = load.split(" ");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        // If the read fails, the method returns 0 and status keeps its previous values.
        if(cpuInfos == null)
            return 0;

        status.usertime = Long.parseLong(cpuInfos[2]);
        status.nicetime = Long.parseLong(cpuInfos[3]);
        status.systemtime = Long.parseLong(cpuInfos[4]);
        status.idletime = Long.parseLong(cpuInfos[5]);
        status.iowaittime= Long.parseLong(cpuInfos[6]);
        status.irqtime= Long.parseLong(cpuInfos[7]);
        status.softirqtime= Long.parseLong(cpuInfos[8]);
        return status.getTotalTime();
    }
    public static float getTotalCpuRate()
    {
        // Busy time is the total minus idle, taken from status right after each sample. For
        // example, totals 970 then 1070 with idle 800 then 860 give busy 170 then 210, so the rate
        // is 100*40/100 = 40%.
        float beforeTime = getTotalCpuTime();
        float beforeCpuTime = beforeTime-status.idletime;// 系统CPU非空闲时间
        try {
            // Blocks the calling thread for 360 ms between the two samples.
            Thread.sleep(360);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        float afterTime = getTotalCpuTime();
        float afterCpuTime = afterTime-status.idletime;
        return 100.0f*(afterCpuTime - beforeCpuTime)/(afterTime-beforeTime);
    }
}
