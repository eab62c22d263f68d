// Stand-in for a Google+ service implementation, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.internal;

public final class rd implements com.google.android.gms.plus.c
{
}
