// Stand-in for the Facebook SDK's Graph response.
package com.facebook;

public class Response {
    private final Exception error;

    Response(Exception error) {
        this.error = error;
    }

    /** The error, null when the request went through. */
    public Exception getError() {
        return error;
    }
}
