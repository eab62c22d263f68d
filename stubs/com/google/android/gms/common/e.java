// Stand-in for Google Play services' connection-failed listener (Google+ sign-in).
package com.google.android.gms.common;

public interface e
{
  void a(ConnectionResult result);
}
