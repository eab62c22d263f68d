// Stand-in for a Google+ service interface, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.plus;

public interface i
{
}
