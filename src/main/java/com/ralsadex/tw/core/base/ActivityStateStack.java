/*
 * Holds the newest state at index 0 and the two before it at indexes 1 and 2, copying the old
 * order into a reused backup array on each push so the slots can be rebuilt without allocating.
 */
package com.ralsadex.tw.core.base;

/**
 * Keeps the three most recent {@link TActivityState}s, newest first, and
 * recycles a state once it falls out of the stack.
 */
public final class ActivityStateStack {
    private TActivityState[] states = new TActivityState[3];
    private TActivityState[] backup = new TActivityState[3];

    /**
     * Pushing the current top does nothing. Pushing B onto [A,B,C] gives [B,A,C] with nothing
     * recycled, while pushing D gives [D,A,B] and recycles C.
     */
    public void push(TActivityState newState) {
        TActivityState states[] = this.states;
        TActivityState backup[] = this.backup;
        if (states[0] == newState)
            return;
        for (int i = 0; i < 3; ++i)
            backup[i] = states[i];
        states[0] = newState;
        states[1] = backup[0];
        if (backup[1] == newState)
            states[2] = backup[2];
        else {
            states[2] = backup[1];
            if (backup[2] != null && backup[2] != newState)
                backup[2].onRecycle();
        }
    }

    /**
     * Recycles and drops only the two older entries; the top state stays.
     */
    public void clear() {
        TActivityState states[] = this.states;
        if (states[1] != null) {
            states[1].onRecycle();
            states[1] = null;
        }
        if (states[2] != null) {
            states[2].onRecycle();
            states[2] = null;
        }
    }
}
