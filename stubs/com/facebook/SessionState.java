// Stand-in for the Facebook SDK's session states.
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED;

    public boolean isClosed() {
        return this == CLOSED;
    }
}
