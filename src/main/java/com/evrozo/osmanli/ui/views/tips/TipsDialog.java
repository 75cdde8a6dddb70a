/*
 * Non-cancelable dialog that walks through the host's tips one at a time, moving its own window
 * and pointer arrow for each tip. onCreateView resolves the host as TipProvider, skips the leading
 * run of tips already marked shown, and starts at the first remaining one. Each step goes through
 * prepareTip, which lets the provider finish its beforeShown work before showTip lays the tip out.
 * Progress is stored through the injected TipsManager: a tip is marked shown when the next one
 * appears, and the whole bundle when the last tip appears or the close button is pressed.
 */
package com.evrozo.osmanli.ui.views.tips;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrozo.osmanli.R;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TipsDialog extends DialogFragment {

    private TextView closeButton;
    private TextView titleView;
    private TextView messageView;
    private TextView indexView;
    private TextView nextButton;
    private Window window;
    private WindowManager.LayoutParams layoutParams;
    private View pointerView;

    @Inject
    TipsManager tipsManager;
    /**
     * Index of the tip on screen; before the first tip it is the cursor that the skip loop in
     * onCreateView advances.
     */
    private int currentIndex = 0;
    /**
     * Host fragment or activity, resolved in onCreateView; null before then.
     */
    private TipProvider tipProvider;

    /**
     * No-op callback passed to afterShown, since nothing waits on that hook.
     */
    private static void doNothing() {
    }

    private void onCloseClick(View v) {
        // Marking the bundle before tipsFinished means TipsManager.showTips will not open the
        // dialog for this bundle again, whichever tip the user stopped at.
        tipsManager.setBundleAsShown(tipProvider);
        tipProvider.tipsFinished();
        dismiss();
    }

    private void onNextClick(View v) {
        // Keeps the index within 0..count-1.
        if (currentIndex < tipProvider.getTipCount() - 1) {
            prepareTip(currentIndex + 1);
        }
    }

    /**
     * Applies tip index to the views and the window; it is called only from the callback handed to
     * beforeShown.
     */
    private void showTip(int index) {

        Tip tip = tipProvider.getTip(index);
        RelativeLayout.LayoutParams pointerLayoutParams = (RelativeLayout.LayoutParams) pointerView.getLayoutParams();
        currentIndex = index;

        // Reaching tip index means the previous tip was seen, so its per-tip flag is stored; the
        // tip now on screen is recorded only when the user moves past it or when it is the last
        // tip.
        if (index > 0) {
            tipsManager.setTipAsShown(tipProvider, index - 1);
        }

        // On the last tip the next button goes away and the close button reads close; earlier tips
        // label it dont show again.
        if (index == tipProvider.getTipCount() - 1) {
            nextButton.setVisibility(View.GONE);
            closeButton.setText(R.string.tips_dialog_btn_close);
        } else {
            closeButton.setText(R.string.tips_dialog_btn_dont_show_again);
        }

        messageView.setText(tip.getMessage());
        titleView.setText(tip.getTitle());

        // Window gravity picks the screen edge. For CENTER and BOTTOM the pointer goes below
        // tip_dialog_action with a negative margin; for TOP that rule is removed and the margin is
        // positive.
        if (tip.getGravity().equals(Tip.Gravity.CENTER)) {

            layoutParams.gravity = Gravity.CENTER;
            // Example: at density 2.0, 12.5 dp is 25 px, giving -25; at 1.5 it is 18.75, truncated
            // to 18 before the sign is applied, giving -18.
            pointerLayoutParams.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            pointerLayoutParams.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);

        } else if (tip.getGravity().equals(Tip.Gravity.BOTTOM)) {

            layoutParams.gravity = Gravity.BOTTOM;
            pointerLayoutParams.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            pointerLayoutParams.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);

        } else if (tip.getGravity().equals(Tip.Gravity.TOP)) {

            layoutParams.gravity = Gravity.TOP;
            pointerLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            pointerLayoutParams.removeRule(RelativeLayout.BELOW);

        }

        // Each branch clears the competing alignment rules and the opposite margin, because the
        // same LayoutParams object carries rules over from the previous tip.
        if (tip.getPointerGravity().equals(Tip.PointerGravity.START)) {

            pointerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            pointerLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            pointerLayoutParams.rightMargin = 0;
            // For example, a pointerMargin of 20 at density 2.0 gives a 40 px start margin.
            pointerLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tip.getPointerMargin(), getResources().getDisplayMetrics());

        } else if (tip.getPointerGravity().equals(Tip.PointerGravity.END)) {

            pointerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            pointerLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            pointerLayoutParams.leftMargin = 0;
            pointerLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tip.getPointerMargin(), getResources().getDisplayMetrics());

        } else if (tip.getPointerGravity().equals(Tip.PointerGravity.CENTER)) {

            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            pointerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            pointerLayoutParams.leftMargin = 0;
            pointerLayoutParams.rightMargin = 0;

        } else if (tip.getPointerGravity().equals(Tip.PointerGravity.CENTER_BOTTOM)) {

            // CENTER_BOTTOM and CENTER_TOP also reset the vertical placement, overriding what the
            // window gravity branch set above.
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            pointerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            pointerLayoutParams.leftMargin = 0;
            pointerLayoutParams.rightMargin = 0;
            pointerLayoutParams.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            pointerLayoutParams.addRule(RelativeLayout.BELOW, R.id.tip_dialog_action);

        } else if (tip.getPointerGravity().equals(Tip.PointerGravity.CENTER_TOP)) {

            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            pointerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            pointerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            pointerLayoutParams.leftMargin = 0;
            pointerLayoutParams.rightMargin = 0;
            pointerLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, getResources().getDisplayMetrics());
            pointerLayoutParams.removeRule(RelativeLayout.BELOW);
        }

        // y offsets the window from the edge set by its gravity, or from the centre for CENTER.
        layoutParams.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tip.getTop(), getResources().getDisplayMetrics());
        // Edits to the window attributes take effect only once they are set back on the window.
        window.setAttributes(layoutParams);
        pointerView.setLayoutParams(pointerLayoutParams);
        // One-based, so index 0 of 4 reads 1/4.
        indexView.setText(String.format("%d/%d", index + 1, tipProvider.getTipCount()));

        // Reaching the last tip counts as finishing the bundle even if the dialog is never closed.
        if (index == tipProvider.getTipCount() - 1) {
            tipsManager.setBundleAsShown(tipProvider);
        }

        tipProvider.afterShown(index, TipsDialog::doNothing);
    }

    private void prepareTip(int index) {
        // showTip runs only when the provider calls this callback, so the provider decides when
        // the tip appears.
        tipProvider.beforeShown(index, () -> showTip(index));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super, so tipsManager is set before onCreateView uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TipDialog);
        // Back presses and outside touches do not close it; only the close button ends the
        // sequence.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tip_dialog_view, container, false);

        if (getParentFragment() != null) {
            // The host must implement TipProvider, or this cast throws ClassCastException.
            tipProvider = (TipProvider) getParentFragment();
        } else {
            tipProvider = (TipProvider) getActivity();
        }

        indexView = view.findViewById(R.id.tv_tip_index);
        pointerView = view.findViewById(R.id.v_tip_pointer);
        titleView = view.findViewById(R.id.tv_tip_title);
        messageView = view.findViewById(R.id.tv_tip_message);
        nextButton = view.findViewById(R.id.btn_next_tip);
        closeButton = view.findViewById(R.id.btn_close);
        // The layoutParams taken here are edited in place by showTip for every tip.
        window = getDialog().getWindow();
        layoutParams = window.getAttributes();

        // Skip the tips that were already shown
        for (int i = 0; i < tipProvider.getTipCount(); i++) {
            // Tests currentIndex, not i, so only a leading run of shown tips is skipped: with
            // three tips and flags set for 0 and 1 it stops at 2, but with only tip 1 flagged it
            // stays at 0.
            if (tipsManager.isTipShown(tipProvider, currentIndex)) {
                currentIndex++;
            }
        }

        if (currentIndex >= tipProvider.getTipCount()) {
            // Nothing is left to show, so the dialog closes before the buttons are wired.
            dismiss();
            return view;
        }

        closeButton.setOnClickListener(this::onCloseClick);
        nextButton.setOnClickListener(this::onNextClick);

        if (tipProvider.getTipCount() > 0) {
            prepareTip(currentIndex);
        }

        return view;
    }
}
