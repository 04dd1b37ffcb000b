/*
 * One picker entry: an image file path plus its selection flag.
 */
package com.prironex.pencilsketchart.gallery;

public class ImageItem
{
  public String path;
  public boolean selected = false;
}
