// Stand-in for Google Play services' connection callbacks (Google+ sign-in).
package com.google.android.gms.common;

import android.os.Bundle;

public interface d
{
  void a(Bundle connectionHint);

  void b();
}
