// Stand-in for the Google+ sign-in button: a plain Button with a word on it.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button
{
  public SignInButton(Context context)
  {
    this(context, null);
  }

  public SignInButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setText("Sign in");
  }

  public void setSize(int size)
  {
    setText(size == 0 ? "Sign in" : "Sign in with Google");
  }
}
