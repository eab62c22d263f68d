// Stand-in for the Facebook SDK's session states.
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED;

    /** Is closed. */
    public boolean b() {
        return this == CLOSED;
    }
}
