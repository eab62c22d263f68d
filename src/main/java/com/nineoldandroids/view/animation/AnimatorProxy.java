/*
 * Emulates view translation on platforms whose API level is below 11 by attaching a zero-length,
 * fill-after Animation that reapplies a stored transform on every draw. wrap returns the one proxy
 * bound to a view, and the setters store new values and invalidate the parent. applyTransformation
 * hands the current matrix and alpha to the framework. Each setter must capture the old bounds
 * through refreshBounds before changing its field, so that invalidateParent can redraw the union
 * of old and new areas.
 */
package com.nineoldandroids.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AnimatorProxy extends Animation
{
	/**
	 * Build.VERSION.SDK is the API level as a string, so this parses it and compares it with 11.
	 */
	public static final boolean NEEDS_PROXY = Integer.valueOf( Build.VERSION.SDK ) < 11;

	/**
	 * The map holds views only weakly, and each proxy holds its view only through viewRef, so the
	 * cache does not keep detached views alive.
	 */
	private static final WeakHashMap<View, AnimatorProxy> animators = new WeakHashMap<View, AnimatorProxy>();

	private final Camera camera = new Camera();
	private final WeakReference<View> viewRef;

	private float pivotX, pivotY;
	private boolean hasPivot;
	private float alpha = 1, scaleX = 1, scaleY = 1, rotationX, rotationY, rotationZ, translationX, translationY;
	private final RectF bounds = new RectF(), tempBounds = new RectF();
	private final Matrix matrix = new Matrix();

	/**
	 * A cached proxy is reused only while it is still the view's current animation; if anything
	 * replaced it, a fresh proxy is created, attached and cached.
	 */
	public static AnimatorProxy wrap( View view )
	{
		AnimatorProxy animator = animators.get( view );
		if( animator == null || animator != view.getAnimation() )
		{
			animator = new AnimatorProxy( view );
			animators.put( view, animator );
		}
		return animator;
	}

	private AnimatorProxy( View view )
	{
		// Zero duration plus fill-after makes the animation end at once but keep applying its
		// transformation on every later draw.
		setDuration( 0 );
		setFillAfter( true );
		view.setAnimation( this );
		viewRef = new WeakReference<View>( view );
	}

	private void refreshBounds()
	{
		View view = viewRef.get();
		if( view != null )
		{
			computeBounds( bounds, view );
		}
	}

	/**
	 * The union of the new and the previously captured bounds is redrawn; for example,
	 * translationX from 0 to 30 on a 100x50 view at (10,20) unions (10,20,110,70) with
	 * (40,20,140,70) into (10,20,140,70).
	 */
	private void invalidateParent()
	{
		View view = viewRef.get();
		if( view != null && view.getParent() != null )
		{
			computeBounds( tempBounds, view );
			tempBounds.union( bounds );

			View parent = (View)view.getParent();
			// Rounding left and top down and right and bottom up widens the dirty rectangle to
			// cover partly touched pixels, e.g. 10.4 becomes 10 and 139.6 becomes 140.
			int left = (int)Math.floor( tempBounds.left );
			int top = (int)Math.floor( tempBounds.top );
			int right = (int)Math.ceil( tempBounds.right );
			int bottom = (int)Math.ceil( tempBounds.bottom );

			parent.invalidate( left, top, right, bottom );
		}
	}

	public void setTranslationX( float translationX )
	{
		if( this.translationX != translationX )
		{
			refreshBounds();
			this.translationX = translationX;
			invalidateParent();
		}
	}

	public void setTranslationY( float translationY )
	{
		if( this.translationY != translationY )
		{
			refreshBounds();
			this.translationY = translationY;
			invalidateParent();
		}
	}

	/**
	 * Builds rotation about the pivot, then scale about the pivot, then translation last so it is
	 * not scaled; without an explicit pivot, the view's centre is used.
	 */
	private void applyMatrix( Matrix matrix, View view )
	{
		float w = view.getWidth();
		float h = view.getHeight();
		float pivotX = this.hasPivot ? this.pivotX : w / 2.0f;
		float pivotY = this.hasPivot ? this.pivotY : h / 2.0f;
		float rotationX = this.rotationX;
		float rotationY = this.rotationY;
		float rotationZ = this.rotationZ;

		if( rotationX != 0 || rotationY != 0 || rotationZ != 0 )
		{
			Camera camera = this.camera;
			camera.save();
			camera.rotateX( rotationX );
			camera.rotateY( rotationY );
			camera.rotateZ( -rotationZ );
			camera.getMatrix( matrix );
			camera.restore();
			// Moving the pivot to the origin before the camera rotation and back afterwards makes
			// the rotation turn about the pivot.
			matrix.preTranslate( -pivotX, -pivotY );
			matrix.postTranslate( pivotX, pivotY );
		}

		float scaleX = this.scaleX;
		float scaleY = this.scaleY;
		if( scaleX != 1 || scaleY != 1 )
		{
			matrix.postScale( scaleX, scaleY );
			// postScale scales about the origin, so this shift puts the pivot back; with w 100,
			// pivotX 50 and scaleX 2 the shift is -50, and x 50 maps to 100 - 50 = 50.
			matrix.postTranslate( -( pivotX / w ) * ( w * scaleX - w ), -( pivotY / h ) * ( h * scaleY - h ) );
		}
		matrix.postTranslate( translationX, translationY );
	}

	@Override
	protected void applyTransformation( float interpolatedTime, Transformation t )
	{
		View view = viewRef.get();
		if( view != null )
		{
			t.setAlpha( alpha );
			applyMatrix( t.getMatrix(), view );
		}
	}

	/**
	 * Reuses the shared matrix field, resetting it first, and converts the transformed local
	 * rectangle into parent coordinates via the view's left and top.
	 */
	private void computeBounds( RectF bounds, View view )
	{
		bounds.set( 0, 0, view.getWidth(), view.getHeight() );
		Matrix m = matrix;
		m.reset();
		applyMatrix( m, view );
		m.mapRect( bounds );
		bounds.offset( view.getLeft(), view.getTop() );
		// Keeps left at or below right and top at or below bottom, in case the mapping flipped the
		// rectangle.
		if( bounds.right < bounds.left )
		{
			final float f = bounds.right;
			bounds.right = bounds.left;
			bounds.left = f;
		}
		if( bounds.bottom < bounds.top )
		{
			final float f = bounds.top;
			bounds.top = bounds.bottom;
			bounds.bottom = f;
		}
	}

}
