/*
 * Opens an action sheet through DialogUtils on a FragmentActivity and presses its buttons. Each
 * listener callback is recorded as text in call order. It then checks which events fire, that the
 * fragment tagged "actionSheet" is removed, and that a sheet recreated along with its activity
 * closes itself.
 */
package com.solrera.internal.mtxutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionSheetTest {

    /**
     * One string per callback, in the order they arrive.
     */
    private final List<String> heard = new ArrayList<>();

    private ActionSheet show(FragmentActivity activity) {
        // Cancel title "Vazgeç" and two other buttons. Idling the looper lets the fragment
        // transaction run so the dialog exists.
        ActionSheet sheet = DialogUtils.showActionSheetDialog(activity, activity.getSupportFragmentManager(), "Vazgeç",
                new String[]{"Düzelt", "İptal Et"}, new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        heard.add("dismiss " + isCancel);
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        heard.add("click " + index);
                    }
                });
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    private static Button button(ActionSheet sheet, int index) {
        ViewGroup panel = (ViewGroup) sheet.getDialog().findViewById(android.R.id.content);
        // The panel's first child holds the buttons in order: the two other titles, then cancel at
        // index 2.
        return (Button) ((ViewGroup) panel.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void aTappedButtonReportsItsIndexAndTheCancelButtonReportsACancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ActionSheet sheet = show(activity);
        assertEquals("Vazgeç", button(sheet, 2).getText().toString());
        // Tapping index 1 reports "click 1", then dismisses with isCancel false and removes the
        // fragment.
        button(sheet, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("actionSheet"));

        // The cancel button reports a dismiss with isCancel true.
        button(show(activity), 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("click 1", "dismiss false", "dismiss true"), heard);
    }

    @Test
    public void aSheetThatTheSystemRecreatesWithoutItsListenerCloses() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        show(screen.get());

        // The recreated sheet comes back without the anonymous listener and closes, leaving no
        // fragment under the tag.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }
}
