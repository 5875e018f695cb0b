/*
 * Shows RAM, storage and CPU usage as three circular progress gauges, each with a text label. The
 * constructor creates a Handler, and onCreateView builds the ClearnUtil that reads the figures.
 * onViewCreated binds the views and posts one Runnable that reads and displays the values once;
 * nothing refreshes them afterwards.
 */
package com.ixvelix.cleaner.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.littlejie.circleprogress.CircleProgress;
import com.ixvelix.cleaner.CenterTextView;
import com.ixvelix.cleaner.R;
import com.ixvelix.cleaner.Util.ClearnUtil;

import java.util.ArrayList;

public class ClearnFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = "ClearnFragment";

    private CircleProgress mRamProgress;
    private CircleProgress mRomProgress;
    private CircleProgress mCpuProgress;

    private Handler mHandler;
    private ClearnUtil clearnUtil;
    private String ramSize;

    private CenterTextView mCpu;
    private CenterTextView mRam;
    private CenterTextView mRom;

    public ClearnFragment()
    {
        // Handler() binds to the looper of the thread that constructs the fragment, so the
        // Runnable posted later runs on that thread.
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_clean, container, false);

        clearnUtil = new ClearnUtil(getContext());
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mRamProgress = view.findViewById(R.id.ram);
        mRomProgress = view.findViewById(R.id.rom);
        mCpuProgress = view.findViewById(R.id.cpu);
        // The gauges start at zero and stay empty until the posted Runnable fills them.
        mRamProgress.setValue(0);
        mRomProgress.setValue(0);
        mCpuProgress.setValue(0);

        mCpu = view.findViewById(R.id.tv_temp);
        mRam = view.findViewById(R.id.tv_ram);
        mRom = view.findViewById(R.id.tv_rom);

        // Posting defers the reads until the current message finishes, so onViewCreated returns
        // before ClearnUtil is queried.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<String> ram = clearnUtil.getCurrentMeminfo(getContext());
                // Index 0 is used as a whole-number percentage and index 1 as the total size text;
                // Integer.valueOf below throws NumberFormatException if index 0 is not a whole
                // number.
                String ramUsed = ram.get(0);
                ramSize = ram.get(1);
                float cpu = ClearnUtil.getTotalCpuRate();
                String rom = clearnUtil.getStorageUsed(getContext());

                Log.d(TAG, "onViewCreated: RAM" + ramUsed);
                Log.d(TAG, "onViewCreated: CPU" + rom);
                Log.d(TAG, "onViewCreated: CPU" + cpu);

                mRamProgress.setMaxValue(100);
                mRamProgress.setValue(Integer.valueOf(ramUsed));

                mRomProgress.setMaxValue(100);
                mRomProgress.setValue(Integer.valueOf(rom));

                mCpuProgress.setMaxValue(100);
                // Math.round turns the float rate into an int: 37.6 becomes 38, and the label then
                // reads "38%" with "CPU" on the next line.
                mCpuProgress.setValue(Math.round(cpu));

                mRom.setText(Integer.valueOf(rom) + "%" + "\nROM");
                mRam.setText(Integer.valueOf(ramUsed) + "%" + "\n" + ramSize + "\nRAM");
                mCpu.setText(Math.round(cpu) + "%" + "\nCPU");
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        }
    }
}
