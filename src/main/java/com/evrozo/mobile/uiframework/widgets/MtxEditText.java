/*
 * An EditText that caps input length for price and quantity fields, runs pluggable validators, and
 * reports the back key before the keyboard handles it. The mode comes from the mtx_input_type
 * attribute or setMtxInputType. setMtxInputType installs a LengthFilter only when the input type
 * is one of three numeric values. setText re-installs the filter with its limit raised by the
 * number of '.' or ',' in the new text. Limits come from the UISettingsManager if one is set, and
 * otherwise from its static constants. validate runs every validator on the current text and
 * collects the messages of those that fail.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrozo.mobile.uiframework.MtxInputType;
import com.evrozo.mobile.uiframework.R;
import com.evrozo.mobile.uiframework.UISettingsManager;

import java.util.ArrayList;
import java.util.List;

public class MtxEditText extends AppCompatEditText {

    /**
     * Run in insertion order by validate; a validator added twice runs twice.
     */
    private ArrayList<Validator> validators;
    private MtxInputType mtxInputType = MtxInputType.NONE;
    private KeyboardCloseListener keyboardCloseListener;
    private UISettingsManager uiSettingsManager;

    public MtxEditText(final Context context) {
        super(context);
        initValidators();
    }

    public MtxEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        initValidators();
    }

    public MtxEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
        initValidators();
    }

    private void initValidators() {
        validators = new ArrayList<Validator>();
    }

    private void applyAttributes(final AttributeSet attrs) {
        final TypedArray typedArray =
                getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MtxEditText, 0, 0);

        if (typedArray.hasValue(R.styleable.MtxEditText_mtx_input_type)) {
            // The raw enum value from XML is mapped by MtxInputType.fromValue and passed through
            // setMtxInputType, so the filter rules apply at construction too. Any
            // android:inputType has already been applied by the super constructor.
            final int typeValue = typedArray.getInt(R.styleable.MtxEditText_mtx_input_type, 0);
            setMtxInputType(MtxInputType.fromValue(typeValue));
        }
    }

    public void addValidator(final Validator validator) {
        validators.add(validator);
    }

    public MtxInputType getMtxInputType() {
        return mtxInputType;
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if(keyboardCloseListener != null){
                    keyboardCloseListener.onKeyboardClosed();
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyboardCloseListener(final KeyboardCloseListener listener){
        keyboardCloseListener = listener;
    }

    public void setMtxInputType(final MtxInputType mtxInputType) {
        this.mtxInputType = mtxInputType;

        // The input type must equal one of these three values exactly. A signed number type, for
        // example, matches none of them, and the filters are left unchanged.
        if(getInputType() == InputType.TYPE_CLASS_NUMBER
                || getInputType() == InputType.TYPE_NUMBER_FLAG_DECIMAL
                || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            if (mtxInputType == MtxInputType.PRICE) {
                setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        uiSettingsManager != null ? uiSettingsManager.getInputMaxPriceLength() : UISettingsManager.INPUT_MAX_PRICE_LENGTH) });
            } else if (mtxInputType == MtxInputType.QUANTITY) {
                setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        uiSettingsManager != null ? uiSettingsManager.getInputMaxQuantityLength() : UISettingsManager.INPUT_MAX_QUANTITY_LENGTH) });
            } else {
                // Any other mode clears all filters, including a length filter from
                // android:maxLength.
                setFilters(new InputFilter[0]);
            }
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Unlike setMtxInputType, this does not check the input type. Each '.' or ',' raises the
        // limit by one: with a price limit of 8, "1,234.56" has 2 separators, so the filter allows
        // 10 characters and all 8 digits fit. Null text counts 0 separators.
        if(mtxInputType == MtxInputType.PRICE || mtxInputType == MtxInputType.QUANTITY){
            int count = 0;
            for(int i=0; text != null && i<text.length(); i++){
                if(text.charAt(i) == '.' || text.charAt(i) == ','){
                    count++;
                }
            }
            if (mtxInputType == MtxInputType.PRICE) {
                setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(
                                (uiSettingsManager != null ?
                                        uiSettingsManager.getInputMaxPriceLength() : UISettingsManager.INPUT_MAX_PRICE_LENGTH) + count)});
            } else if (mtxInputType == MtxInputType.QUANTITY) {
                setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(
                                (uiSettingsManager != null ?
                                        uiSettingsManager.getInputMaxQuantityLength() : UISettingsManager.INPUT_MAX_QUANTITY_LENGTH) + count)});
            }
        }

        // The new filter is in place before super.setText applies the filters, so the text is
        // measured against the widened limit rather than the old one.
        super.setText(text, type);
    }

    public void setUiSettingsManager(final UISettingsManager uiSettingsManager) {
        this.uiSettingsManager = uiSettingsManager;
    }

    /**
     * Checks every validator against the same current text. No validators, or none failing, gives
     * an empty error list and isValid() is true.
     */
    public ValidationResult validate() {
        ValidationResult validationResult = new ValidationResult();

        for(Validator validator : validators) {
            if(!validator.validate(getText().toString())) {
                validationResult.addError(validator.getErrorMessage());
            }
        }

        return validationResult;
    }

    public interface KeyboardCloseListener {
        void onKeyboardClosed();
    }

    public interface Validator {
        boolean validate(String input);
        String getErrorMessage();
    }

    /**
     * An inner class with a private constructor, so only this edit text creates results. getErrors
     * returns the internal list itself.
     */
    public class ValidationResult {
        private ArrayList<String> errors;

        private ValidationResult() {
            errors = new ArrayList<>();
        }

        public void addError(String error) {
            errors.add(error);
        }

        public List<String> getErrors() {
            return errors;
        }

        public boolean isValid() {
            return errors.size() == 0;
        }
    }
}
