// Stand-in for the Google+ API options, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.plus;

public final class f
{
}
