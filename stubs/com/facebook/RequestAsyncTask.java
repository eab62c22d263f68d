// Stand-in for the Facebook SDK's Graph request task: runs the request later on the main thread, offline.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {
    private final Request request;

    public RequestAsyncTask(Request request) {
        this.request = request;
    }

    /** Goes through while the request's session is open, otherwise answers an error. */
    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                if (request.session != null && request.session.isOpened()) {
                    Request.posted.add(request);
                } else {
                    error = new Exception("The session is not open.");
                }
                request.callback.onCompleted(new Response(error));
            }
        });
    }
}
