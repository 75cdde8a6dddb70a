/*
 * Builds themed, non-cancelable dialogs from custom layouts with a header, a scrollable message,
 * up to two buttons and a colored circle. Every public overload ends in showMessageDialog or
 * showNoTitleCustomDialog. A theme name is first mapped to a color resource, and that color also
 * picks the button background selector. Button presses go to a DialogClickListener, which must
 * dismiss the dialog itself; the private dismiss helpers do only that.
 */
package com.evrozo.osmanli.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.DialogClickListener;
import com.evrozo.osmanli.ui.activity.SendLogActivity;

/**
 * Provides helper methods for displaying dialogs.
 * This class cannot be instantiated; use its static methods only.
 */
public final class DialogHelpers {

    private DialogHelpers() {

    }

    /**
     * Returns the color resource ID for a given theme
     *
     * @param activity The {@link Activity} used to access resources
     * @param color    color/theme name
     * @return Color resource ID
     */
    public static int getColorIDFromString(Activity activity, String color) {
        // Compares against the localized color name strings; any unknown name falls back to gray,
        // and a null name throws.
        if(color.equals(activity.getString(R.string.color_lavender))) {
            return R.color.style_bg_lavender;
        } else if(color.equals(activity.getString(R.string.color_blue))){
            return R.color.style_bg_blue;
        }else if (color.equals(activity.getString(R.string.color_green))){
            return R.color.style_bg_green;
        } else {
            return R.color.style_bg_gray;
        }
    }

    /**
     * Matches the DialogClickListener signature and dismisses whichever button was pressed;
     * dismissOnButtonAlt and dismissOnButtonThird below do the same.
     */
    private static void dismissOnButton(Dialog dialog, PressedButtonType pressedButtonType) {
        dialog.dismiss();
    }

    private static void dismissOnButtonAlt(Dialog dialog, PressedButtonType pressedButtonType) {
        dialog.dismiss();
    }

    private static void dismissOnButtonThird(Dialog dialog, PressedButtonType pressedButtonType) {
        dialog.dismiss();
    }


    /**
     * Takes a color resource id, not a theme name, and shows one button that only dismisses.
     */
    public static void showDialogWithDifferentGravity(Activity activity,  final String title, final String message,
                                                      final String positiveButtonText, final int color,
                                                      final boolean isGravityStart) {

        showMessageDialog(activity, title, message, positiveButtonText, null,
                color, isGravityStart, DialogHelpers::dismissOnButton);
    }

    /**
     * Fixed title "Bilgi" and button "Tamam"; the theme name is turned into a color resource
     * first.
     */
    public static void showInfoDialog(Activity activity, String message, String color, DialogClickListener dialogClickListener) {
        showMessageDialog(activity, "Bilgi", message, "Tamam", null,
                getColorIDFromString(activity, color), false, dialogClickListener);
    }

    /**
     * Does nothing when activity is null. The dialog cannot be cancelled by back or outside touch,
     * so it closes only when clickListener dismisses it. A blank title, message or button label
     * hides that view.
     */
    public static void showMessageDialog(final Activity activity, final String title, final String message,
                                         final String positiveButtonText, final String negativeButtonText,
                                         @ColorRes final int color, final boolean isGravityStart,
                                         final DialogClickListener clickListener) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);

            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Set header text and visibility of the header view
            TextView textHeader = dialog.findViewById(R.id.tvHeader);
            if (StringUtils.isBlank(title)) {
                textHeader.setVisibility(View.GONE);
            } else {
                textHeader.setText(title);
            }

            // Set dialog message and gravity
            TextView text = dialog.findViewById(R.id.tvInfo);
            // Gravity changes only when requested; otherwise the layout's own gravity stays.
            if (isGravityStart) {
                text.setGravity(Gravity.START);
            }

            // Lets a message taller than the text view scroll inside it.
            text.setMovementMethod(new ScrollingMovementMethod());
            if (StringUtils.isBlank(message)) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(message);
            }

            // Only the four style colors map to a selector. Any other color leaves 0, and
            // setBackgroundResource(0) removes the button background.
            int drawableBackground = 0;
            if (color == R.color.style_bg_lavender) {
                drawableBackground = R.drawable.selector_rectangle_bg_lavender;
            } else if (color == R.color.style_bg_blue) {
                drawableBackground = R.drawable.selector_rectangle_bg_blue;
            } else if (color == R.color.style_bg_green) {
                drawableBackground = R.drawable.selector_rectangle_bg_green;
            } else if (color == R.color.style_bg_gray) {
                drawableBackground = R.drawable.selector_rectangle_bg_gray;
            }

            // Initialize positive button visibility and properties
            Button BtnPos = dialog.findViewById(R.id.btnOk);
            if (StringUtils.isBlank(positiveButtonText)) {
                BtnPos.setVisibility(View.GONE);
            } else {
                BtnPos.setBackgroundResource(drawableBackground);
                BtnPos.setText(positiveButtonText);
                BtnPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View treatmentView) {
                        // The listener gets the dialog itself; no dismissal happens here.
                        clickListener.buttonClicked(dialog, PressedButtonType.POSITIVE);
                    }
                });
            }

            // Initialize negative button visibility and properties
            Button BtnNeg = dialog.findViewById(R.id.btnCancel);
            if (StringUtils.isBlank(negativeButtonText)) {
                BtnNeg.setVisibility(View.GONE);
            } else {
                BtnNeg.setBackgroundResource(drawableBackground);
                BtnNeg.setText(negativeButtonText);
                BtnNeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View treatmentView) {
                        clickListener.buttonClicked(dialog, PressedButtonType.NEGATIVE);
                    }
                });
            }

            ImageView circle = dialog.findViewById(R.id.ivCircle);
            // The circle's background in the layout must be a GradientDrawable, or this cast
            // fails.
            GradientDrawable circleBackground = (GradientDrawable) circle.getBackground();
            circleBackground.setColor(ContextCompat.getColor(activity, color));

            dialog.show();
        }
    }


    /**
     * Same flow as showMessageDialog, but with a layout that has no header and no gravity option.
     */
    public static void showNoTitleCustomDialog(final Activity activity, final String message,
                              final String positiveButtonText, final String negativeButtonText,
                              @ColorRes final int color, final DialogClickListener clickListener) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_title_custom_dialog);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Set dialog message
            TextView text = dialog.findViewById(R.id.tvInfo);

            text.setMovementMethod(new ScrollingMovementMethod());
            if (StringUtils.isBlank(message)) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(message);
            }

            int drawableBackground = 0;
            if (color == R.color.style_bg_lavender) {
                drawableBackground = R.drawable.selector_rectangle_bg_lavender;
            } else if (color == R.color.style_bg_blue) {
                drawableBackground = R.drawable.selector_rectangle_bg_blue;
            } else if (color == R.color.style_bg_green) {
                drawableBackground = R.drawable.selector_rectangle_bg_green;
            }else if (color == R.color.style_bg_gray){
                drawableBackground = R.drawable.selector_rectangle_bg_gray;
            }

            // Initialize positive button visibility and properties
            Button BtnPos = dialog.findViewById(R.id.btnOk);
            if (StringUtils.isBlank(positiveButtonText)) {
                BtnPos.setVisibility(View.GONE);
            } else {
                BtnPos.setBackgroundResource(drawableBackground);
                BtnPos.setText(positiveButtonText);
                BtnPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View treatmentView) {
                        clickListener.buttonClicked(dialog, PressedButtonType.POSITIVE);
                    }
                });
            }

            // Initialize negative button visibility and properties
            Button BtnNeg = dialog.findViewById(R.id.btnCancel);
            if (StringUtils.isBlank(negativeButtonText)) {
                BtnNeg.setVisibility(View.GONE);
            } else {
                BtnNeg.setBackgroundResource(drawableBackground);
                BtnNeg.setText(negativeButtonText);
                BtnNeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View treatmentView) {
                        clickListener.buttonClicked(dialog, PressedButtonType.NEGATIVE);
                    }
                });
            }

            ImageView circle = dialog.findViewById(R.id.ivCircle);
            GradientDrawable circleBackground = (GradientDrawable) circle.getBackground();
            circleBackground.setColor(ContextCompat.getColor(activity, color));

            dialog.show();
        }
    }

    /**
     * Both buttons dismiss; only the positive one then opens SendLogActivity.
     */
    public static void showServerErrorDialog(Activity activity, String selectedTheme) {
        showMessageDialog(activity, activity.getString(R.string.dialog_error_title), activity.getString(R.string.dialog_server_error_message),
                activity.getString(R.string.dialog_send_log_btn_text), activity.getString(R.string.dialog_close), getColorIDFromString(activity, selectedTheme),
                false, new DialogClickListener() {

                    @Override
                    public void buttonClicked(Dialog dialog, PressedButtonType pressedButtonType) {
                        dialog.dismiss();
                        if(pressedButtonType.equals(PressedButtonType.POSITIVE)){
                            activity.startActivity(new Intent(activity, SendLogActivity.class));
                        }
                    }
                });
    }

    /**
     * Fixed labels "Tamam" for positive and "Vazgeç" for negative, both reported to the caller's
     * listener.
     */
    public static void showTwoBtnInfoDialog(Activity activity, String message, String selectedTheme, DialogClickListener dialogClickListener) {
        showMessageDialog(activity, "Bilgi", message, "Tamam", "Vazgeç", getColorIDFromString(activity, selectedTheme),
                false, dialogClickListener);
    }

    /**
     * Theme name variant with a single button that just dismisses.
     */
    public static void showInfoDialog(Activity activity, String title, String message,
                                      String positiveButtonText, String color) {
        showMessageDialog(activity, title, message, positiveButtonText, null,
                getColorIDFromString(activity, color), false, DialogHelpers::dismissOnButtonAlt);
    }

    /**
     * "Tamam" stays the positive label, and positiveText becomes the label of the negative button,
     * whose press is reported as NEGATIVE.
     */
    public static void showTwoBtnInfoDialog(Activity activity, String message, String selectedTheme, String positiveText, DialogClickListener dialogClickListener) {
        showMessageDialog(activity, "Bilgi", message, "Tamam", positiveText, getColorIDFromString(activity, selectedTheme),
                false, dialogClickListener);
    }

    /**
     * Color resource variant with a single button that just dismisses.
     */
    public static void showInfoDialog(Activity activity, String title, String message,
                                      String positiveButtonText, int color) {
        showMessageDialog(activity, title, message, positiveButtonText, null,
                color, false, DialogHelpers::dismissOnButtonThird);
    }

    /**
     * Both labels come from the caller; a blank one hides its button.
     */
    public static void showTwoBtnInfoDialog(Activity activity, String message, String selectedTheme, String positiveText, String negativeText, DialogClickListener dialogClickListener) {
        showMessageDialog(activity, "Bilgi", message, positiveText, negativeText, getColorIDFromString(activity, selectedTheme),
                false, dialogClickListener);
    }

    /**
     * Color resource variant where the caller's listener handles the single button and must
     * dismiss.
     */
    public static void showInfoDialog(Activity activity, String title, String message,
                                      String positiveButtonText, int color,
                                      DialogClickListener listener) {
        showMessageDialog(activity, title, message, positiveButtonText, null,
                color, false, listener);
    }

}
