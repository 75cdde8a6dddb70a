/*
 * Edit text with the Prompt-Medium font that reports the Back key to an optional listener before
 * the input method handles it, passing the EditTextType the owner set so one listener can tell
 * several fields apart. The two setters can be called in any order; until a listener is set, Back
 * is not reported.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AvenirMediumEditView extends AppCompatEditText {

    /**
     * Handed unchanged to the listener; null if setEditTextType was never called.
     */
    private EditTextType editTextType;
    private KeyboardBackPressListener keyboardBackPressListener;

    public AvenirMediumEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirMediumEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirMediumEditView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key action is not checked, so the listener runs for both the down and the up event
        // of one Back press; the event still goes on to super, so the keyboard closes as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyboardBackPressListener != null) {
                keyboardBackPressListener.onBackPress(editTextType);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setEditTextType(EditTextType editTextType) {
        this.editTextType = editTextType;
    }

    public void setKeyboardBackPressListener(KeyboardBackPressListener keyboardBackPressListener) {
        this.keyboardBackPressListener = keyboardBackPressListener;
    }
}
