/*
 * Checks ViewHelper's setX and setY by reading the translation out of the matrix that the view's
 * attached animation would apply on its next frame.
 */
package com.nineoldandroids.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;
import com.qualetix.casinoslotworld.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ViewHelperTest extends AppTest {

    final View view = new View(RuntimeEnvironment.getApplication());

    /** The view's transformation as the next frame would apply it: {translation x, translation y}. */
    float[] translation() {
        Transformation t = new Transformation();
        // Time 0 is enough here, because AnimatorProxy ignores the interpolated time.
        view.getAnimation().getTransformation(0, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        return new float[] { m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y] };
    }

    @Test
    public void setXAndSetYMoveTheViewFromItsLayoutPosition() {
        view.layout(10, 5, 60, 30);
        ViewHelper.setX(view, 120f);
        ViewHelper.setY(view, 40f);
        // The view is laid out with left 10 and top 5, so the translations are 120-10=110 and
        // 40-5=35.
        assertEquals(110f, translation()[0], 0f);
        assertEquals(35f, translation()[1], 0f);
    }

    @Test
    public void anotherAnimationOnTheViewGetsReplacedByAFreshTransform() {
        ViewHelper.setX(view, 50f);
        view.setAnimation(new AlphaAnimation(0f, 1f));
        // The AlphaAnimation replaces the proxy, so wrap installs a fresh proxy whose Y
        // translation, with top 0, becomes 20.
        ViewHelper.setY(view, 20f);
        assertEquals(20f, translation()[1], 0f);
    }
}
