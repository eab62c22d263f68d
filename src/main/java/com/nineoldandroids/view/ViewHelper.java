package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * View.setX/setY for platforms below API level 11: the position is applied as a translation
 * from the view's layout position.
 */
public final class ViewHelper
{
	public static void setX( View view, float x )
	{
		AnimatorProxy.wrap( view ).setTranslationX( x - view.getLeft() );
	}

	public static void setY( View view, float y )
	{
		AnimatorProxy.wrap( view ).setTranslationY( y - view.getTop() );
	}
}
