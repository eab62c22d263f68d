// Stand-in for the Facebook SDK's session status callback.
package com.facebook;

public interface aw {
    void a(Session session, SessionState state, Exception exception);
}
