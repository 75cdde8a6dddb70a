/*
 * Converts between Bitmap, Drawable and PNG byte arrays, decodes images from bytes, resources or
 * file streams with a power-of-two sample size that brings the longer side near a requested
 * length, and builds scaled or rounded-corner copies. The combined conversions chain the single
 * steps: bytes go to a Bitmap and then to a Drawable, and a Drawable goes to a Bitmap and then to
 * PNG bytes. Each decode method makes two passes: a bounds-only decode to read the dimensions,
 * then a full decode with the computed sample size. All methods are static, and none keeps state
 * between calls.
 */
package com.solrera.internal.mtxutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
  public static byte[] bitmapToByte(Bitmap bm) {
    byte[] byteArray = null;
    if (bm != null) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
      byteArray = stream.toByteArray();
    }
    return byteArray;
  }

  public static Drawable bitmapToDrawable(Bitmap bm) {
    Drawable d = null;
    if (bm != null) {
      d = new BitmapDrawable(bm);
    }
    return d;
  }

  public static Bitmap byteToBitmap(byte[] b) {
    Bitmap image = null;
    // An empty array returns null without calling the decoder.
    if (b != null && b.length != 0) {
      image = BitmapFactory.decodeByteArray(b, 0, b.length);
    }
    return image;
  }

  public static Drawable byteToDrawable(byte[] b) {
    Bitmap image = byteToBitmap(b);
    return bitmapToDrawable(image);
  }

  public static float convertToPixcell(Context context, float size) {
    float scale = context.getResources().getDisplayMetrics().density;
    // The added 0.5 makes a later int cast round to the nearest pixel: 5 dp at density 1.5 gives
    // 7.5 + 0.5 = 8.0.
    return size * scale + 0.5f;
  }

  public static Bitmap decodeBitmapByteArray(byte[] data, int offset, int length, int reqLength) {

    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and allocates no
    // pixels, so the return value of the next call is ignored.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, offset, length, options);

    int imageHeight = options.outHeight;
    int imageWidth = options.outWidth;

    int imageLength = Math.max(imageHeight, imageWidth);

    int scale = 1;

    // Either side being too large is the same test as the longer side exceeding reqLength;
    // otherwise the scale stays 1.
    if (imageHeight > reqLength || imageWidth > reqLength) {

      // power of two sample size closest to the requested length
      double n = Math.log((double) reqLength / (double) imageLength) / Math.log(0.5);

      // For a 1000 px longer side and reqLength 300, n = log(0.3)/log(0.5) ≈ 1.74, which rounds to
      // 2, so the scale is 4 and the result is 250 px, which can fall below reqLength.
      n = (int) Math.round(n);
      scale = (int) Math.pow(2, n);

    }

    BitmapFactory.Options finalOptions = new BitmapFactory.Options();
    // A fresh Options object is used so that inJustDecodeBounds from the first pass is not carried
    // into this decode.
    finalOptions.inSampleSize = scale;

    return BitmapFactory.decodeByteArray(data, offset, length, finalOptions);

  }

  public static Bitmap decodeBitmapResource(Resources res, int resourceId, int reqLength) {

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resourceId, options);

    int imageHeight = options.outHeight;
    int imageWidth = options.outWidth;

    int imageLength = Math.max(imageHeight, imageWidth);

    int scale = 1;

    if (imageHeight > reqLength || imageWidth > reqLength) {

      // power of two sample size closest to the requested length
      double n = Math.log((double) reqLength / (double) imageLength) / Math.log(0.5);

      n = (int) Math.round(n);
      scale = (int) Math.pow(2, n);

    }

    BitmapFactory.Options finalOptions = new BitmapFactory.Options();
    finalOptions.inSampleSize = scale;

    return BitmapFactory.decodeResource(res, resourceId, finalOptions);

  }

  public static Bitmap decodeBitmapStream(FileInputStream stream, int reqLength) {

    // -1 means no position could be read, and in that case the rewind below is skipped.
    long startPosition = -1;
    if (stream != null) {
      try {
        // The channel position is recorded before the bounds pass so the full decode can start
        // from the same byte.
        startPosition = stream.getChannel().position();
      } catch (IOException e) {
        startPosition = -1;
      }
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(stream, null, options);

    int imageHeight = options.outHeight;
    int imageWidth = options.outWidth;

    int imageLength = Math.max(imageHeight, imageWidth);

    int scale = 1;

    if (imageHeight > reqLength || imageWidth > reqLength) {

      // power of two sample size closest to the requested length
      double n = Math.log((double) reqLength / (double) imageLength) / Math.log(0.5);

      n = (int) Math.round(n);
      scale = (int) Math.pow(2, n);

    }

    // the bounds pass consumed the stream; rewind it for the real decode
    if (startPosition >= 0) {
      try {
        stream.getChannel().position(startPosition);
      } catch (IOException e) {
        // decoding below then fails as it would without the rewind
      }
    }

    BitmapFactory.Options finalOptions = new BitmapFactory.Options();
    finalOptions.inSampleSize = scale;

    return BitmapFactory.decodeStream(stream, null, finalOptions);

  }

  public static Bitmap drawableToBitmap(Drawable d) {
    Bitmap bm = null;
    if (d != null) {
      // The cast throws ClassCastException for any Drawable that is not a BitmapDrawable.
      bm = ((BitmapDrawable) d).getBitmap();
    }
    return bm;
  }

  public static byte[] drawableToByte(Drawable d) {
    Bitmap bm = drawableToBitmap(d);
    return bitmapToByte(bm);
  }

  public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, int rectWidth, int rectHeight, float radiusWidth, float radiusHeight) {
    // The output size comes only from rectWidth and rectHeight, and the source is drawn unscaled
    // at the origin, so a larger source is cropped and a smaller one leaves transparent margins.
    Bitmap dstBitmap = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dstBitmap);
    float scale = context.getResources().getDisplayMetrics().density;
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, rectWidth, rectHeight);
    RectF rectF = new RectF(rect);

    paint.setAntiAlias(true);
    // Clearing to transparent keeps every pixel outside the rounded shape empty after the SRC_IN
    // draw.
    canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
    paint.setColor(0xff424242);
    // The radii are given in dp and are converted to pixels with the display density; only the
    // alpha of the paint colour matters for the mask.
    canvas.drawRoundRect(rectF, radiusWidth * scale, radiusHeight * scale, paint);
    // To put the image inside our rounded shape we are going to use SRC_IN

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // SRC_IN keeps source pixels only where the rounded rectangle has already made the destination
    // opaque.
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return dstBitmap;
  }

  public static Bitmap scaleDrawable(Context context, int drawableId, double widthResize, double heightResize) {
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawableId);
    int width = icon.getWidth();
    int height = icon.getHeight();
    // The products are truncated: a 45 px width with a factor of 0.5 gives 22. A result of 0 makes
    // createScaledBitmap throw IllegalArgumentException.
    int newWidth = (int) (width * widthResize);
    int newHeight = (int) (height * heightResize);
    icon = Bitmap.createScaledBitmap(icon, newWidth, newHeight, false);
    return icon;
  }

  public static Bitmap scaleImage(Bitmap bitmap, float widthResize, float heightResize) {
    if (bitmap == null) {
      return null;
    }
    Matrix matrix = new Matrix();
    // Filtering is on in the createBitmap call below, so the scaled copy is smoothed rather than
    // sampled to the nearest pixel.
    matrix.postScale(widthResize, heightResize);
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return bitmap;
  }

  public static Bitmap scaleImageTo(Bitmap bitmap, int width, int height) {
    // Float division gives the factor, for example 50 / 200 = 0.25. A null bitmap throws
    // NullPointerException here, before the null check in scaleImage is reached.
    float widthResize = (float) width / bitmap.getWidth();
    float heightResize = (float) height / bitmap.getHeight();
    bitmap = scaleImage(bitmap, widthResize, heightResize);
    return bitmap;
  }
}
