/*
 * Builds a picker view for candlestick algorithms, with an edit text on top and a list below it.
 * init creates both views, the adapter and the working copy of algos, so it must run before filter
 * or selectItem. Each edit of the text calls filter, which rebuilds the adapter's items from algos
 * by a case-insensitive label prefix. A tap on a row passes the adapter's item at that position to
 * the subclass through onAlgoSelected.
 */
package app.chart.studyui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;

import app.chart.plot.ChartView;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A list of candlestick algorithms with a text filter above it.
 */
public abstract class AlgoPickerLayout extends RelativeLayout {
    public Context context;
    /**
     * Used only by filter to read labels; the first, sorted display uses the default locale
     * instead.
     */
    public Locale locale;
    public ListView listView;
    /**
     * Working copy kept in the order the collection was given; filter scans this list, so filtered
     * rows follow that order rather than the sorted order of the first display.
     */
    public List<CandleStickAlgo> algos;
    public CandleStickAlgoAdapter adapter;

    public AlgoPickerLayout(Context context, Locale locale) {
        super(context);
        this.context = context;
        this.locale = locale;
    }

    public void init(Collection<CandleStickAlgo> algos, int width, int height) {
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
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

        this.algos = new ArrayList<>();
        this.algos.addAll(algos);

        // Sorting a separate copy leaves algos in its given order.
        List<CandleStickAlgo> objects = new ArrayList<>(this.algos);
        adapter = new CandleStickAlgoAdapter(context);

        Collections.sort(objects, new Comparator<CandleStickAlgo>() {
            @Override
            public int compare(CandleStickAlgo lhs, CandleStickAlgo rhs) {
                return lhs.getLabel(Locale.getDefault()).compareTo(rhs.getLabel(Locale.getDefault()));
            }
        });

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
        // Density-scaled margin, e.g. a density of 2.0 gives 10 px on each side.
        listParams.leftMargin = listParams.rightMargin = (int)(5 * AppConfig2.density);
        this.addView(listView, listParams);
    }

    public final void filter(String text)
    {
        List<CandleStickAlgo> filtered = new ArrayList<>();
        for (int i = 0; i < this.algos.size(); i++) {
            CandleStickAlgo algo = this.algos.get(i);
            // Lower-cased prefix match: an empty filter matches every label, and "ham" matches
            // "Hammer".
            if (algo.getLabel(locale).toLowerCase().startsWith(text.toLowerCase()))
                filtered.add(algo);
        }

        adapter.clear();
        adapter.setItems(filtered);
        adapter.notifyDataSetChanged();
    }

    public final void selectItem(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current, possibly filtered, items and not algos.
        CandleStickAlgo algo = adapter.getItem(position);
        onAlgoSelected(algo);
    }

    public abstract void onAlgoSelected(CandleStickAlgo algo);
}
