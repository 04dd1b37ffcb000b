/*
 * Handles taps on the picker grid. In multiple mode a tap only toggles the item. Otherwise the tap
 * toggles the item and, if any item is then selected, returns the first selected path to the
 * caller and closes the screen.
 */
package com.prironex.pencilsketchart.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PickerScreen screen;

  ItemClickListener(PickerScreen screen)
  {
    this.screen = screen;
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    if (this.screen.multipleMode) {
      this.screen.adapter.toggleSelection(v, position);
    } else {
      this.screen.adapter.toggleSelection(v, position);
      // If the tap cleared the flag and no other item is flagged, the array is empty and the
      // screen stays open.
      ArrayList<ImageItem> items = this.screen.adapter.getSelectedItems();
      String[] all_path = new String[items.size()];
      for (int i = 0; i < all_path.length; i++) {
        all_path[i] = items.get(i).path;
      }
      if (all_path.length > 0) {
        // Decode only the bounds to check that the file is a readable image
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(all_path[0], options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        // When the decoder cannot read the file, the bounds come back as -1 or 0, so the picker
        // closes with RESULT_CANCELED instead of returning an unusable path.
        if ((imageHeight <= 0) || (imageWidth <= 0)) {
          Toast.makeText(this.screen, "Please select other image...", Toast.LENGTH_LONG).show();
          this.screen.setResult(Activity.RESULT_CANCELED);
          this.screen.finish();
        } else {
          // The paths travel as a String array under "pathlist".
          Intent intent = new Intent().putExtra("pathlist", all_path);
          this.screen.setResult(Activity.RESULT_OK, intent);
          this.screen.finish();
        }
      }
    }
  }
}
