// Stand-in for the Facebook SDK's session builder.
package com.facebook;

import android.content.Context;

public class au {
    private final Session session;

    public au(Context context) {
        session = new Session(context);
    }

    public au a(String applicationId) {
        session.applicationId = applicationId;
        return this;
    }

    public Session a() {
        return session;
    }
}
