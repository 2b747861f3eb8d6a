/*
 * Rotates an image file in place by an EXIF orientation value that the caller supplies; the
 * EXIF-read and compress entry points always reject with "Not Support". doImageFixOrientation
 * decodes the file, passes it through fixOrientation, and writes the result back to the same path
 * as JPEG at quality 100. It resolves after the write and rejects if the path is null, decoding
 * fails or the write throws.
 */
package com.calremex.apis.supports;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class UtilsImage {
  public static void doImageReadExif(String path, Promise promise) {
    promise.reject(new Throwable("Not Support"));
  }

  public static void doImageFixOrientation(ReadableMap args, Promise promise) {
    final String path = args.getString("path");
    final int orientation = args.getInt("Orientation");
    if (path == null) {
      promise.reject(new Throwable("Path is Null"));
      return;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Keeps the pixel size as stored in the file, with no scaling for screen density.
    options.inScaled = false;
    Bitmap decoded = BitmapFactory.decodeFile(path, options);
    if (decoded == null) {
      promise.reject(new Throwable("Decode Failed"));
      return;
    }
    // For a value that is not a rotation, the original bitmap comes back and is still saved over
    // the file as JPEG.
    Bitmap bitmap = fixOrientation(decoded, orientation);
    File file = new File(path);
    // The stream is flushed and closed before resolve, so the caller sees the promise settle only
    // after the file is written; the try-with-resources closes it if compress throws.
    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      bos.flush();
      bos.close();
      promise.resolve(null);
    } catch (Exception e) {
      promise.reject(e);
    }
  }

  public static void doImageCompress(ReadableMap map, Promise promise) {
    promise.reject(new Throwable("Not Support"));
  }

  private static Bitmap fixOrientation(Bitmap bitmap, int orientation) {
    int degrees = 0;
    // Only three values rotate. For example ORIENTATION_ROTATE_90 (6) gives 90 degrees. Normal,
    // undefined and mirrored values go to default and return the input unchanged.
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_180:
        degrees = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        degrees = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        degrees = 270;
        break;
      default:
        return bitmap;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);

    // The matrix turns the whole bitmap, so for 90 or 270 degrees a 4000x3000 image becomes
    // 3000x4000. Filtering is on to smooth the resampled pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
  }
}
