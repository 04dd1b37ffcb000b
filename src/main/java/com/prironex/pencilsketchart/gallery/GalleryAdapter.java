/*
 * Supplies the picker grid with one cell per ImageItem and loads each thumbnail from the item's
 * file path through the shared ImageLoader. Selection lives on the ImageItem objects themselves.
 * toggleSelection flips an item's flag and updates the tapped cell's mark, and getSelectedItems
 * collects the flagged items in list order. setMultiSelect must be called before the grid first
 * asks for views, because a mark's visibility is fixed when its cell is inflated.
 */
package com.prironex.pencilsketchart.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.pencilsketchartultimate.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
  /**
   * The adapter keeps its own list, and setItems copies entries into it rather than holding the
   * caller's list.
   */
  private ArrayList<ImageItem> items = new ArrayList<>();
  private LayoutInflater inflater;
  private boolean multiSelect;
  ImageLoader imageLoader;

  @Override
  public Object getItem(int i) {
    return getItemAt(i);
  }

  public static class ViewHolder {
    ImageView thumbnail;
    ImageView selectedMark;
  }

  public GalleryAdapter(Context context, ImageLoader imageLoader) {
    this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.imageLoader = imageLoader;
  }

  public int getCount() {
    return this.items.size();
  }

  public ImageItem getItemAt(int position) {
    return this.items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public void setMultiSelect(boolean multiSelect) {
    this.multiSelect = multiSelect;
  }

  /**
   * Returns the same ImageItem objects, not copies, in adapter order, or an empty list when
   * nothing is flagged.
   */
  public ArrayList<ImageItem> getSelectedItems() {
    ArrayList<ImageItem> newItems = new ArrayList<>();

    for (int i = 0; i < this.items.size(); i++) {
      if (this.items.get(i).selected) {
        newItems.add(this.items.get(i));
      }
    }
    return newItems;
  }

  /**
   * A null argument makes addAll throw after clear has already run; the exception is caught, so
   * the grid ends up empty, and the grid is notified in every case.
   */
  public void setItems(ArrayList<ImageItem> newItems) {
    try {
      this.items.clear();
      this.items.addAll(newItems);
    } catch (Exception e) {
      e.printStackTrace();
    }
    notifyDataSetChanged();
  }

  public void toggleSelection(View v, int position) {
    if (this.items.get(position).selected) {
      this.items.get(position).selected = false;
    } else {
      this.items.get(position).selected = true;
    }
    // v must be a cell built by getView, because only those cells carry a ViewHolder as their tag.
    ViewHolder holder = (ViewHolder)v.getTag();
    holder.selectedMark.setSelected(this.items.get(position).selected);
  }

  public View getView(int position, View view, ViewGroup parent)
  {
    ViewHolder holder;

    if (view == null)
    {
      view = this.inflater.inflate(R.layout.view_gallery_item, null);
      holder = new ViewHolder();
      holder.thumbnail = view.findViewById(R.id.imgQueue);
      holder.selectedMark = view.findViewById(R.id.imgQueueMultiSelected);
      view.setTag(holder);
      // Visibility is decided only at inflation, so a recycled cell keeps whatever mode was set
      // when it was created.
      if (this.multiSelect)
        holder.selectedMark.setVisibility(View.VISIBLE);
      else
        holder.selectedMark.setVisibility(View.GONE);
    }
    else
    {
      holder = (ViewHolder)view.getTag();
    }
    holder.thumbnail.setTag(position);
    try
    {
      this.imageLoader.displayImage("file://" + this.items.get(position).path, holder.thumbnail);
      if (this.multiSelect)
        holder.selectedMark.setSelected(this.items.get(position).selected);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return view;
  }

}
