package com.evrozo.mobile.framework.util;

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

	public static byte[] bitmapToByte(Bitmap bitmap){
		if(bitmap == null){
			return null;
		}
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}
	
	public static Drawable bitmapToDrawable(Bitmap bitmap){
		if(bitmap == null){
			return null;
		}
		
		return new BitmapDrawable(bitmap);
	}
	
	public static Bitmap byteToBitmap(byte[] byteArray){
		if(byteArray == null || byteArray.length == 0){
			return null;
		}
		
		return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
	}
	
	public static Drawable byteToDrawable(byte[] byteArray){
		Bitmap bitmap = byteToBitmap(byteArray);
		
		return bitmapToDrawable(bitmap);
	}
	
	public static float convertToPixcell(Context context, float pixcell){
		final float scale = context.getResources().getDisplayMetrics().density;
		float dpAsPixels = (pixcell * scale + 0.5f);		
		return dpAsPixels;
	}
	
	public static Bitmap decodeBitmapByteArray(byte[] data, int offset, int length, int sizeToSample) {
        // Raw height and width of image
        final int height;
        final int width;
        int inSampleSize = 1;

        // Decode image size
        // setting inJustDecodeBounds property to true allows the decoder to get image statistics
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);

        height = options.outHeight;
        width = options.outWidth;

        // Only process files larger than that max size
        if ((height > sizeToSample || width > sizeToSample)) {
        	
            // Calculate ratios of height and width to requested height and width
        	final int heightRatio = (int) Math.round(Math.log((double) sizeToSample / (double) Math.max(
                    height, width)) / Math.log(0.5));
        	
            // Choose the power of two nearest to the ratio of the greater side to the requested size
            inSampleSize = (int) Math.pow(2, heightRatio);
        }

        // Decode bitmap using the sample size we calculated
        final BitmapFactory.Options realOptions = new BitmapFactory.Options();
        realOptions.inSampleSize = inSampleSize;
        
        return BitmapFactory.decodeByteArray(data, offset, length, realOptions);
	}
	
	public static Bitmap decodeBitmapResource(Resources resources, int resourceId, int sizeToSample) {
        // Raw height and width of image
        final int height;
        final int width;
        int inSampleSize = 1;

        // Decode image size
        // setting inJustDecodeBounds property to true allows the decoder to get image statistics
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        height = options.outHeight;
        width = options.outWidth;

        // Only process files larger than that max size
        if ((height > sizeToSample || width > sizeToSample)) {
        	
            // Calculate ratios of height and width to requested height and width
        	final int heightRatio = (int) Math.round(Math.log((double) sizeToSample / (double) Math.max(
                    height, width)) / Math.log(0.5));
        	
            // Choose the power of two nearest to the ratio of the greater side to the requested size
            inSampleSize = (int) Math.pow(2, heightRatio);
        }

        // Decode bitmap using the sample size we calculated
        final BitmapFactory.Options realOptions = new BitmapFactory.Options();
        realOptions.inSampleSize = inSampleSize;
        
        return BitmapFactory.decodeResource(resources, resourceId, realOptions);
	}
	
	public static Bitmap decodeBitmapStream(FileInputStream fileInputStream, int sizeToSample) {
        // Raw height and width of image
        final int height;
        final int width;
        int inSampleSize = 1;

        // Decode image size
        // setting inJustDecodeBounds property to true allows the decoder to get image statistics
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fileInputStream, null, options);

        height = options.outHeight;
        width = options.outWidth;

        // Only process files larger than that max size
        if ((height > sizeToSample || width > sizeToSample)) {
        	
            // Calculate ratios of height and width to requested height and width
        	final int heightRatio = (int) Math.round(Math.log((double) sizeToSample / (double) Math.max(
                    height, width)) / Math.log(0.5));
        	
            // Choose the power of two nearest to the ratio of the greater side to the requested size
            inSampleSize = (int) Math.pow(2, heightRatio);
        }

        // The bounds pass consumed the stream; rewind it before the real decode
        if (fileInputStream != null) {
            try {
                fileInputStream.getChannel().position(0);
            } catch (IOException e) {
                return null;
            }
        }

        // Decode bitmap using the sample size we calculated
        final BitmapFactory.Options realOptions = new BitmapFactory.Options();
        realOptions.inSampleSize = inSampleSize;
        
        return BitmapFactory.decodeStream(fileInputStream, null, realOptions);
	}
	
	public static Bitmap drawableToBitmap(Drawable drawable){
		if(drawable == null){
			return null;
		}
		
		return ((BitmapDrawable)drawable).getBitmap();
	}
	
	public static byte[] drawableToByte(Drawable drawable){
		Bitmap bitmap = drawableToBitmap(drawable);
		
		return bitmapToByte(bitmap);
	}
	
	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int pixelsWidth, int pixelsHeight, float radiusWidth, float radiusHeight) {
        int output_color;
        
        Bitmap output = Bitmap.createBitmap(pixelsWidth, pixelsHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final float densityMultiplier = context.getResources().getDisplayMetrics().density;

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, pixelsWidth, pixelsHeight);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        output_color = 0xff424242;

        paint.setColor(output_color);
        // RECTANGLE DRAW
        canvas.drawRoundRect(rectF, radiusWidth* densityMultiplier, radiusHeight* densityMultiplier, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, 0, 0, paint);

        return output;
    }
	
	public static Bitmap scaleDrawable(Context context, int drawableRes, double widthScale, double heightScale){
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		int newWidth = (int) (width*widthScale);
		int newHeight = (int) (height*heightScale);
		
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
	}
	
	public static Bitmap scaleImage(Bitmap bitmap, float wscale, float hscale){
		
		if(bitmap == null){
			return null;
		}
		
		Matrix matrix = new Matrix();
		matrix.postScale(wscale, hscale);
		
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	public static Bitmap scaleImageTo(Bitmap bitmap, int width, int height){
		return scaleImage(bitmap, (float)width/bitmap.getWidth(), (float)height/bitmap.getHeight());
	}
}
