/*
 * Lists apps from UninstallAppUtil in a RecyclerView and uninstalls the one selected. The adapter
 * reports taps through the Position callback into myPosition. The button records that app's
 * package and starts its uninstall. A PACKAGE_REMOVED receiver, registered in onCreateView and
 * kept until onDestroyView, reloads the list once that package's removal is broadcast.
 */
package com.ixvelix.cleaner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvelix.cleaner.Position;
import com.ixvelix.cleaner.R;
import com.ixvelix.cleaner.UninstallAdapter;
import com.ixvelix.cleaner.Util.UninstallAppUtil;
import com.ixvelix.cleaner.bean.BeanUninstallAPP;

import java.util.ArrayList;
import java.util.List;

public class UninstallFragment extends Fragment implements Position
{
    private static final String TAG = "UninstallFragment";
    private Handler mHandler;
    private UninstallAdapter uninstallAdapter;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager manager;

    private Button uninstall_button;
    private UninstallReceiver mUninstallReceiver;

    /**
     * Starts empty, so the button handler returns early until the posted load replaces this list.
     */
    private List<BeanUninstallAPP> mData = new ArrayList<BeanUninstallAPP>();

    private UninstallAppUtil uninstallAppUtil;
    /**
     * Index into mData set by getpostion; it stays 0 until a row is reported, so the first app is
     * the default target.
     */
    public int myPosition;

    /**
     * Stays null until the button is pressed, and while it is null the receiver ignores every
     * removal.
     */
    private String uninstallPackage;

    public UninstallFragment()
    {
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_uninstall, container, false);

        // Registers with the activity; onDestroyView unregisters the same receiver from the same
        // activity.
        registerUninstallReceiver();
        uninstallAppUtil = new UninstallAppUtil(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        // The list loads in a posted Runnable after the view exists. A fresh adapter then replaces
        // the empty one and is linked back to this fragment so that selections reach getpostion.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mData = uninstallAppUtil.getUninstallApp(getContext());
                uninstallAdapter = new UninstallAdapter(mData);
                uninstallAdapter.setPostion(UninstallFragment.this);
                recyclerView.setAdapter(uninstallAdapter);
            }
        });


        uninstall_button = view.findViewById(R.id.uninstall_button);
        uninstall_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no app listed there is nothing to uninstall.
                if (mData.isEmpty())
                {
                    return;
                }
                // The package is recorded first so the receiver can match its removal.
                uninstallPackage = mData.get(myPosition).getPackageName();
                uninstallAppUtil.uninstallCheckApp(getContext(), mData.get(myPosition).getPackageName());
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        getActivity().unregisterReceiver(mUninstallReceiver);
    }

    /**
     * Sets an adapter over the still-empty mData and a vertical, non-reversed layout, so the
     * RecyclerView is usable before the load finishes.
     */
    private void initRecyclerView(View view)
    {
        recyclerView = view.findViewById(R.id.recyclerView);
        uninstallAdapter = new UninstallAdapter(mData);
        recyclerView.setAdapter(uninstallAdapter);

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 记录当前选中的位置
     *
     * @param position
     */
    @Override
    public void getpostion(int position)
    {
        // Called by the adapter once setPostion has linked it to this fragment; the button handler
        // reads the value as an index into mData.
        myPosition = position;
    }

    private void registerUninstallReceiver()
    {
        mUninstallReceiver = new UninstallReceiver();
        IntentFilter uninstallFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        // PACKAGE_REMOVED intents carry a "package:" data URI, and a filter without a data scheme
        // does not match intents that have data, so this line is what lets the broadcast through.
        uninstallFilter.addDataScheme("package");
        getActivity().registerReceiver(mUninstallReceiver, uninstallFilter);
    }

    /**
     * 卸载软件广播监听*******************************************************
     */
    private class UninstallReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (uninstallPackage != null)
            {
                // Recording com.example.app, for example, matches only the data string
                // "package:com.example.app"; removals of other packages leave the list unchanged.
                if (("package:" + uninstallPackage).equals(intent.getDataString()))
                {
                    mData = uninstallAppUtil.getUninstallApp(getContext());
                    // The new adapter has no row checked, so the target is the first app again.
                    myPosition = 0;
                    uninstallAdapter = new UninstallAdapter(mData);
                    uninstallAdapter.setPostion(UninstallFragment.this);
                    recyclerView.setAdapter(uninstallAdapter);
                }
            }

        }
    }
}
