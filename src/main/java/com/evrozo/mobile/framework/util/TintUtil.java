/*
 * Loads drawables and tints them with a color that ViewUtil.getAttributeColor resolves from a
 * theme attribute, or inverts their colors with a color matrix.
 */
package com.evrozo.mobile.framework.util;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintUtil {

	/**
	 * Both named variants resolve the tint exactly as getTintedIcon does.
	 */
	@Nullable
	public static Drawable getDefaultTintedIcon(Context context, @DrawableRes int iconResId, int attrId) {
		return getTintedIcon(context, iconResId, attrId);
	}

	@Nullable
	public static Drawable getNavigationTintedIcon(Context context, @DrawableRes int iconResId, int attrId) {
		return getTintedIcon(context, iconResId, attrId);
	}

	@Nullable
	public static Drawable getTintedIcon(Context context, @DrawableRes int iconId, @AttrRes int attrId) {
		// A resource id of 0 returns null without any lookup.
		if (iconId == 0) {
			return null;
		} else {
			return getTintedIcon(context, AppCompatResources.getDrawable(context, iconId), attrId);
		}
	}

	/**
	 * Each RGB channel becomes 255 minus itself, and alpha is unchanged.
	 */
	private static final float invertMatrix[] = {
			-1,  0,  0,  0, 255,
			0, -1,  0,  0, 255,
			0,  0, -1,  0, 255,
			0,  0,  0,  1,   0
	};

	public static void invertColors(Drawable drawable) {
		// Replaces any color filter already set on the drawable.
		drawable.setColorFilter(new ColorMatrixColorFilter(invertMatrix));
	}

	@Nullable
	public static Drawable getTintedIcon(Context context, Drawable drawable, @AttrRes int attrId) {
		Drawable tintedIcon = drawable;
		if (drawable != null) {
			tintedIcon = DrawableCompat.wrap(tintedIcon);
			// mutate() keeps the tint from reaching other drawables loaded from the same resource.
			drawable.mutate();
			DrawableCompat.setTint(tintedIcon, ViewUtil.getAttributeColor(context, attrId));
			return tintedIcon;
		}

		return drawable;
	}
}
