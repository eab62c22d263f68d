package com.qualetix.casinoslotworld.base;

/**
 * Screen size relative to the 800x480 design layout, per axis.
 */
public class ScaleFactor
{
  private final float scaleX;
  private final float scaleY;
  
  public ScaleFactor(float paramFloat1, float paramFloat2)
  {
    this.scaleX = paramFloat1;
    this.scaleY = paramFloat2;
  }
  
  public float getScaleX()
  {
    return this.scaleX;
  }
  
  public float getScaleY()
  {
    return this.scaleY;
  }
}
