/*
 * Sets a view's horizontal or vertical translation by calling the platform View translation
 * setters directly.
 */
package com.nineoldandroids.view;

import android.view.View;

final class ViewTranslations
{
	static void translateX( View view, float translationX )
	{
		view.setTranslationX( translationX );
	}

	static void translateY( View view, float translationY )
	{
		view.setTranslationY( translationY );
	}
}
