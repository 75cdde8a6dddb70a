/*
 * List view that offers drawing tools grouped into sections: lines, Fibonacci tools, shapes and
 * annotations. Tapping a tool creates a new chart item and opens a settings dialog for it. Static
 * parallel arrays pair each type id with a string resource for its title, and negative ids are
 * section headers. lineType selects one group; any other value shows all four groups, joined by
 * getAllTypeIds and getAllTitles. Tapping a row that is not a header builds the matching ChartItem
 * subclass and shows a HoloAlertDialog holding its ChartSettingsView. Only OK passes the item to
 * the LineSelectionListener.
 */
package app.chart.study.picker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.chart.ChartItem;
import app.chart.AnnotationObject;
import app.chart.ArrowElement;
import app.chart.EllipseElement;
import app.chart.FibDrawable;
import app.chart.HorizontalLineElement;
import app.chart.RectangleElement;
import app.chart.TriangleElement;
import app.chart.cache.ChartEnvironment;
import app.chart.study.AppConfig2;
import app.chart.indicator.ui.ChartSettingsView;
import app.ui.widgets.ViewStyles;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.line.LinesDialog.LINE_TYPE;
import com.veldefen.ui.views.HoloAlertDialog;

public class LinePickerList extends ListView implements AdapterView.OnItemClickListener {
    /**
     * Taken from the chart environment at construction; supplies the list background and the row
     * and header colours.
     */
    public NDChartTheme theme;

    /**
     * Picks the group the list shows; any value other than the four it is checked against,
     * including null, shows every group.
     */
    public LINE_TYPE lineType;

    // negative ids mark the section headers
    public static int[] trendlineTypes = new int[]{-1, 4, 5};
    public static int[] fibonacciTypes = new int[]{-2, 6, 7, 8, 9, 10};
    /**
     * Id 12 builds an AnnotationObject in onItemClick.
     */
    public static int[] annotationTypes = new int[]{-3, 12};
    /**
     * Titles are read at the same position as the types, so each titles array must match its types
     * array in length and order; for example, trendlineTypes[2] = 5 shows
     * R.string.horizontal_line.
     */
    public static int[] trendlineTitles = new int[]{
            R.string.lines, R.string.trend_line, R.string.horizontal_line};
    public static int[] fibonacciTitles = new int[]{
            R.string.fibonacci, R.string.fibo_fans, R.string.fibo_retracements,
            R.string.fibo_extensions, R.string.fibo_arcs, R.string.fibo_timezones};

    /**
     * Ids 21 to 24 map to rectangle, ellipse, triangle and arrow elements in onItemClick.
     */
    public static int[] shapeTypes = new int[]{-4, 21, 22, 23, 24};

    public static int[] shapeTitles = new int[]{
            R.string.shapes, R.string.shapes_rectangle, R.string.shapes_ellipse,
            R.string.shapes_triangle, R.string.shapes_arrow};

    public static int[] annotationTitles = new int[]{
            R.string.annotations, R.string.annotation};
    /**
     * Supplies the theme and, for Fibonacci tools, the Fibonacci line settings from the
     * application chart database.
     */
    public ChartEnvironment chartSource;
    /**
     * Called only when OK is pressed in an item's settings dialog; when it is null the created
     * item is dropped.
     */
    public LineSelectionListener selectionListener;
    /**
     * Passed to every ChartItem created from a selection.
     */
    public final int chartId;

    /**
     * These getters return the shared static arrays themselves, so a caller that changes one
     * affects every picker.
     */
    public static int[] getFibonacciTitles() {
        return fibonacciTitles;
    }

    public static int[] getFibonacciTypes() {
        return fibonacciTypes;
    }

    public static int[] getAnnotationTitles() {
        return annotationTitles;
    }

    public static int[] getShapeTitles() {
        return shapeTitles;
    }

    public static int[] getShapeTypes() {
        return shapeTypes;
    }

    public static int[] getAnnotationTypes() {
        return annotationTypes;
    }

    public static int[] getTrendlineTitles() {
        return trendlineTitles;
    }

    public static int[] getTrendlineTypes() {
        return trendlineTypes;
    }


    /**
     * Every adapter method repeats the same branch on lineType, so a new group has to be added to
     * each of them, and to onItemClick, in the same order.
     */
    public class LinePickerAdapter extends BaseAdapter {

        public LinePickerAdapter() {
        }

        /**
         * Example: FIBONACCI gives 6 rows, and the all-groups case gives 3 + 6 + 5 + 2 = 16.
         */
        @Override
        public int getCount() {
            if (lineType == LINE_TYPE.TRENDLINE) {
                return trendlineTypes.length;
            } else if (lineType == LINE_TYPE.FIBONACCI) {
                return fibonacciTypes.length;
            } else if (lineType == LINE_TYPE.SHAPES) {
                return shapeTypes.length;
            } else if (lineType == LINE_TYPE.ANNOTATION) {
                return annotationTypes.length;
            } else {
                // getAllTypeIds builds a new array on each call.
                return typeIdsOf(LinePickerList.this).length;
            }
        }

        /**
         * Returns the type id boxed as an Integer, not a ChartItem.
         */
        @Override
        public Object getItem(int position) {
            Object item = null;
            if (lineType == LINE_TYPE.TRENDLINE) {
                item = trendlineTypes[position];
            } else if (lineType == LINE_TYPE.FIBONACCI) {
                item = fibonacciTypes[position];
            } else if (lineType == LINE_TYPE.SHAPES) {
                item = shapeTypes[position];
            } else if (lineType == LINE_TYPE.ANNOTATION) {
                item = annotationTypes[position];
            } else {
                item = typeIdsOf(LinePickerList.this)[position];
            }
            return item;
        }

        /**
         * The row id is the type id itself, so header rows have negative ids.
         */
        @Override
        public long getItemId(int position) {
            long itemId = 0;
            if (lineType == LINE_TYPE.TRENDLINE) {
                itemId = getTrendlineTypes()[position];
            } else if (lineType == LINE_TYPE.FIBONACCI) {
                itemId = getFibonacciTypes()[position];
            } else if (lineType == LINE_TYPE.SHAPES) {
                itemId = getShapeTypes()[position];
            } else if (lineType == LINE_TYPE.ANNOTATION) {
                itemId = getAnnotationTypes()[position];
            } else {
                itemId = typeIdsOf(LinePickerList.this)[position];
            }
            return itemId;
        }

        /**
         * Creates a styled TextView only when no recycled view is passed, then restyles it on
         * every call, because a recycled view may have been a header or a tool row before.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            int typeId = -1;
            if (lineType == LINE_TYPE.TRENDLINE) {
                typeId = getTrendlineTypes()[position];
            } else if (lineType == LINE_TYPE.FIBONACCI) {
                typeId = getFibonacciTypes()[position];
            } else if (lineType == LINE_TYPE.SHAPES) {
                typeId = getShapeTypes()[position];
            } else if (lineType == LINE_TYPE.ANNOTATION) {
                typeId = getAnnotationTypes()[position];
            } else {
                typeId = typeIdsOf(LinePickerList.this)[position];
            }

            if (v == null) {
                Context context = LinePickerList.this.getContext();
                TextView labelView = new TextView(context);
                // Tool rows are 40 units tall with a 35-unit minimum, each multiplied by
                // AppConfig2.density.
                labelView.setLayoutParams(new AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT, (int) (40 * AppConfig2.density)));
                labelView.setMinHeight((int) (35 * AppConfig2.density));
                labelView.setTextColor(getThemeOf(LinePickerList.this).getNormalFontColor());
                labelView.setGravity(Gravity.CENTER_VERTICAL);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                labelView.setPadding(5, 5, 5, 5);

                v = (View) labelView;
            }
            // Header rows use the theme's header colours when getHeaderBackColor is non-zero, and
            // a platform divider drawable otherwise.
            if (typeId < 0) {
                if(getThemeOf(LinePickerList.this).getHeaderBackColor() != 0){
                    v.setBackgroundColor(getThemeOf(LinePickerList.this).getHeaderBackColor());
                    ((TextView) v).setTextColor(getThemeOf(LinePickerList.this).getHeaderFontColor());
                }else {
                    v.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
                }

                ((TextView) v).setTextSize(5 * AppConfig2.scaledDensity);
                ((TextView) v).setMinHeight(0);
                // Header text is shrunk and the minimum height cleared so that the header row
                // shrinks to its content.
                v.getLayoutParams().height = LayoutParams.WRAP_CONTENT;

            } else {
                // Tool rows clear the background and restore the colour, left indent, minimum
                // height and height that an earlier header use may have changed.
                v.setBackgroundResource(0);
                ((TextView) v).setTextColor(
                        getThemeOf(LinePickerList.this).getNormalFontColor());
                ((TextView) v).setPadding(25, 5, 5, 5);
                ((TextView) v).setMinHeight((int) (35 * AppConfig2.density));
                v.getLayoutParams().height = (int) (40 * AppConfig2.density);
            }
            // The title is read at the same position from the titles array that matches lineType.
            int titleId = -1;
            if (lineType == LINE_TYPE.TRENDLINE) {
                titleId = getTrendlineTitles()[position];
            } else if (lineType == LINE_TYPE.FIBONACCI) {
                titleId = getFibonacciTitles()[position];
            } else if (lineType == LINE_TYPE.ANNOTATION) {
                titleId = getAnnotationTitles()[position];
            } else if (lineType == LINE_TYPE.SHAPES) {
                titleId = getShapeTitles()[position];
            } else {
                titleId = titlesOf(LinePickerList.this)[position];
            }
            ((TextView) v).setText(titleId);

            return v;
        }
    }

    public static void selectLine(LinePickerList view, ChartItem item) {
        view.notifyLineSelected(item);
    }

    /**
     * Static accessors for the instance's combined arrays, line type and theme, used from the
     * inner adapter.
     */
    public static int[] typeIdsOf(LinePickerList view) {
        return view.getAllTypeIds();
    }

    public static int[] titlesOf(LinePickerList view) {
        return view.getAllTitles();
    }

    public static LINE_TYPE getLineType(LinePickerList view) {
        return view.lineType;
    }

    public static NDChartTheme getThemeOf(LinePickerList view) {
        return view.theme;
    }

    /**
     * Joins the four type arrays in the order trendline, Fibonacci, shape, annotation. Example:
     * index 3 is -2, the Fibonacci header, and index 9 is -4, the shapes header.
     */
    public final int[] getAllTypeIds() {
        int[] typeIds = new int[trendlineTypes.length +
                fibonacciTypes.length + shapeTypes.length + annotationTypes.length];
        System.arraycopy(trendlineTypes, 0, typeIds, 0, trendlineTypes.length);
        System.arraycopy(fibonacciTypes, 0, typeIds,
                trendlineTypes.length, fibonacciTypes.length);
        System.arraycopy(shapeTypes, 0, typeIds,
                trendlineTypes.length + fibonacciTypes.length, shapeTypes.length);
        System.arraycopy(annotationTypes, 0, typeIds,
                trendlineTypes.length + fibonacciTypes.length + shapeTypes.length,
                annotationTypes.length);
        return typeIds;
    }

    /**
     * Uses the same order as getAllTypeIds, so the title at each index belongs to the type at that
     * index.
     */
    public final int[] getAllTitles() {
        int[] titleIds = new int[trendlineTitles.length +
                fibonacciTitles.length + shapeTitles.length + annotationTitles.length];
        System.arraycopy(trendlineTitles, 0, titleIds, 0, trendlineTitles.length);
        System.arraycopy(fibonacciTitles, 0, titleIds,
                trendlineTitles.length, fibonacciTitles.length);
        System.arraycopy(shapeTitles, 0, titleIds,
                trendlineTitles.length + fibonacciTitles.length, shapeTitles.length);
        System.arraycopy(annotationTitles, 0, titleIds,
                trendlineTitles.length + fibonacciTitles.length + shapeTitles.length,
                annotationTitles.length);
        return titleIds;
    }

    /**
     * chartSource must be non-null, since its theme is read here before initView uses it.
     */
    public LinePickerList(Context context, ChartEnvironment source,
                          int chartId, LINE_TYPE lineType) {
        super(context);
        this.chartId = chartId;
        this.chartSource = source;
        this.lineType = lineType;
        theme = chartSource.getTheme();
        initView();
    }

    /**
     * The theme background is used for both the list and its cache colour hint, and the list
     * handles its own item clicks.
     */
    public final void initView() {
        setBackgroundColor(theme.getBackgroundColor());
        setCacheColorHint(theme.getBackgroundColor());
        setAdapter(new LinePickerAdapter());
        ViewStyles.applyListSelector(this);
        this.setOnItemClickListener(this);
    }

    /**
     * Maps the tapped position to a type id with the same branch as the adapter, then builds the
     * item and its dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index,
                            long id) {
        int type = -1;
        if (lineType == LINE_TYPE.TRENDLINE) {
            type = getTrendlineTypes()[index];
        } else if (lineType == LINE_TYPE.FIBONACCI) {
            type = getFibonacciTypes()[index];
        } else if (lineType == LINE_TYPE.SHAPES) {
            type = getShapeTypes()[index];
        } else if (lineType == LINE_TYPE.ANNOTATION) {
            type = getAnnotationTypes()[index];
        } else {
            type = typeIdsOf(LinePickerList.this)[index];
        }

        // Negative ids are headers, so tapping one does nothing.
        if (type < 0) {
            return;
        }

        final ChartItem item;
        // Types 6 to 10, the Fibonacci tools, become a FibDrawable seeded with the stored
        // Fibonacci lines; for example, tapping index 2 in the Fibonacci group gives type 7.
        if (type == 6
                || type == 7
                || type == 8
                || type == 9
                || type == 10) {
            item = new FibDrawable(type, chartSource.getApplicationChartDatabase().getFiboLines(),chartId);
        } else {
            if(type == 21){
                item = new RectangleElement(chartId);
            }else if(type == 22){
                item = new EllipseElement(chartId);
            }else if(type == 23){
                item = new TriangleElement(chartId);
            }else if(type == 24){
                item = new ArrowElement(chartId);
            }else if (type == 5) {
                item = new HorizontalLineElement(chartId);
            } else if(type == 12){
                item = new AnnotationObject(chartId);
            }else {
                // Any other non-negative id, such as the trend line's 4, falls through to a plain
                // ChartItem.
                item = new ChartItem(chartId);
            }
        }

        final Context context = getContext();
        HoloAlertDialog dialog = new HoloAlertDialog(context);
        // The dialog title uses the same title lookup as the row text.
        if (lineType == LINE_TYPE.TRENDLINE) {
            dialog.setTitle(getTrendlineTitles()[index]);
        } else if (lineType == LINE_TYPE.FIBONACCI) {
            dialog.setTitle(getFibonacciTitles()[index]);
        } else if (lineType == LINE_TYPE.ANNOTATION) {
            dialog.setTitle(getAnnotationTitles()[index]);
        } else if (lineType == LINE_TYPE.SHAPES) {
            dialog.setTitle(getShapeTitles()[index]);
        } else {
            dialog.setTitle(titlesOf(LinePickerList.this)[index]);
        }

        // The dialog body is a ChartSettingsView built for the new item and set with no padding.
        ChartSettingsView settingsView = new ChartSettingsView(context, item,null);
        dialog.setView(settingsView.createSettingsView(), 0, 0, 0, 0);

        // Only OK passes the new item on, so the item is dropped after Cancel or a dismiss.
        dialog.addButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LinePickerList.this.notifyLineSelected(item);
            }
        });

        // The neutral button serves as Cancel and does nothing.
        dialog.addButton( AlertDialog.BUTTON_NEUTRAL,
                context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });
        dialog.setButtonOrder( HoloAlertDialog.ButtonOrder.FIRST_NEGATIVE );
        dialog.show();
        // Clears both flags on the dialog's window so it can take focus and work with the soft
        // keyboard.
        dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void setSelectionListener(LineSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyLineSelected(ChartItem newItem) {
        if (selectionListener != null) {
            selectionListener.onLineSelected(newItem);
        }
    }

    /**
     * Receives the item built from the picker once its settings dialog is confirmed.
     */
    public interface LineSelectionListener {
        public void onLineSelected(ChartItem newItem);
    }
}
