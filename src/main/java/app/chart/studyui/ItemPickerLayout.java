/*
 * Builds a picker view for output series filters, with an edit text on top and a list below it.
 * init creates the views, the items list and the adapter, so it must run before filter or
 * selectItem. The list shows initialItems first when showAll is set, then the given filters, with
 * no sorting. Each edit of the text calls filter, which keeps the items whose matches method
 * accepts the text. A tap passes the adapter's item at that position on to the subclass.
 */
package app.chart.studyui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;

import app.chart.plot.ChartView;
import app.chart.studies.AllSeriesFilter;
import app.chart.studies.OutputSeriesFilter;

import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of output series filters with a text filter above it.
 */
public abstract class ItemPickerLayout extends RelativeLayout {
    public Context context;
    public ListView listView;
    public List<OutputSeriesFilter> items;
    public StudyListAdapter adapter;
    /**
     * Stored by reference and read only by init when showAll is true; it must then be non-null, or
     * addAll throws.
     */
    public List<OutputSeriesFilter> initialItems;

    public ItemPickerLayout(Context context, ArrayList<OutputSeriesFilter> initialFilters) {
        super(context);
        this.context = context;
        this.initialItems = initialFilters;
    }

    public void init(Collection<OutputSeriesFilter> filters, boolean showAll, int width, int height) {
        this.setLayoutParams(new LayoutParams(width, height));
        EditText filterText = new HoloEditText(context);
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Id 2 is the anchor that the list's BELOW rule refers to, so the two must change
        // together.
        filterText.setId(2);
        this.addView(filterText, new LayoutParams(width, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
        listView.setCacheColorHint(ChartView.getTheme().getBackgroundColor());
        // The divider between rows is drawn from a fixed ARGB color string at a height of 1 px.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor("#dd7A7375"));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(1);
        this.items = new ArrayList<>();

        // Order matters here: one initial entry and three filters give four rows, with the initial
        // entry on top.
        if (showAll) {
            this.items.addAll(initialItems);
        }

        this.items.addAll(filters);


        // The adapter gets its own copy, so filter can replace the adapter's contents while items
        // stays complete.
        List<OutputSeriesFilter> objects = new ArrayList<>(this.items);
        adapter = new StudyListAdapter(context);

        adapter.setItems(objects);
        adapter.notifyDataSetChanged();


        listView.setAdapter(adapter);
        ViewStyles.applyListSelector(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(parent, view, position, id);
            }
        });

        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(width, height);
        listParams.addRule(RelativeLayout.BELOW, filterText.getId());
        listParams.leftMargin = listParams.rightMargin = (int) (5 * AppConfig2.density);
        this.addView(listView, listParams);
    }

    public final void filter(String text) {
        List<OutputSeriesFilter> filtered = new ArrayList<>();
        // Each call scans the full items list, so shortening the text brings back rows that a
        // longer text had hidden.
        for (int i = 0; i < this.items.size(); i++) {
            OutputSeriesFilter algo = this.items.get(i);
            if (algo.matches(text))
                filtered.add(algo);
        }

        adapter.clearItems();
        adapter.setItems(filtered);
        adapter.notifyDataSetChanged();
    }

    public final void selectItem(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current, possibly filtered, items and not the full
        // items list.
        OutputSeriesFilter filter = adapter.getItem(position);
        // the "all series" entry is not passed on
        if (!(filter instanceof AllSeriesFilter)) {
            onItemSelected(filter);
        }
    }

    public abstract void onItemSelected(OutputSeriesFilter filter);
}
