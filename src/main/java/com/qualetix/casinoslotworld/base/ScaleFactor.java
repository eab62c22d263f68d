package com.qualetix.casinoslotworld.base;

/**
 * Screen size relative to the 800x480 design layout, per axis.
 */
public class ScaleFactor
{
  private final float scaleX;
  private final float scaleY;
  
  public ScaleFactor(float scaleX, float scaleY)
  {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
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
