/*
 * Shows every image in the external MediaStore as a grid to pick from, newest first by media ID.
 * onCreate reads the "isMultipleMode" extra. setupGrid then builds the adapter, sets its mode,
 * attaches it and fills it from loadImages. Taps go to ItemClickListener, which reads the
 * multipleMode and adapter fields directly and sets this activity's result.
 */
package com.prironex.pencilsketchart.gallery;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.pencilsketchart.InterstitialLoader;
import com.prironex.pencilsketchartultimate.R;

import java.util.ArrayList;
import java.util.Collections;

public class PickerScreen extends Activity {

	private ImageLoader imageLoader;
	boolean multipleMode;
	GalleryAdapter adapter;
	private GridView gridView;
	/**
	 * The listener is built by the field initializer before onCreate runs, but its constructor
	 * only stores the reference, so the fields it reads later are set by then.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_custom_gallery);
		InterstitialLoader.loadInterstitial(this);
		this.multipleMode = getIntent().getBooleanExtra("isMultipleMode", false);
		imageLoader = ImageLoader.getInstance();
		setupGrid();
	}

	public void onCancelClick(View v) {
		finish();
	}

	private void setupGrid() {
		this.gridView = findViewById(R.id.gridGallery);
		this.gridView.setFastScrollEnabled(true);
		this.adapter = new GalleryAdapter(getApplicationContext(), this.imageLoader);
		this.gridView.setOnItemClickListener(this.itemClickListener);
		// The mode must be set before setAdapter so that cells inflated on first layout show or
		// hide their selection marks correctly.
		this.adapter.setMultiSelect(this.multipleMode);
		this.gridView.setAdapter(this.adapter);
		this.adapter.setItems(loadImages());
	}

	private ArrayList<ImageItem> loadImages() {
		ArrayList<ImageItem> temp = new ArrayList<>();
		try {
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			// Rows come sorted by _ID ascending: for IDs 3, 7, 9 the list is built as 3, 7, 9 and
			// then reversed below to 9, 7, 3.
			final Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
					null, MediaStore.Images.Media._ID);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					temp.add(item);
				}
			}
		} catch (Exception e) {
			// A query failure leaves whatever items were read so far, possibly none.
			e.printStackTrace();
		}
		Collections.reverse(temp);
		return temp;
	}
}
