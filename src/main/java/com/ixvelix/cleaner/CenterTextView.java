/*
 * Shows its text centred both across and down within its bounds, by setting the gravity once when
 * a layout inflates it.
 */
package com.ixvelix.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose lines stand centred.
 */
public class CenterTextView extends TextView
{
    public CenterTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
