/*
 * Configures the process-wide ImageLoader when the application starts. It sets memory and disk
 * caching, a gallery placeholder while loading, EXIF-aware orientation, exact scaling and RGB_565
 * bitmaps, backed by a weak-reference memory cache.
 */
package com.prironex.pencilsketchart.imagelist;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Sets up the shared image loader once per process, before any activity uses ImageLoader.getInstance().
 */
public class Initialize extends Application
{
  public void onCreate()
  {
    try
    {
      String ext_stor_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
      File cacheDir = new File(ext_stor_dir);
      // Creates the hidden folder under external storage when it does not already exist.
      cacheDir.mkdirs();
      StorageUtils.getOwnCacheDirectory(getBaseContext(), ext_stor_dir);

      // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, which halves bitmap
      // memory.
      DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(android.R.drawable.ic_menu_gallery).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache()).build();

      ImageLoader.getInstance().init(config);
    }
    catch (Exception e) {
    }
    // Any exception above skips init, but super.onCreate still runs, so the app starts with the
    // loader unconfigured.
    super.onCreate();
  }
}
