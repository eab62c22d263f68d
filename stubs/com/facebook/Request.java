// Stand-in for the Facebook SDK's Graph request: nothing is sent; what went through is kept in posted.
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Request {
    /** Every request that went through, oldest first. */
    public static final List<Request> posted = new ArrayList<Request>();

    final Session session;
    public final String graphPath;
    public final Bundle params;
    public final HttpMethod method;
    final Callback callback;

    public Request(Session session, String graphPath, Bundle params, HttpMethod method, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.params = params;
        this.method = method;
        this.callback = callback;
    }

    /** Told how a request went. */
    public interface Callback {
        void onCompleted(Response response);
    }
}
