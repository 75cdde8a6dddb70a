/*
 * Activity that hosts a single fragment chosen at launch. getIntent packs the fragment class, tag
 * and argument Bundle as extras, aimed at the activity class that BaseApplication reports.
 * createContent reads those three values from the intent on first creation or from the saved
 * bundle after recreation. onSaveInstanceState writes them back under the same keys.
 * addFragmentIfAbsent then creates the fragment and places it in fl_container.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.mobile.framework.R;

public abstract class ContainerActivity extends BaseActivity {

    private Class fragmentClass;
    private String tag;
    private Bundle arguments;

    public static Intent getIntent(Context context, Class fragmentClass, String tag, Bundle data) {

        Intent intent = new Intent(context, BaseApplication.getAppContainerActivity());
        intent.putExtra("Fragment",fragmentClass);
        intent.putExtra("Data",data);
        intent.putExtra("Tag",tag);

        return intent;
    }

    @Override
    protected void createContent(Bundle savedInstanceState) {
        setContentView(R.layout.container_activty);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Class implements Serializable, so the fragment class travels as a serializable
                // extra.
                fragmentClass = (Class) intent.getSerializableExtra("Fragment");
                tag = intent.getStringExtra("Tag");
                if (intent.hasExtra("Data")) {
                    arguments = intent.getBundleExtra("Data");
                }
            }
        } else {
            fragmentClass = (Class) savedInstanceState.getSerializable("Fragment");
            tag = savedInstanceState.getString("Tag");
            if (savedInstanceState.containsKey("Data")) {
                arguments = savedInstanceState.getBundle("Data");
            }
        }

        addFragmentIfAbsent();
    }

    private void addFragmentIfAbsent() {
        try {
            // Skipped for a null or empty tag, a null class, or when a fragment with that tag
            // already exists. After recreation the fragment manager has already restored the
            // fragment, so this check prevents a duplicate.
            if (tag != null && !tag.isEmpty() && fragmentClass != null && getSupportFragmentManager().findFragmentByTag(tag) == null) {
                // newInstance needs an accessible no-argument constructor. Any exception is only
                // printed, which leaves the container empty, and a class that is not a Fragment is
                // ignored.
                Object obj = fragmentClass.newInstance();
                if (obj instanceof Fragment) {
                    FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
                    if (arguments != null) {
                        ((Fragment) obj).setArguments(arguments);
                    }
                    transcation.replace(R.id.fl_container, (Fragment) obj, tag);
                    transcation.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void appIsInBackGround() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("Fragment",fragmentClass);
        outState.putString("Tag",tag);
        // arguments may be null. putBundle then stores a null entry, so containsKey is true and
        // getBundle returns null on restore.
        outState.putBundle("Data",arguments);
        super.onSaveInstanceState(outState);
    }
}
