// Stand-in for the Facebook SDK's Session (sign-in): kept in memory, nothing is sent anywhere.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state and account id in memory; opening goes straight to OPENED and tells the
 * callbacks later on the main thread, where the SDK first passes through OPENING.
 */
public class Session {

    private static final String SAVED_USER = "com.facebook.Session.user";
    private static Session active;

    String applicationId;
    private SessionState state = SessionState.CREATED;
    private String userId;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    /** Opens the active session, replacing it first when there is none or it is closed. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (active == null || active.isClosed()) {
            active = new Session(activity);
        }
        // Without login UI this stub never opens, not even a session with its token loaded, and it
        // returns the session unopened, where the SDK opens a token-loaded session and otherwise
        // returns null.
        if (allowLoginUI && !active.isOpened()) {
            active.openForRead(new OpenRequest(activity).setCallback(callback));
        }
        return active;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && session.isOpened()) {
            bundle.putString(SAVED_USER, session.userId);
        }
    }

    /** A session saved while open comes back with its token loaded; none saved gives null. */
    public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle bundle) {
        String savedUser = bundle.getString(SAVED_USER);
        if (savedUser == null) {
            return null;
        }
        Session session = new Session(context);
        session.userId = savedUser;
        session.state = SessionState.CREATED_TOKEN_LOADED;
        session.addCallback(callback);
        return session;
    }

    public void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public void openForRead(OpenRequest request) {
        open(request);
    }

    public void openForPublish(OpenRequest request) {
        open(request);
    }

    /** Opens at once; the request's callback and the added callbacks are told later on the main thread. */
    private void open(final OpenRequest request) {
        // No state check here, so reopening an opened session goes through, where the SDK throws.
        state = SessionState.OPENED;
        if (userId == null) {
            userId = System.getProperty("facebook.user.id", "100000000000001");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<StatusCallback> told = new ArrayList<StatusCallback>();
                if (request.callback != null) {
                    told.add(request.callback);
                }
                for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
                    if (!told.contains(callback)) {
                        told.add(callback);
                    }
                }
                for (StatusCallback callback : told) {
                    callback.call(Session.this, SessionState.OPENED, null);
                }
            }
        });
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public SessionState getState() {
        return state;
    }

    /** The stand-in's token is the signed-in account's id. */
    public String getAccessToken() {
        return userId;
    }

    public void close() {
        // No callback is told of the close, unlike the SDK.
        state = SessionState.CLOSED;
    }

    public void closeAndClearTokenInformation() {
        close();
        userId = null;
    }

    /** The stand-in starts no login screen, so no activity result is its own. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static class OpenRequest {
        StatusCallback callback;
        List<String> permissions;
        SessionLoginBehavior loginBehavior;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
            this.loginBehavior = loginBehavior;
            return this;
        }
    }

    /** Told of each change of a session's state. */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** Builds a session for an application id. */
    public static class Builder {
        private final Session session;

        public Builder(Context context) {
            session = new Session(context);
        }

        public Builder setApplicationId(String applicationId) {
            session.applicationId = applicationId;
            return this;
        }

        public Session build() {
            return session;
        }
    }
}
