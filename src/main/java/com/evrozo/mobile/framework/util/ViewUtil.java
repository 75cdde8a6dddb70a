package com.evrozo.mobile.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * @class ViewUtil.java represents an utility with various view operations.
 */
public class ViewUtil {

	/**
	 * Returns the color of a specified attribute.
	 *
	 * @param context Context
	 * @param pAttrId Resource attribute id
	 * @return Color integer, white if the referenced color resource could not be found
	 */
	public static int getAttributeColor(Context context, int pAttrId) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		// With resolveRefs true, references are followed. A result that is a resource, such as a
		// colour file, is loaded below; a literal colour is already in data.
		theme.resolveAttribute(pAttrId, typedValue, true);
		if (typedValue.resourceId != 0) {
			int color;
			try {
				color = context
						.getResources()
						.getColor(typedValue.resourceId);
			} catch (Resources.NotFoundException e) {
				color = Color.WHITE;
			}

			return color;
		}

		// An unresolved attribute leaves data at 0, which is fully transparent.
		return typedValue.data;
	}

	/**
	 * Returns a ResourceId of a color specified by an resource attribute.
	 *
	 * @param context Context
	 * @param pAttrId Resource attribute id
	 * @return resource ID that corresponds to the specified attribute or <b>0</b> if the
	 * specified attribute does not exist or could not be obtained
	 */
	@ColorRes
	public static int getAttributeColorResourceId(Context context, int pAttrId) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(pAttrId, typedValue, true);
		// Returns 0 when the attribute is missing or holds a literal value rather than a resource
		// reference.
		return typedValue.resourceId;
	}

	/**
	 * Returns a Drawable refering to a specified attribute.
	 *
	 * @param context Context
	 * @param pAttrId Resource attribute
	 * @return Drawable
	 */
	@Nullable
	public static Drawable getAttributeDrawable(Context context, int pAttrId) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(pAttrId, typedValue, true);
		Drawable drawable;
		// An unresolved attribute leaves resourceId at 0, which getDrawable rejects with
		// NotFoundException, so null is returned.
		try {
			drawable = context
					.getResources()
					.getDrawable(typedValue.resourceId);
		} catch (Resources.NotFoundException e) {
			drawable = null;
		}

		return drawable;
	}

	/**
	 * Returns a ResourceId of a Drawable refering to a specified attribute.
	 *
	 * @param context Context
	 * @param pAttrId Resource attribute
	 * @return resource ID that corresponds to the specified attribute or <b>0</b> if the
	 * specified attribute does not exist or could not be obtained
	 */
	@DrawableRes
	public static int getAttributeDrawableResourceId(Context context, int pAttrId) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(pAttrId, typedValue, true);
		return typedValue.resourceId;
	}

	/**
	 * Sets the background of a specified View for a specified <b>View</b> and resId.
	 *
	 * @param v     View on whose background to set a resource
	 * @param resId Resource id representing the background resource to set on <b>v</b>
	 */
	public static void setBackgroundResource(View v, @AttrRes int resId) {
		TypedValue typedValue = new TypedValue();
		Context context = v.getContext();
		Resources.Theme theme = context.getTheme();
		// resId is an attribute id, not a resource id. An unresolved attribute leaves the
		// background untouched. One holding a literal colour resolves with resourceId 0, which
		// removes the background.
		if (theme.resolveAttribute(resId, typedValue, true)) {
			v.setBackgroundResource(typedValue.resourceId);
		}
	}

	/**
	 * Sets the color of a text view.
	 *
	 * @param tv     TextView to style
	 * @param attrId Attribute ID of the target color
	 */
	public static void setTextColor(TextView tv, @AttrRes int attrId) {
		// A missing colour resource gives white, through getAttributeColor.
		tv.setTextColor(getAttributeColor(tv.getContext(), attrId));
	}
}
