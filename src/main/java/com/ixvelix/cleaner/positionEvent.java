/*
 * Carries a tapped row's adapter position as an EventBus message.
 */
package com.ixvelix.cleaner;

public class positionEvent {

    private int mMsg;
    public positionEvent(int msg) {
        this.mMsg = msg;
    }
    public int getMsg()
    {
        return mMsg;
    }
}
