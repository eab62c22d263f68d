// Stand-in for the Facebook SDK's Graph response.
package com.facebook;

public class ak {
    private final Exception error;

    ak(Exception error) {
        this.error = error;
    }

    /** The error, null when the request went through. */
    public Exception a() {
        return error;
    }
}
