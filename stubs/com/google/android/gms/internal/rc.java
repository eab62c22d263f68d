// Stand-in for a Google+ service implementation, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.internal;

public final class rc implements com.google.android.gms.plus.b
{
}
