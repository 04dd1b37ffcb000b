package com.prironex.pencilsketchart.imagelist;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.a.a.a.b.a.c;
import com.a.a.b.a.d;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.c.f;

import java.io.File;

/**
 * Sets up the shared image loader once per process, before any activity uses d_2.a().
 */
public class Initialize extends Application
{
  public void onCreate()
  {
    try
    {
      String ext_stor_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
      File cacheDir = new File(ext_stor_dir);
      cacheDir.mkdirs();
      // The hidden cache folder is created first so the loader setup below can use it.
      f.b(getBaseContext(), ext_stor_dir);

      c_2 defaultOptions = new c_2.a().b(true).a(d.EXACTLY).a(android.R.drawable.ic_menu_gallery).a(true).c(true).a(Bitmap.Config.RGB_565).a();

      e_2 config = new e_2.a(getBaseContext()).a(defaultOptions).a(new c()).a();

      d_2.a().a(config);
    }
    catch (Exception e) {
    }
    super.onCreate();
  }
}
