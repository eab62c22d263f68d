/*
 * Static helpers for theme images and screen scaling. initTheme picks a folder from themeFolders
 * by the saved map index, resets an out-of-range index to 0, and fills themeDirectory and
 * iconDirectory, so it must run before code reads those fields. Assets are decoded either whole or
 * downsampled by a power of two. getScale computes the ratio of the screen to an 800x480 layout
 * once and then reuses it.
 */
package com.qualetix.casinoslotworld.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.dalletia.egyptianslotsfree.shop.MapPreferences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThemeAssets
{
  public static String iconDirectory = null;
  /**
   * Computed on the first getScale call and reused for the rest of the process, even if the
   * display metrics later change.
   */
  private static ScaleFactor cachedScale = null;
  public static String[] themeFolders = { "drawable/venetian/", "drawable/treasure_island/", "drawable/circus_circus/", "drawable/monte_carlo/", "drawable/african_safari/", "drawable/oz_pokies/", "drawable/under_sea/", "drawable/roman_slots/", "drawable/egyptian/", "drawable/aztec/" };
  public static String themeDirectory = null;
  
  public static Bitmap decodeAsset(Activity activity, String path)
  {
    AssetManager assets = activity.getAssets();
    Bitmap bitmap;
    try
    {
      InputStream stream = assets.open(path);
      bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // Callers receive null when the asset cannot be opened or read.
      bitmap = null;
    }
    return bitmap;
  }
  
  public static Bitmap decodeSampledAsset(Activity activity, String path, int reqWidth, int reqHeight)
  {
    Bitmap bitmap = null;
    AssetManager assets = activity.getAssets();
    try
    {
      InputStream stream = assets.open(path);
      // Read only the bounds first to pick a sample size
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      bounds.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, bounds);
      stream.close();
      int height = bounds.outHeight;
      int width = bounds.outWidth;
      int sampleSize = 1;
      // Doubles the sample size while one more halving would still keep both dimensions at or
      // above the request. Example: a 1600x960 asset requested at 400x240 goes 1 → 2 → 4 and
      // stops, so it decodes at 400x240.
      for (;;)
      {
        int sampledWidth = width / sampleSize;
        int sampledHeight = height / sampleSize;
        if ((sampledWidth / 2 < reqWidth) || (sampledHeight / 2 < reqHeight)) {
          break;
        }
        sampleSize *= 2;
      }
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = sampleSize;
      // The bounds pass consumed and closed the first stream, so the asset is opened again for the
      // real decode.
      stream = assets.open(path);
      bitmap = BitmapFactory.decodeStream(stream, null, options);
      stream.close();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // Stays null if either open or decode step throws.
    return bitmap;
  }
  
  public static ScaleFactor getScale(Activity activity)
  {
    if (cachedScale == null)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int height = metrics.heightPixels;
      int width = metrics.widthPixels;
      // Scale relative to an 800x480 layout
      cachedScale = new ScaleFactor(width / 800.0F, height / 480.0F);
    }
    return cachedScale;
  }
  
  public static void initTheme(Context context)
  {
    MapPreferences preferences = MapPreferences.getInstance(context);
    int map = preferences.getCurrentMap();
    // Valid indexes are 0 through 9 for the ten folders. Example: a saved index of 10 or -1 is
    // reset to 0 and then read back.
    if ((map < 0) || (map > themeFolders.length - 1))
    {
      preferences.setCurrentMap(0);
      map = preferences.getCurrentMap();
    }
    iconDirectory = themeFolders[map] + "icons/";
    themeDirectory = themeFolders[map];
  }
}
