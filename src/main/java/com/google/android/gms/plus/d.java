/*
 * Builds static API wiring once at class load. b and a are passed together into c, d and e are
 * OAuth scopes, and f through j are single shared instances created when the class loads.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.qz;
import com.google.android.gms.internal.ra;
import com.google.android.gms.internal.rb;
import com.google.android.gms.internal.rc;
import com.google.android.gms.internal.rd;

public final class d
{
  public static final com.google.android.gms.common.api.i<com.google.android.gms.plus.internal.g> a;
  static final com.google.android.gms.common.api.h<com.google.android.gms.plus.internal.g, f> b;
  public static final a<f> c;
  public static final Scope d;
  public static final Scope e;

  static
  {
    a = new com.google.android.gms.common.api.i<>();
    b = new e();
    // Needs b and a assigned first, which the order inside the static block guarantees.
    c = new a<>(b, a);
    d = new Scope("https://www.googleapis.com/auth/plus.login");
    e = new Scope("https://www.googleapis.com/auth/plus.me");
  }

  public static final b f = new rc();
  public static final c g = new rd();
  public static final a_2 h = new qz();
  public static final j i = new rb();
  public static final i j = new ra();
}
