/*
 * Forwards each deprecated method to one call on the wrapped internal client a, returning its
 * result where there is one; no other state is kept.
 */
package com.google.android.gms.plus;

import com.google.android.gms.plus.a.b.a;

@Deprecated
public class g implements com.google.android.gms.common.c
{
  final com.google.android.gms.plus.internal.g a;

  g(com.google.android.gms.plus.internal.g client)
  {
    this.a = client;
  }

  @Deprecated
  public a a()
  {
    return this.a.n();
  }

  @Deprecated
  public void b()
  {
    this.a.o();
  }

  @Deprecated
  public void c()
  {
    this.a.a();
  }

  @Deprecated
  public boolean d()
  {
    return this.a.c();
  }

  @Deprecated
  public boolean e()
  {
    return this.a.i();
  }

  @Deprecated
  public void f()
  {
    this.a.b();
  }
}
