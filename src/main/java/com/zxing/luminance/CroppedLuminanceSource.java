/*
 * Exposes a rectangle of a row-major 8-bit luminance buffer as a ZXing LuminanceSource, copying
 * only when data is requested. Every read starts at (row + top) * sourceWidth + left. getMatrix
 * returns the whole buffer when the crop covers it, uses one copy when the crop spans full rows,
 * and otherwise copies row by row. getRow copies a single row, and renderCroppedGreyscaleBitmap
 * expands each byte into an opaque grey ARGB pixel. The constructor does not check that the crop
 * fits inside the buffer, so an overrun surfaces as an exception from System.arraycopy.
 */
package com.zxing.luminance;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Crops a region out of greyscale luminance data.
 */
public final class CroppedLuminanceSource extends LuminanceSource {
  private final byte[] data;
  private final int left;
  private final int top;
  private final int sourceWidth;
  private final int sourceHeight;

  public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
    super(width, height);
    this.data = data;
    this.sourceWidth = dataWidth;
    this.sourceHeight = dataHeight;
    this.left = left;
    this.top = top;
    
  }

  @Override
  public byte[] getMatrix() {
    int width = getWidth();
    int height = getHeight();
    // If the caller asks for the entire underlying image, save the copy and give them the
    // original data.
    if (width == sourceWidth && height == sourceHeight) {
      // The returned array is the backing buffer itself, not a copy, so changes made by the caller
      // also change this source.
      return data;
    }
    
    int area = width * height;
    byte[] matrix = new byte[area];
    // For example, with sourceWidth 640, top 10 and left 20, the offset is 6420.
    int inputOffset = top * sourceWidth + left;

    if (width == sourceWidth) {
      // If the width matches the full width of the underlying data, perform a
      // single copy.
      System.arraycopy(data, inputOffset, matrix, 0, area);
    } else {
      // Otherwise copy one cropped row at a time.
      byte[] yuv = this.data;
      for (int y = 0; y < height; y++) {
        int outputOffset = y * width;
        System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
        // Steps one full source stride to reach the same column on the next row, for example 640
        // bytes when sourceWidth is 640.
        inputOffset += sourceWidth;
      }
    }
    return matrix;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {//row 为空或过短时，返回一个大小为width的新数组
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    // A caller-supplied array that is long enough is reused, and any bytes past width are left
    // untouched.
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // y counts from the top of the crop. For example, y 2 with top 10, sourceWidth 640 and left 20
    // gives 12 * 640 + 20 = 7700.
    int offset = (y + top) * sourceWidth + left;
    System.arraycopy(data, offset, row, 0, width);
    return row;
  }

  /**
   * Renders the cropped region as a greyscale bitmap.
   */
  public Bitmap renderCroppedGreyscaleBitmap() {
    int width = getWidth();
    int height = getHeight();

    int[] pixels = new int[width * height];
    byte[] yuv = data;
    int inputOffset = top * sourceWidth + left;

    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      for (int x = 0; x < width; x++) {
        // Java bytes are signed, so the mask maps them to 0–255. For example, the byte −1 becomes
        // 255.
        int grey = yuv[inputOffset + x] & 0xff;
        // Multiplying by 0x00010101 copies the grey value into the red, green and blue bytes, and
        // the top byte sets full opacity. For example, grey 0x80 becomes 0xFF808080.
        pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
      }
      inputOffset += sourceWidth;
    }

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

}
