/*
 * Immutable event that pairs a list position with a down flag; both are set once in the
 * constructor and only read back.
 */
package com.jalterel.loan.eventbus;

public class ListStatusChangeEvent {

    private int position;

    private boolean isDown;

    public ListStatusChangeEvent(int position, boolean isDown) {
        this.position = position;
        this.isDown = isDown;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDown() {
        return isDown;
    }
}
