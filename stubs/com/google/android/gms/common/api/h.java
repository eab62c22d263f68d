// Stand-in for Google Play services' client builder type, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.common.api;

public interface h<C, O>
{
}
