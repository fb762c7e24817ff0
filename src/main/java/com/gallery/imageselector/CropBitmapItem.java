/*
 * Crop state of one chosen image: whether it was cropped and where the crop was saved.
 */
package com.gallery.imageselector;

public class CropBitmapItem {
    public boolean isCropped;
    public String cropPath;
}
