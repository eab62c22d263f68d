// Stand-in for Google Play services' OAuth scope, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.common.api;

public final class Scope
{
  public Scope(String scopeUri)
  {
  }
}
