// Stand-in for Google Play services' API descriptor, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.common.api;

public final class a<O>
{
  public a(h<?, O> builder, i<?> key)
  {
  }
}
