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

/**
 * Static helpers for theme paths, bitmap decoding and screen scale. All state is static and shared
 * by every caller.
 */
public class ThemeAssets
{
  public static String iconDirectory = null;
  private static ScaleFactor cachedScale = null;
  public static String[] themeFolders = { "drawable/venetian/", "drawable/treasure_island/", "drawable/circus_circus/", "drawable/monte_carlo/", "drawable/african_safari/", "drawable/oz_pokies/", "drawable/under_sea/", "drawable/roman_slots/", "drawable/egyptian/", "drawable/aztec/" };
  public static String themeDirectory = null;
  
  /**
   * Returns null when the asset cannot be opened.
   */
  public static Bitmap decodeAsset(Activity paramActivity, String paramString)
  {
    AssetManager localAssetManager = paramActivity.getAssets();
    Bitmap localBitmap;
    try
    {
      InputStream localInputStream = localAssetManager.open(paramString);
      localBitmap = BitmapFactory.decodeStream(localInputStream);
      localInputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      localBitmap = null;
    }
    return localBitmap;
  }
  
  /**
   * Requested width and height must be positive, or the sample-size loop has no normal stop.
   * Returns null on I/O errors.
   */
  public static Bitmap decodeSampledAsset(Activity paramActivity, String paramString, int paramInt1, int paramInt2)
  {
    Bitmap localBitmap = null;
    AssetManager localAssetManager = paramActivity.getAssets();
    try
    {
      InputStream localInputStream = localAssetManager.open(paramString);
      // Read only the bounds first to pick a sample size
      BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
      localOptions1.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(localInputStream, null, localOptions1);
      localInputStream.close();
      int i = localOptions1.outHeight;
      int j = localOptions1.outWidth;
      int k = 1;
      // Doubles the sample size while halving again would stay at or above the request. For
      // example, 1600x960 with 400x240 requested gives 4.
      for (;;)
      {
        int m = j / k;
        int n = i / k;
        if ((m / 2 < paramInt1) || (n / 2 < paramInt2)) {
          break;
        }
        k *= 2;
      }
      BitmapFactory.Options localOptions2 = new BitmapFactory.Options();
      localOptions2.inSampleSize = k;
      localInputStream = localAssetManager.open(paramString);
      localBitmap = BitmapFactory.decodeStream(localInputStream, null, localOptions2);
      localInputStream.close();
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return localBitmap;
  }
  
  public static ScaleFactor getScale(Activity paramActivity)
  {
    // Computed once from the first caller's display, then reused. For example, 1600x960 gives 2.0
    // by 2.0.
    if (cachedScale == null)
    {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      int i = localDisplayMetrics.heightPixels;
      int j = localDisplayMetrics.widthPixels;
      // Scale relative to an 800x480 layout
      cachedScale = new ScaleFactor(j / 800.0F, i / 480.0F);
    }
    return cachedScale;
  }
  
  public static void initTheme(Context paramContext)
  {
    MapPreferences localMapPreferences = MapPreferences.getInstance(paramContext);
    int i = localMapPreferences.getCurrentMap();
    // Valid indices run 0 to 9 for the ten folders. Anything else is reset to 0 and read back.
    if ((i < 0) || (i > -1 + themeFolders.length))
    {
      localMapPreferences.setCurrentMap(0);
      i = localMapPreferences.getCurrentMap();
    }
    // Both paths end with a slash, so callers can append file names directly.
    iconDirectory = themeFolders[i] + "icons/";
    themeDirectory = themeFolders[i];
  }
}
