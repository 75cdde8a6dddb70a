/*
 * Full-screen tutorial that pages through TutorialAdapter items with a tab-strip indicator; when
 * the start button is pressed it records in the Realm user info that the tutorial was seen and
 * closes. onCreate attaches the TabLayoutMediator after setting the adapter, and onDestroy
 * detaches it.
 */
package com.evrozo.osmanli.ui.tutorial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.BaseActivity;

import io.realm.Realm;

public class TutorialActivity extends BaseActivity {

    private TabLayoutMediator tabMediator;


    /**
     * Calls BaseActivity's two-argument onCreate, which takes the layout id, instead of the
     * one-argument platform method; the lint check is suppressed for that.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tutorial);

        ViewPager2 viewPager2 = findViewById(R.id.tutorial_viewpager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        Button startToUseButton = findViewById(R.id.user_tutorial_button_start_to_use);

        viewPager2.setAdapter(new TutorialAdapter(this));

        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, true, false, (tab, position) -> {

        });

        tabMediator.attach();

        startToUseButton.setOnClickListener(this::onStartClicked);

    }

    private void onStartClicked(View view){
        finishTutorial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        tabMediator.detach();
    }

    void finishTutorial() {
        // The flag is written in a transaction on the default Realm before finish, so it is stored
        // by the time the activity closes.
        Realm.getDefaultInstance().executeTransaction(realm -> markTutorialDone(realm));
        finish();
    }

    private static void markTutorialDone(Realm realm) {
        // Sets the tutorial-done flag on the user info record read from the given realm; it has to
        // run inside a write transaction.
        RealmHelper.getUserInfo(realm).setUserTutorial(true);
    }


}
