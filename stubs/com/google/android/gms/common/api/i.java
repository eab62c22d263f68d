// Stand-in for Google Play services' client key, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.common.api;

public final class i<C>
{
}
