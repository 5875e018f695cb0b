/*
 * Displays battery temperature, voltage, technology and health from BATTERY_CHANGED broadcasts.
 * onStart registers a new BatteryBroadcast and hands it this fragment as its IBatteryType
 * callback. The receiver calls BatteryTypeChange with a map of readings, which are written into
 * four TextViews, and onStop unregisters it.
 */
package com.ixvelix.cleaner.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvelix.cleaner.R;
import com.ixvelix.cleaner.Util.BatteryBroadcast;

import java.util.Map;

public class FragmentBattery extends Fragment implements IBatteryType
{
    private BatteryBroadcast mBroadcastReceiver;

    private TextView temperatureText;

    private TextView technologyText;

    private TextView voltageText;

    private TextView healthText;

    private Map batteryMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_battery, container, false);

        // The views are bound here, before onStart registers the receiver, so the TextViews exist
        // by the time a callback can arrive.
        temperatureText = view.findViewById(R.id.temperature);
        technologyText = view.findViewById(R.id.cpu);
        voltageText = view.findViewById(R.id.voltage);
        healthText = view.findViewById(R.id.health);
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        mBroadcastReceiver = new BatteryBroadcast();
        // Registered on the application context, so onStop must unregister from that same
        // context.
        getActivity().getApplicationContext().registerReceiver(mBroadcastReceiver, intentFilter);
        mBroadcastReceiver.setBatteryType(this);
    }


    @Override
    public void onStop()
    {
        super.onStop();
        // Each onStart creates a new receiver, and this call removes that current instance, so
        // there is one registration per start.
        getActivity().getApplicationContext().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void BatteryTypeChange(Map map)
    {
        // Temperature and voltage are joined as they are, so a missing key prints "null";
        // technology and health call toString, which throws NullPointerException if their key is
        // absent.
        temperatureText.setText(map.get("temperature") + "℃" + "   ");
        voltageText.setText(map.get("voltage") + "mV" + "   ");
        // Upper-casing turns a value such as "li-ion" into "LI-ION".
        technologyText.setText(map.get("technology").toString().toUpperCase() + "   ");
        healthText.setText(map.get("health").toString().toUpperCase() + "   ");
    }
}
