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

public class Session {

    private static final String SAVED_USER = "com.facebook.Session.user";
    private static Session active;

    String applicationId;
    private SessionState state = SessionState.CREATED;
    private String userId;
    private final List<aw> callbacks = new ArrayList<aw>();

    public Session(Context context) {
    }

    public static Session j() {
        return active;
    }

    public static void a(Session session) {
        active = session;
    }

    /** Opens the active session, replacing it first when there is none or it is closed. */
    public static Session a(Activity activity, boolean allowLoginUI, aw callback) {
        if (active == null || active.b()) {
            active = new Session(activity);
        }
        if (allowLoginUI && !active.a()) {
            active.a(new OpenRequest(activity).b(callback));
        }
        return active;
    }

    public static void a(Session session, Bundle bundle) {
        if (session != null && session.a()) {
            bundle.putString(SAVED_USER, session.userId);
        }
    }

    /** A session saved while open comes back with its token loaded; none saved gives null. */
    public static Session a(Context context, Object tokenCache, aw callback, Bundle bundle) {
        String savedUser = bundle.getString(SAVED_USER);
        if (savedUser == null) {
            return null;
        }
        Session session = new Session(context);
        session.userId = savedUser;
        session.state = SessionState.CREATED_TOKEN_LOADED;
        session.a(callback);
        return session;
    }

    public void a(aw callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void b(aw callback) {
        callbacks.remove(callback);
    }

    public void a(OpenRequest request) {
        open(request);
    }

    public void b(OpenRequest request) {
        open(request);
    }

    /** Opens at once; the request's callback and the added callbacks are told later on the main thread. */
    private void open(final OpenRequest request) {
        state = SessionState.OPENED;
        if (userId == null) {
            userId = System.getProperty("facebook.user.id", "100000000000001");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<aw> told = new ArrayList<aw>();
                if (request.callback != null) {
                    told.add(request.callback);
                }
                for (aw callback : new ArrayList<aw>(callbacks)) {
                    if (!told.contains(callback)) {
                        told.add(callback);
                    }
                }
                for (aw callback : told) {
                    callback.a(Session.this, SessionState.OPENED, null);
                }
            }
        });
    }

    public boolean a() {
        return state == SessionState.OPENED;
    }

    public boolean b() {
        return state.b();
    }

    public SessionState c() {
        return state;
    }

    public String e() {
        return userId;
    }

    public void h() {
        state = SessionState.CLOSED;
    }

    public void i() {
        h();
        userId = null;
    }

    /** The stand-in starts no login screen, so no activity result is its own. */
    public void a(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static class OpenRequest {
        aw callback;
        List<String> permissions;
        SessionLoginBehavior loginBehavior;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest b(aw callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest b(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest b(SessionLoginBehavior loginBehavior) {
            this.loginBehavior = loginBehavior;
            return this;
        }
    }
}
