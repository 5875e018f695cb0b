/*
 * Turns each battery-changed broadcast into a map of readable strings and hands it to the
 * IBatteryType listener set through setBatteryType. onReceive reads the battery extras and maps
 * the status, health and plug codes to words with three switches. It then packs every value into
 * one map. If no listener is set, the map is built and dropped. Broadcasts with any other action
 * are ignored.
 */
package com.ixvelix.cleaner.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.ixvelix.cleaner.fragment.IBatteryType;

import java.util.HashMap;
import java.util.Map;

public class BatteryBroadcast extends BroadcastReceiver{
    protected static final int MSG_REFRESH_UI = 1000;


    @Override
    public void onReceive(Context context, Intent intent) {
        int status = 0;
        int health = 0;
        boolean present=false;   //电池是否安装
        int level = 0;
        int scale = 0;
        int icon_small = 0;
        int plugged = 0;
        int voltage = 0;
        String technology = null;
        String statusString = "";
        String healthString = "";
        String acString = "";
        // Every extra is read with a default of 0, or false for present, so a missing value still
        // reaches the map, for example as "0" or "0.0".
        if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)){
            //状态
            status=intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            //健康状况
            health=intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            //电池是否安装
            present=intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            //电池电量等级
            level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            //电池电量最大值
            scale=intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            //电池徽标
            icon_small=intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
            //充电方式
            plugged=intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            //电池当前电压
            voltage=intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            //电池当前温度
            // The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            float temperature_float = (float)(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)*0.1);
            //电池种类
            technology=intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            // Status codes not listed here leave statusString empty, so the map holds "" for them.
            switch(status){
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    statusString="unknown";
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusString="charging";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    statusString="discharging";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    statusString="not charging";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusString="full";
                    break;
            }

            // Health codes map the same way, and codes not listed, such as BATTERY_HEALTH_COLD,
            // leave healthString as "".
            switch(health){
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    healthString="unknown";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthString="good";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthString="overheat";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthString="dead";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthString="voltage";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthString="unspecified failure";
                    break;
            }

            // Only AC and USB are named, so 0 (running on battery) and any other plug type give an
            // empty string.
            switch(plugged){
                case BatteryManager.BATTERY_PLUGGED_AC:
                    acString="plugged ac";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    acString="plugged usb";
                    break;
            }

            // Every value is a string. "technology" is null when the extra is absent.
            Map map = new HashMap();
            map.put("status", statusString);
            map.put("health", healthString);
            map.put("present", String.valueOf(present));
            // level is relative to scale, so level 45 with scale 100 means 45 percent. Both are
            // passed on raw rather than as a percentage.
            map.put("level", String.valueOf(level));
            map.put("scale", String.valueOf(scale));
            map.put("icon_small", String.valueOf(icon_small));
            map.put("plugged", acString);
            map.put("voltage", String.valueOf(voltage));
            map.put("temperature", String.valueOf(temperature_float));
            map.put("technology", technology);
            // The listener is called synchronously inside onReceive with the finished map.
            if (iBatteryType != null) {
                iBatteryType.BatteryTypeChange(map);
            }
        }
    }
    private IBatteryType iBatteryType;

    /**
     * Replaces any earlier listener, and passing null stops the map from being delivered.
     */
    public void setBatteryType(IBatteryType batteryType) {
        this.iBatteryType = batteryType;
    }
}
