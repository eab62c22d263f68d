package com.compat.view;

import android.view.View;

import com.b.viewtransform.animation.ViewTransformAnimation;

/**
 * View.setX/setY for platforms below API level 11: the position is applied as a translation
 * from the view's layout position.
 */
public final class ViewPositionCompat
{
	public static void setX( View view, float x )
	{
		ViewTransformAnimation.attachTo( view ).setTranslationX( x - view.getLeft() );
	}

	public static void setY( View view, float y )
	{
		ViewTransformAnimation.attachTo( view ).setTranslationY( y - view.getTop() );
	}
}
