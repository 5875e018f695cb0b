/*
 * Shows apps as rows with an icon, a name and a radio button, keeping at most one row selected.
 * The selected index is held in mSelectedPos. Tapping a row checks it at once, asks RecyclerView
 * to rebind the previously selected row with a payload so only its radio button refreshes, and
 * stores the new index. The tapped index is then posted on EventBus as a positionEvent and passed
 * to the listener set through setPostion.
 */
package com.ixvelix.cleaner;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvelix.cleaner.bean.BeanUninstallAPP;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UninstallAdapter extends RecyclerView.Adapter<UninstallAdapter.ViewHolder> {
    private static final String TAG = "UninstallAdapter";

    /**
     * NO_POSITION means no row is selected yet.
     */
    private int mSelectedPos = RecyclerView.NO_POSITION;

    public List<BeanUninstallAPP> data = null;
    public int myAdapterPosition;
    public UninstallAdapter(List<BeanUninstallAPP> data) {
        this.data = data;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public TextView mTextView;
        public RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.app_icon);
            mTextView = view.findViewById(R.id.app_name);
            radioButton = view.findViewById(R.id.radio_button);
            // The button ignores taps, so its checked state changes only through binding and the
            // row click listener, which keeps the single-selection rule in mSelectedPos.
            radioButton.setClickable(false);
        }
    }

    @Override
    public UninstallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout, parent, false);
        return new UninstallAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UninstallAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(final UninstallAdapter.ViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position,payloads);

        // An empty payload list means a full bind of text, icon and radio state. A non-empty list
        // comes from the notifyItemChanged(pos, 0) call below and refreshes only the radio button.
        if (payloads.isEmpty()) {
            holder.mTextView.setText(data.get(position).getAppName());
            holder.mImageView.setImageDrawable(data.get(position).getAppICON());
            holder.radioButton.setChecked(mSelectedPos == position);
        }else {
            holder.radioButton.setChecked(mSelectedPos == position);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already selected changes no state, but the event and
                // callback below still fire.
                if (mSelectedPos != position) {
                    holder.radioButton.setChecked(true);
                    if (mSelectedPos != RecyclerView.NO_POSITION) {
                        notifyItemChanged(mSelectedPos,0);//同布局单选按钮白点的出现与消失
                    }
                    // Set after queuing the rebind, which runs on a later layout pass and so
                    // already sees the new index. For example, with row 2 selected and row 5
                    // tapped, row 5 is checked at once, then row 2 rebinds, 2 == 5 is false, and
                    // it unchecks.
                    mSelectedPos = position;

                }

                EventBus.getDefault().post(new positionEvent(position));
                if (myPosition != null) {
                    myPosition.getpostion(position);
                }
                Log.d(TAG, "onBindViewHolder: 000000000==="+myAdapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null before the adapter is attached, or this throws.
        return data.size();
    }

    private Position myPosition;

    public void setPostion(Position myPostion){
        this.myPosition = myPostion;
    }

}
