/*
 * Abstract base screen for editing an ordered list of strings. openAdjustListActivity packs the
 * header colour, title, icons and initial list as extras and starts a subclass for a result from a
 * fragment. onCreate inflates the shared layout, styles the header from those extras, and takes
 * the initial list from the "list" extra. It then builds a RecyclerView whose
 * AdjustSymbolListAdapter supports swipe and drag through SwipeAndDragHelper. Header icon taps go
 * to the subclass's clickedLeftHeaderImage and clickedRightHeaderImage. Subclasses share
 * screenList, usually replace it in onResume, and hand it to the adapter with setData.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.adapters.adjustSymbol.AdjustSymbolListAdapter;
import com.evrozo.osmanli.ui.adapters.adjustSymbol.SwipeAndDragHelper;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

import java.util.ArrayList;

public abstract class AdjustListActivity extends BaseActivity {
    /**
     * Holds the entries on screen and is what subclasses return under "list". onCreate replaces it
     * with the "list" extra, which is null if the launcher sent none.
     */
    protected ArrayList<String> screenList = new ArrayList<>();

    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private ImageView leftHeaderImage;
    private TextView titleText;
    private ImageView rightHeaderImage;

    /**
     * Created in initMenu during onCreate, so it is ready by the time subclasses call setData from
     * onResume.
     */
    protected AdjustSymbolListAdapter adjustSymbolListAdapter;

    /**
     * The request code comes back to the fragment's onActivityResult. Subclasses return the
     * launching intent itself, so the result also carries these extras alongside "list" or
     * "REFRESH".
     */
    public static void openAdjustListActivity(Class<?> activityClass, BaseFragment fragment, int requestCode, int headerColor, String title, ArrayList<String> dataList, int headerLeftDrawableId, int headerRightDrawableId) {
        Intent intent = new Intent(fragment.getActivity(), activityClass);
        intent.putExtra("COLOR", headerColor);
        intent.putExtra("list", dataList);
        intent.putExtra("TITLE", title);
        intent.putExtra("HEADER_LEFT_DRAWABLE_ID", headerLeftDrawableId);
        intent.putExtra("HEADER_RIGHT_DRAWABLE_ID", headerRightDrawableId);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void applyHeaderStyle() {
        // The extra holds a colour resource id, not a colour value. That is why it is compared
        // with R.color ids below and resolved through ContextCompat. It defaults to green.
        int headerColor = getIntent().getIntExtra("COLOR", R.color.style_bg_green);
        changeStatusBarColor(headerColor);
        // getExtras() must be non-null here, as it is when the activity is started through
        // openAdjustListActivity.
        titleText.setText(getIntent().getExtras().getString("TITLE"));
        leftHeaderImage.setImageResource(getIntent().getIntExtra("HEADER_LEFT_DRAWABLE_ID", R.drawable.delete_ico));
        rightHeaderImage.setImageResource(getIntent().getIntExtra("HEADER_RIGHT_DRAWABLE_ID", R.drawable.ic_add_white));
        leftHeaderImage.setOnClickListener(this::onLeftHeaderClick);
        rightHeaderImage.setOnClickListener(this::onRightHeaderClick);

        // The list background depends only on whether AccountManager reports a logged-in user.
        recyclerView.setBackgroundResource(AccountManager.getInstance().isLoggedIn() ? R.drawable.rectangle_draw_lavender : R.drawable.rectangle_draw_green);

        if (headerColor == R.color.style_bg_blue)
            headerLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        else if (headerColor == R.color.style_bg_green)
            headerLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        headerLayout.setBackgroundColor(ContextCompat.getColor(this, headerColor));
    }

    private void onLeftHeaderClick(View view) {
        clickedLeftHeaderImage();
    }

    private void onRightHeaderClick(View view) {
        clickedRightHeaderImage();
    }

    /**
     * Called from the header icon listeners. Subclasses in this package supply the behaviour, such
     * as saving or opening a chooser.
     */
    abstract void clickedLeftHeaderImage();

    abstract void clickedRightHeaderImage();


    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The BaseActivity overload that takes a layout id is called instead of the one-argument
        // onCreate, which is why the missing-super-call lint is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_change_index);

        recyclerView = findViewById(R.id.change_index_recyclerview);
        headerLayout = findViewById(R.id.change_index_linearlayout_header);
        leftHeaderImage = findViewById(R.id.change_index_imageview_header_left);
        titleText = findViewById(R.id.change_index_textview_title);
        rightHeaderImage = findViewById(R.id.change_index_imageview_header_right);

        // Must come after the findViewById lookups, because it sets text, images and listeners on
        // those views.
        applyHeaderStyle();

        // This must be read before initMenu, because the adapter is built with this exact list
        // reference.
        screenList = (ArrayList<String>) getIntent().getExtras().getSerializable("list");

        initMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The analytics page title is the same TITLE extra shown in the header.
        setFirebasePageTitle(getIntent().getExtras().getString("TITLE"));
    }

    protected void initMenu() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.adjust_symbol_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference. Later reassignments of screenList reach it only
        // through setData.
        adjustSymbolListAdapter = new AdjustSymbolListAdapter(screenList, recyclerView);

        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(adjustSymbolListAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        // The adapter is given the touch helper, and the helper is attached only after the adapter
        // is set on the RecyclerView.
        adjustSymbolListAdapter.setTouchHelper(touchHelper);

        recyclerView.setAdapter(adjustSymbolListAdapter);
        touchHelper.attachToRecyclerView(recyclerView);
    }
}
