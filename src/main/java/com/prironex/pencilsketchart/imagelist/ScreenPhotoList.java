/*
 * Shows the files in the directory from CacheDirectory.getDirectory() as a grid of thumbnails and
 * opens ScreenPhotoViewer for a chosen file. The path list is read in onCreate and read again in
 * every onResume, so files written while the screen was hidden appear on return. PhotoAdapter
 * reads the outer photoPaths field on each call, so replacing the list and notifying is enough to
 * refresh the grid. openPhoto indexes into that same list.
 */
package com.prironex.pencilsketchart.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.pencilsketchart.InterstitialLoader;
import com.prironex.pencilsketchart.util.CacheDirectory;
import com.prironex.pencilsketchartultimate.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenPhotoList extends Activity
{
  private GridView gridView;
  private ImageLoader imageLoader;
  private List<String> photoPaths;
  private PhotoAdapter photoAdapter;
  private LayoutInflater inflater;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.screen_photo_list);
    InterstitialLoader.loadInterstitial(this);
    this.gridView = findViewById(R.id.gridview_image);
    this.inflater = getLayoutInflater();
    this.imageLoader = ImageLoader.getInstance();
    this.photoPaths = loadPhotoPaths();
    this.photoAdapter = new PhotoAdapter();
    this.gridView.setAdapter(this.photoAdapter);
  }

  protected void onResume()
  {
    // This assigns a new list rather than changing the old one; the adapter still sees it because
    // it reads the field each time, not a copy.
    this.photoPaths = loadPhotoPaths();
    this.photoAdapter.notifyDataSetChanged();
    super.onResume();
  }

  private List<String> loadPhotoPaths() {
    List<String> photoPaths = new ArrayList<>();
    File cacheDir = CacheDirectory.getDirectory();
    if ((cacheDir != null) && (cacheDir.isDirectory())) {
      // Every entry is listed, subdirectories included, in whatever order listFiles returns, which
      // File does not guarantee.
      File[] listFile = cacheDir.listFiles();
      if ((listFile != null) && (listFile.length > 0)) {
        for (int j = 0; j < listFile.length; j++) {
          photoPaths.add(listFile[j].getPath());
        }
      }
    }
    return photoPaths;
  }

  final void openPhoto(int position)
  {
    Intent intent = new Intent(this, ScreenPhotoViewer.class);
    // position indexes the current photoPaths, so it must come from a grid built on that same
    // list.
    intent.putExtra("image_path", this.photoPaths.get(position));
    startActivity(intent);
  }

  class PhotoAdapter extends BaseAdapter
  {
    private PhotoAdapter()
    {
    }

    public int getCount()
    {
      return ScreenPhotoList.this.photoPaths.size();
    }

    public Object getItem(int position)
    {
      return ScreenPhotoList.this.photoPaths.get(position);
    }

    public long getItemId(int position)
    {
      return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null) {
        convertView = ScreenPhotoList.this.inflater.inflate(R.layout.grid_item_photo_viewer, null);
      }
      ImageView imageView = convertView.findViewById(R.id.imageview_grid_item);
      ScreenPhotoList.this.imageLoader.displayImage("file://" + ScreenPhotoList.this.photoPaths.get(position), imageView);
      imageView.setClickable(true);
      // A new listener carrying the current position is set on every bind, because recycled views
      // are reused for other positions.
      imageView.setOnClickListener(new PhotoClickListener(this, position));
      return convertView;
    }
  }
}
