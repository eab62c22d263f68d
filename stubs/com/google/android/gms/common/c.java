// Stand-in for Google Play services' client interface (Google+ sign-in).
package com.google.android.gms.common;

public interface c
{
}
