/*
 * Adapts a TreeMap of ColumnData rows, keyed by group position, into an ExpandableListView of
 * market symbols, each row filled from the string columns in newColVal. It has three row shapes:
 * plain or swipe rows when expandable is off, compact rows with one chart child for view types 0
 * and 2, and multi-column landscape rows for other view types. Data arrives either through
 * setDataset, which reloads the whole map and notifies the list, or through setUpdateData, which
 * replaces entries and rebinds only the visible row for one position in place. At most one group
 * is expanded at a time; expandedGroup tracks it and the single shared chartController draws its
 * chart. Row clicks, trade taps, expand and collapse are all reported to the SymbolListListener,
 * so it must be set before the list is used.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.helper.ChartConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import belmenex.com.mtxtable.swipe.SwipeListView;

public class ExpandSymListAdapter extends BaseExpandableListAdapter{

    /**
     * Keys are always reindexed to 0..n-1 by loadData and setUpdateData, so a group position can
     * be used directly as the map key.
     */
    private TreeMap<Integer,ColumnData> columnData = new TreeMap<Integer,ColumnData>();
    /**
     * Column ids read by setActiveColIds to decide which landscape text views to make visible.
     */
    private ArrayList<String> activeColIds = new ArrayList<String>();
    private Context context;
    private ExpandableListView expListView;
    private SymbolListListener listener;
    /**
     * One controller shared by every chart child; getChildView replaces it each time it inflates a
     * new child view, and onGroupCollapsed destroys it.
     */
    private SymbolListChartController chartController;
    private ChartConfig chartConfig;
    private Bitmap traderBitmap;
    /**
     * Chooses the row shape: 0 and 2 give compact rows with a chart child, any other value gives
     * landscape rows. It has no effect when expandable is false.
     */
    private int viewType;
    /**
     * Layout inflated by getPlainView only; it must contain the ids that getPlainView and
     * bindPlainRow look up.
     */
    private int layoutId = R.layout.row_symbollist_landscape;
    /**
     * Background that flashRow restores after a flash. Nothing in this class assigns it, so it
     * stays 0, which as an ARGB int is fully transparent.
     */
    private int defaultColor = 0;
    /**
     * Flash colour; 0 means not yet set, and flashRow then loads the refreshColor resource on
     * first use.
     */
    public int refreshColor;
    public boolean isRoundedCorner;
    /**
     * True while the list is being dragged or flung, set by the scroll listener from
     * setExpListView; it suppresses flashing so recycled rows don't flash while scrolling.
     */
    private boolean isScrolling;
    private boolean showViopTradeButtons;
    private boolean swipeButtonsForViop = false;
    private boolean showRightImage = true;
    private boolean expandable = true;
    private boolean diffColored;
    /**
     * Column index in newColVal that holds the signed change value; -1 means none, and
     * getDiffTextView then falls back to tv3.
     */
    private int diffIndex = -1;
    /**
     * Offset of the column shown in the single generic cell: that cell shows newColVal[index + 2],
     * and indexChanged cycles it.
     */
    private int index = 0;
    /**
     * Column headers from setDataset; indexChanged reads its size, so it must be set before
     * indexChanged is called.
     */
    public Hashtable<Integer, String> headers;
    private boolean dbCompass = false;
    /**
     * Position of the one expanded group, or -1 when none is open.
     */
    private int expandedGroup = -1;
    /**
     * When true, plain rows get click and buy/sell handlers, and indexChanged looks for tv1/tv3
     * instead of tvSymbol/tvGeneric.
     */
    public boolean isSwipe;
    private boolean swipeLongShort = false;
    private Drawable drawableForNoUpdate;
    private Drawable upArrow, downArrow;
    /**
     * -1 means each landscape price uses its row's textColor; any other value is applied to every
     * landscape price.
     */
    private int landscapeColor= -1;
    /**
     * Optional map from a row's symbol (newColVal[0]) to the name to display; indexChanged also
     * uses it in reverse.
     */
    private Map<String,String> symbolNames;

    /**
     * Loads data before the context is stored; that order works because loadData only reindexes
     * and notifies, without touching the context.
     */
    public ExpandSymListAdapter(TreeMap<Integer, ColumnData> data, ExpandableListView listView, Context context) {
        loadData(data);
        // Also installs the scroll listener that keeps isScrolling current, replacing any scroll
        // listener already on the list.
        setExpListView(listView);
        this.context = context;

        dbCompass = false;
        
        downArrow = ContextCompat.getDrawable(context, R.drawable.down);
        upArrow = ContextCompat.getDrawable(context, R.drawable.up);
    }


    /**
     * Builds the chart child under an expanded compact row. A new controller is made only when a
     * view is inflated, so recycling the child reuses the last controller, and each call pushes
     * the headers and this group's data into it.
     */
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = View.inflate(parent.getContext(),R.layout.row_symbollist_child,null);

            RelativeLayout rlMainGraphicView = (RelativeLayout) convertView.findViewById(R.id.rlMainGraphicView);

            chartController = new SymbolListChartController();
            // The controller is set up with the decimal count of the group that caused the
            // inflation.
            chartController.setView(rlMainGraphicView.getContext(), rlMainGraphicView, getColumnData(groupPosition).decimal, chartConfig);
        }

        chartController.setGraphicScreenDatas(headers, getColumnData(groupPosition));

        // A new listener is set on each bind, so a recycled child reports the group it is showing
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.OnDetailClick(getColumnData(groupPosition));
            }
        });
        return convertView;
    }


    /**
     * Returns 1 for compact view types when expandable is on, otherwise 0, so landscape and plain
     * rows can never expand.
     */
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        int c = expandable?1:0;
        // view types 0 and 2 show a chart child under the row
        if(viewType == 0 || viewType == 2){
            result = 1*c;
        }
        return result;
    }


    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }


    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    public Object getGroup(int groupPosition) {
        return null;
    }


    public int getGroupCount() {
        return columnData.size();
    }


    public long getGroupId(int groupPosition) {
        return 0;
    }


    /**
     * Chooses the row builder: getPlainView when expandable is off, regardless of viewType;
     * otherwise compact or landscape by viewType. Plain rows are recycled into the SwipeListView
     * here because autoRecycle is true.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if(!expandable) return getPlainView(groupPosition, convertView, parent,true);

        if(viewType == 0 || viewType == 2){
            return getRowView(groupPosition,convertView,parent);
        }else{
            return getLandscapeView(groupPosition,convertView,parent);
        }
    }


    /**
     * Ids are all 0, so the list cannot track rows across data changes by id.
     */
    public boolean hasStableIds() {
        return false;
    }


    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    //region View Types

    private View getRowView(int position,View rowView,ViewGroup parent){
        try {
            ViewHolder viewHolder;
            if(rowView == null){
                rowView = LayoutInflater.from(context).inflate(R.layout.row_symbollist,parent,false);
                viewHolder = new ViewHolder();
                viewHolder.llSymbol = (LinearLayout)rowView.findViewById(R.id.llSymbolContainer);
                viewHolder.tvSymbol = (TextView) rowView.findViewById(R.id.tvSymbol);
                viewHolder.tvPrice = (TextView) rowView.findViewById(R.id.tvPrice);
                viewHolder.tvGeneric = (TextView) rowView.findViewById(R.id.tvGeneric);
                viewHolder.ivSide = (ImageView) rowView.findViewById(R.id.ivSide);
                viewHolder.ivRight = (ImageView) rowView.findViewById(R.id.ivRight);
                viewHolder.rlIvRight = (RelativeLayout)rowView.findViewById(R.id.rlivRight);
                // The expand indicator is hidden rather than removed, so the layout keeps its
                // space.
                rowView.findViewById(R.id.ivExpand).setVisibility(View.INVISIBLE);
                rowView.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder) rowView.getTag();
            }

            bindRow(viewHolder,position);

        } catch (Exception e) {
        }

        return rowView;
    }

    /**
     * Inflates or reuses a landscape row. Only a ClassCastException is caught, which covers a
     * recycled view whose tag holds another holder type.
     */
    private View getLandscapeView(int position, View rowView, ViewGroup parent) {
        try {
            if(rowView == null){
                rowView = LayoutInflater.from(context).inflate(R.layout.row_symbollist_landscape,parent,false);
                // The field always holds the most recently inflated or reused holder, and
                // setActiveColIds acts on that holder alone.
                landscapeHolder = new ViewHolderLandscape();
                landscapeHolder.tvSymbol = (TextView) rowView.findViewById(R.id.tvSymbol);
                landscapeHolder.tvPrice = (TextView) rowView.findViewById(R.id.tvPriceLandscape);
                landscapeHolder.ivSide = (ImageView) rowView.findViewById(R.id.ivSide);
                landscapeHolder.tvDiffPercent = (TextView) rowView.findViewById(R.id.tvDiffPercent);
                landscapeHolder.tvVolume = (TextView) rowView.findViewById(R.id.tvVolume);
                landscapeHolder.tvBuy = (TextView) rowView.findViewById(R.id.tvBuy);
                landscapeHolder.tvSell = (TextView) rowView.findViewById(R.id.tvSell);
                landscapeHolder.tvHigh = (TextView) rowView.findViewById(R.id.tvHigh);
                landscapeHolder.tvLow = (TextView) rowView.findViewById(R.id.tvLow);
                landscapeHolder.tvDiff = (TextView) rowView.findViewById(R.id.tvDiff);
                landscapeHolder.tvTime = (TextView) rowView.findViewById(R.id.tvTime);

                rowView.setTag(landscapeHolder);
                // Column visibility is applied only when a row is first inflated; a recycled row
                // keeps whatever it was given then.
                setActiveColIds();

            }else{
                landscapeHolder = (ViewHolderLandscape) rowView.getTag();
            }

            bindLandscapeRow(landscapeHolder,position);

        } catch (ClassCastException e) {
        }
        return rowView;
    }
    ViewHolderLandscape landscapeHolder;
    /**
     * Makes visible each landscape text view whose id is in activeColIds. It never hides views,
     * unknown ids are ignored, and an empty list or no holder yet does nothing.
     */
    public void setActiveColIds(){
        if(landscapeHolder!=null && activeColIds.size()>0)
        {
            for (String item: activeColIds) {
                switch (item){
                    case "priceSale":
                        landscapeHolder.tvSell.setVisibility(View.VISIBLE);
                        break;
                    case "priceBuy":
                        landscapeHolder.tvBuy.setVisibility(View.VISIBLE);
                        break;
                    case "opVolume":
                        landscapeHolder.tvVolume.setVisibility(View.VISIBLE);
                        break;
                    case "symbol":
                        landscapeHolder.tvSymbol.setVisibility(View.VISIBLE);
                        break;
                    case "low":
                        landscapeHolder.tvLow.setVisibility(View.VISIBLE);
                        break;
                    case "Diff":
                        landscapeHolder.tvDiff.setVisibility(View.VISIBLE);
                        break;
                    case "high":
                        landscapeHolder.tvHigh.setVisibility(View.VISIBLE);
                        break;
                    case "time":
                        landscapeHolder.tvTime.setVisibility(View.VISIBLE);
                        break;
                    case "price":
                        landscapeHolder.tvPrice.setVisibility(View.VISIBLE);
                        break;
                    case "percentDiff":
                        landscapeHolder.tvDiffPercent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

    }
    /**
     * Inflates or reuses a row from layoutId and binds it. The inner try lets a layout that lacks
     * some of the views still be tagged. When autoRecycle is true the row is handed to the
     * SwipeListView, and a list that is not a SwipeListView ends in the caught ClassCastException.
     */
    private View getPlainView(int position,View rowView,ViewGroup parent,boolean autoRecycle){
        ViewHolderWithOutExp viewHolder;
        try {
            if(rowView == null){
                rowView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                viewHolder = new ViewHolderWithOutExp();

                viewHolder.ivSide = (ImageView) rowView.findViewById(R.id.ivSide);
                viewHolder.rlIvRight = (RelativeLayout)rowView.findViewById(R.id.rlivRight);
                viewHolder.ivRight = (ImageView) rowView.findViewById(R.id.ivRight);

                try {
                    viewHolder.tv1 = (TextView) rowView.findViewById(R.id.tv1);
                    viewHolder.tv2 = (TextView) rowView.findViewById(R.id.tv2);
                    viewHolder.tv3 = (TextView) rowView.findViewById(R.id.tv3);
                    viewHolder.tv4 = (TextView) rowView.findViewById(R.id.tv4);
                    viewHolder.tv5 = (TextView) rowView.findViewById(R.id.tv5);
                    viewHolder.tv6 = (TextView) rowView.findViewById(R.id.tv6);
                    viewHolder.tv7 = (TextView) rowView.findViewById(R.id.tv7);
                    viewHolder.tv8 = (TextView) rowView.findViewById(R.id.tv8);
                    viewHolder.tv9 = (TextView) rowView.findViewById(R.id.tv9);
                    viewHolder.tv10 = (TextView) rowView.findViewById(R.id.tv10);

                    viewHolder.btnBuy = (Button) rowView.findViewById(R.id.btnBuy);
                    viewHolder.btnSell = (Button) rowView.findViewById(R.id.btnSell);

                    viewHolder.mainLayout = (RelativeLayout) rowView.findViewById(R.id.rlMain);
                    viewHolder.buttonClosePosition = (Button) rowView.findViewById(R.id.button_close_position);
                } catch (Exception e) {
                }

                rowView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolderWithOutExp) rowView.getTag();
            }
            bindPlainRow(viewHolder,position);

            // setUpdateData passes false here, since it rebinds a row that is already on screen.
            if(autoRecycle){
                ((SwipeListView)expListView).recycle(rowView, position);
            }

        } catch (ClassCastException e) {
        }
        return rowView;
    }

    //endregion

    //region Bind View Holders

    private synchronized void bindRow(final ViewHolder viewHolder,int position){
        ColumnData colData = getColumnData(position);

        if(colData==null || colData.newColVal == null || colData.newColVal[0] == null || colData.newColVal[0].equals("")) return;

        if(dbCompass){
            applyRowColor(viewHolder.tvSymbol,viewHolder.llSymbol,position);
        }

        // The position is stored on the view, so the click handlers below look up the entry at
        // click time, which stays correct after the view is recycled for another position.
        viewHolder.tvSymbol.setTag(position);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a boxed Integer, so it matches the TreeMap's Integer keys.
                ExpandSymListAdapter.this.listener.OnDetailClick(columnData.get(viewHolder.tvSymbol.getTag()));
            }
        };

        //region set text
        if(symbolNames!=null&&symbolNames.containsKey(colData.newColVal[0])){
            viewHolder.tvSymbol.setText(symbolNames.get(colData.newColVal[0]));
        }else {
            viewHolder.tvSymbol.setText(colData.newColVal[0]);
        }
        viewHolder.tvPrice.setTextColor(colData.textColor);

        viewHolder.symbolName = colData.newColVal[0];
        try {
            // A row with fewer than two columns throws here, and the swallowed exception skips the
            // generic cell as well.
            viewHolder.tvPrice.setText(colData.newColVal[1]);
            setDiffText(colData, viewHolder.tvGeneric);
        }catch (Exception e){

        }
        //endregion

        viewHolder.tvPrice.setOnClickListener(listener);
        viewHolder.tvGeneric.setOnClickListener(listener);
        viewHolder.rlIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpandSymListAdapter.this.listener.OnDetailTradeClick(columnData.get(viewHolder.tvSymbol.getTag()));
            }
        });

        // ISE and viop rows show the trader bitmap, except that viop rows fall back to the plain
        // arrow when viop trade buttons are off; all other rows show the plain arrow.
        if (isIseOrViop(colData)){
            viewHolder.ivRight.setImageBitmap(traderBitmap);
            if(colData.isViop && !showViopTradeButtons){
                viewHolder.ivRight.setImageResource(R.drawable.right_white);
            }
        }else {
            viewHolder.ivRight.setImageResource(R.drawable.right_white);
        }

        // set side image and flashing
        if(colData.info != null){
            viewHolder.ivSide.setImageDrawable(getArrowForDirection(colData.direction));
            // Only rows whose refresh flag is still false and whose info[2] is above zero flash;
            // flashRow then sets refresh, so a rebind of the same entry doesn't flash again while
            // that flag stays true.
            if(!colData.refresh && !isScrolling && colData.info[2] >0){
                flashRow(colData,viewHolder.tvPrice);
            }
        }
    }

    /**
     * Fills the ten landscape columns from newColVal[0..9] in order. A shorter array stops at the
     * first missing index, and the columns after it keep their old text.
     */
    private synchronized void bindLandscapeRow(ViewHolderLandscape viewHolder,int position){
        ColumnData colData = getColumnData(position);
        if(colData==null || colData.newColVal == null || colData.newColVal[0] == null || colData.newColVal[0].equals("")) return;

        viewHolder.symbolName = colData.newColVal[0];
        viewHolder.tvSymbol.setText(symbolNames!=null&&symbolNames.containsKey(colData.newColVal[0]) ? symbolNames.get(colData.newColVal[0]) : colData.newColVal[0]);
        //region set text
        try {
            viewHolder.tvPrice.setText(colData.newColVal[1]);
            viewHolder.tvDiffPercent.setText(colData.newColVal[2]);
            viewHolder.tvVolume.setText(colData.newColVal[3]);
            viewHolder.tvBuy.setText(colData.newColVal[4]);
            viewHolder.tvSell.setText(colData.newColVal[5]);
            viewHolder.tvHigh.setText(colData.newColVal[6]);
            viewHolder.tvLow.setText(colData.newColVal[7]);
            viewHolder.tvDiff.setText(colData.newColVal[8]);
            viewHolder.tvTime.setText(colData.newColVal[9]);
        }catch (Exception e){
        }
        //endregion

        if(diffColored){
            colorDiff(colData,viewHolder.tvDiff);
        }
        // See landscapeColor: -1 keeps the row's own colour.
        if(landscapeColor==-1) viewHolder.tvPrice.setTextColor(colData.textColor);
        else viewHolder.tvPrice.setTextColor(landscapeColor);

        // set side image and flashing
        if(colData.info != null){
            viewHolder.ivSide.setImageDrawable(getArrowForDirection(colData.direction));
            if(!colData.refresh && !isScrolling && colData.info[2] >0){
                flashRow(colData,viewHolder.tvPrice);
            }
        }

    }

    /**
     * Fills a plain or swipe row from newColVal[0..9] through setTextIfChanged, then sets buy/sell
     * buttons, click handlers, the right icon, the diff colour, the swipe data and the arrow. Any
     * failure while setting text is printed, and binding continues.
     */
    private synchronized void bindPlainRow(final ViewHolderWithOutExp viewHolder,int position){
        final ColumnData column = getColumnData(position);

        if(column == null || column.newColVal == null || column.newColVal[0] == null || column.newColVal[0].equals("")) return;


        viewHolder.symbolName = column.newColVal[0];
        try{
            if(symbolNames!=null&&symbolNames.containsKey(column.newColVal[0])) setTextIfChanged(viewHolder.tv1, symbolNames.get(column.newColVal[0]));
            else setTextIfChanged(viewHolder.tv1, column.newColVal[0]);
            setTextIfChanged(viewHolder.tv2, column.newColVal[1]);
            setTextIfChanged(viewHolder.tv3, column.newColVal[2]);
            setTextIfChanged(viewHolder.tv4, column.newColVal[3]);
            setTextIfChanged(viewHolder.tv5,column.newColVal[4]);
            setTextIfChanged(viewHolder.tv6, column.newColVal[5]);
            setTextIfChanged(viewHolder.tv7, column.newColVal[6]);
            setTextIfChanged(viewHolder.tv8, column.newColVal[7]);
            setTextIfChanged(viewHolder.tv9,column.newColVal[8]);
            setTextIfChanged(viewHolder.tv10, column.newColVal[9]);

            // tv1 may show a mapped display name, so the row's own data is used here.
            ColumnData findSymbol =  column;

            // Relabels the buttons only for viop rows; other rows keep whatever labels the layout
            // or an earlier bind gave them.
            if(swipeLongShort && findSymbol.isViop){
                setTextIfChanged( viewHolder.btnBuy, "Uzun");
                setTextIfChanged( viewHolder.btnSell, "K\u0131sa");
            }

            // When on, viop rows show only the close-position button and other rows show buy and
            // sell; when off, visibility is left unchanged.
            if(swipeButtonsForViop){
                if(findSymbol.isViop){
                    viewHolder.btnBuy.setVisibility(View.GONE);
                    viewHolder.btnSell.setVisibility(View.GONE);
                    viewHolder.buttonClosePosition.setVisibility(View.VISIBLE);
                }
                else{
                    viewHolder.btnBuy.setVisibility(View.VISIBLE);
                    viewHolder.btnSell.setVisibility(View.VISIBLE);
                    viewHolder.buttonClosePosition.setVisibility(View.GONE);

                }
            }


        }catch(Exception e){
            e.printStackTrace();
        }


        // These click listeners are bound only for swipe rows. Each passes column.clone() rather
        // than the live map entry.
        if(isSwipe){
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandSymListAdapter.this.listener.OnDetailClick((ColumnData) column.clone());
                }
            };


            viewHolder.tv1.setOnClickListener(listener);
            viewHolder.tv2.setOnClickListener(listener);
            viewHolder.tv3.setOnClickListener(listener);
            viewHolder.rlIvRight.setOnClickListener(listener);
            viewHolder.mainLayout.setOnClickListener(listener);

            if(swipeButtonsForViop){
                viewHolder.buttonClosePosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close-position button reports the same callback as sell: false plus
                        // the symbol.
                        ExpandSymListAdapter.this.listener.OnBuySellClick(false,((ColumnData) column.clone()).newColVal[0]);
                    }
                });
            }

            viewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandSymListAdapter.this.listener.OnBuySellClick(true,((ColumnData) column.clone()).newColVal[0]);
                }
            });


            viewHolder.btnSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandSymListAdapter.this.listener.OnBuySellClick(false,((ColumnData) column.clone()).newColVal[0]);
                }
            });




        }

        if(diffColored){
            colorDiff(column,getDiffTextView(viewHolder));
        }

        // The rlIvRight listener set here replaces the one set in the swipe block above, so this
        // tap always reports OnDetailTradeClick when the icon is shown.
        if(!showRightImage){
            viewHolder.rlIvRight.setVisibility(View.GONE);
        }
        else{
            viewHolder.rlIvRight.setVisibility(View.VISIBLE);
            viewHolder.rlIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandSymListAdapter.this.listener.OnDetailTradeClick((ColumnData) column.clone());
                }
            });

            if (isIseOrViop(column)){
                viewHolder.mainLayout.findViewById(R.id.backLL).setVisibility(View.VISIBLE);
                viewHolder.ivRight.setImageBitmap(traderBitmap);
                if(column.isViop && !showViopTradeButtons){
                    viewHolder.ivRight.setImageResource(R.drawable.right_white);
                }
            }else {
                viewHolder.mainLayout.findViewById(R.id.backLL).setVisibility(View.VISIBLE);
                viewHolder.ivRight.setImageResource(R.drawable.right_white);
            }
        }

        // Every bind hands the swipe touch listener a fresh Vector of all entries in key order, so
        // its rows line up with group positions.
        Vector vector = new Vector(columnData.values());
        ((SwipeListView)expListView).getTouchListener().setDataVector(vector);


        // set side image and flashing
        if(column.info != null){
            viewHolder.ivSide.setImageDrawable(getArrowForDirection(column.direction));
            if(!column.refresh && !isScrolling && column.info[2] >0){
                flashRow(column,viewHolder.tv2);
            }
        }

    }

    //endregion

    //region Private methods

    private void setTextIfChanged(TextView textView,String value){

        if(textView.getText().toString().equals(value)) return;

        textView.setText(value);

    }

    /**
     * Maps diffIndex 2..9 to tv3..tv10, that is the view at diffIndex + 1; e.g. diffIndex 5 gives
     * tv6. Any other value, including -1, gives tv3.
     */
    private TextView getDiffTextView(ViewHolderWithOutExp viewHolder){

        try{
            if(diffIndex == 2) return viewHolder.tv3;
            else if(diffIndex == 3) return viewHolder.tv4;
            else if(diffIndex == 4) return viewHolder.tv5;
            else if(diffIndex == 5) return viewHolder.tv6;
            else if(diffIndex == 6) return viewHolder.tv7;
            else if(diffIndex == 7) return viewHolder.tv8;
            else if(diffIndex == 8) return viewHolder.tv9;
            else if(diffIndex == 9) return viewHolder.tv10;

            else return viewHolder.tv3;
        }catch (Exception e){
            return viewHolder.tv3;
        }
    }

    /**
     * Shows newColVal[index + 2] and colours it only when that column is the diff column, i.e.
     * index == diffIndex - 2. For example, with diffIndex 4 and index 2 it shows column 4: red if
     * it contains "-", neutral if it parses to 0, green otherwise. A value that does not parse as
     * a double throws, and since the text was already set the colour stays as it was.
     */
    private void setDiffText(ColumnData col, TextView tv){
        try{
            tv.setText(col.newColVal[index+2]);
            if(index == diffIndex-2){
                if(col.newColVal[diffIndex].contains("-")){
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNegatif));
                }else if(Double.valueOf(col.newColVal[diffIndex]) == 0){
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowTextViewTextColor));
                }else{
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffPozitive));
                }
            }else{
                tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowTextViewTextColor));
            }
        }catch (Exception e){
        }
    }

    /**
     * Same rule as setDiffText, but it skips unchanged text and uses symbolRowDiffNormal as the
     * neutral colour.
     */
    private void colorDiff(ColumnData col,TextView tv){
        try{
            setTextIfChanged(tv,col.newColVal[index+2]);
            if(index == diffIndex-2){
                if(col.newColVal[diffIndex].contains("-")){
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNegatif));
                }else if(Double.valueOf(col.newColVal[diffIndex]) == 0){
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNormal));
                }else{
                    tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffPozitive));
                }
            }else{
                tv.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNormal));
            }
        }catch (Exception e){

        }
    }

    /**
     * Colours the symbol cell from the static colour list at the same position: codes 0 to 5 each
     * pick a background, and other codes leave it unchanged. Text is white, except that the yellow
     * background (code 2) uses black. A position past the list's end is ignored.
     */
    private void applyRowColor(TextView tv,LinearLayout ll, int pos){
        tv.setTextColor(Color.WHITE);
        if(MTXTableController.arrayDbCompasColorInfo == null || MTXTableController.arrayDbCompasColorInfo.size()<=0) return;

        try{
            if (MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 0){
                ll.setBackgroundColor(Color.WHITE);
            }else if(MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 1){
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.warrantDbCompassMtxTablaColorRed));
            }
            else if(MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 2){
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.warrantDbCompassMtxTablaColorYellow));
                tv.setTextColor(Color.BLACK);
            }
            else if(MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 3){
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.warrantDbCompassMtxTablaColorGreen));
            }
            else if(MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 4){
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.warrantDbCompassMtxTablaColorBlue));
            }
            else if(MTXTableController.arrayDbCompasColorInfo.get(pos).rowColor == 5){
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.warrantDbCompassMtxTablaColorGri));
            }
        }catch(IndexOutOfBoundsException eiNde){
        }
    }

    /**
     * Sets the refresh colour as the view's background, then restores defaultColor after 500 ms
     * and marks the data refreshed. The same drawable is reused, so corner rounding is kept for
     * both colours.
     */
    private void flashRow(final ColumnData data,View rowView){
        if(refreshColor == 0){
            refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
        }

        int flashColor = refreshColor;

        final int backgroundColor = defaultColor;

        final View row = rowView;
        final GradientDrawable drawable = new GradientDrawable();
        if(isRoundedCorner){
            drawable.setCornerRadius(16);
        }

        drawable.setColor(flashColor);
        row.setBackgroundDrawable(drawable);

        new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                drawable.setColor(backgroundColor);
                row.setBackgroundDrawable(drawable);
                data.refresh = true;
            }
        }.start();
    }

    /**
     * Returns null for a position with no entry, which the bind methods check before using it.
     */
    private ColumnData getColumnData(int position){
        try{
            return this.columnData.get(position);
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Linear scan for the first entry whose newColVal[0] equals the symbol; null if none.
     */
    private ColumnData findBySymbol(String symbol){
        for (ColumnData x : columnData.values()){
            if(x.newColVal != null && x.newColVal[0] != null && x.newColVal[0].equals(symbol)){
                return x;
            }
        }

        return null;
    }

    /**
     * Re-keys entries as 0..n-1 in the order of the source map's keys, so keys equal group
     * positions. The map is cleared first, so no entries from an earlier load remain.
     */
    private void loadData(TreeMap<Integer, ColumnData> data){
        this.columnData.clear();
        int i = 0;
        for (ColumnData colData: data.values()){
            this.columnData.put(i,colData);
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Passing -1, which as an ARGB int is also opaque white, restores per-row colours.
     */
    public void setLandSpaceColor(int color){
        this.landscapeColor = color;

    }

    public void clear(){
        columnData.clear();
        notifyDataSetChanged();
    }

    //endregion

    //region Public Methods

    public void indexChanged(){
        if(columnData.size()<=0) return;

        index++;
        if(index>headers.size()-3) index = 0;

        expListView.refreshDrawableState();
        for (int i= 0; i<expListView.getChildCount(); i++){
            View row = expListView.getChildAt(i);
            if(row!=null){

                // Rows of another shape lack these ids and get null, which the check below skips.
                TextView tvGeneric = (TextView) row.findViewById(R.id.tvGeneric);
                TextView tvSymbol = (TextView) row.findViewById(R.id.tvSymbol);
                if(isSwipe){
                    tvGeneric = (TextView) row.findViewById(R.id.tv3);
                    tvSymbol =  (TextView) row.findViewById(R.id.tv1);
                }
                if(tvGeneric != null && tvSymbol != null){
                    // The cell may show a mapped display name, so it is mapped back to its symbol
                    // key first; the first entry with a matching value wins.
                    String symbolNameForSearch = tvSymbol.getText().toString();
                    if(symbolNames!=null){
                        for (Map.Entry<String, String> entry : symbolNames.entrySet()) {
                            if (entry.getValue().equals(symbolNameForSearch)) {
                                symbolNameForSearch = entry.getKey();
                                break;
                            }
                        }
                    }
                    ColumnData col = findBySymbol(symbolNameForSearch);
                    if(col != null)
                        setDiffText(col,tvGeneric);
                }
            }
        }
    }

    /**
     * Codes 49 and 50 give the down arrow, 51 and 52 the up arrow, and any other code gives
     * drawableForNoUpdate, which is null until it is set.
     */
    public Drawable getArrowForDirection(int dir){
        if(dir == 50 || dir == 49) return downArrow;
        else if(dir == 51 || dir == 52) return upArrow;
        else return this.getDrawableForNoUpdate();
    }

    public void setLayoutID(int layoutId){
        this.layoutId = layoutId;
    }

    public void setDiffColored(boolean diffColored){
        this.diffColored = diffColored;
    }

    public void setDiffIndex(int diffColumnIndex){
        this.diffIndex = diffColumnIndex;
    }

    public int getIndex(){
        return index;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setShowViopTradeButtons(boolean showViopTradeButtons) {
        this.showViopTradeButtons = showViopTradeButtons;
    }

    public void setShowRightImage(boolean showRightImage) {
        this.showRightImage = showRightImage;
    }

    public void setBitmapTrader(Bitmap bitmapTrader) {
        this.traderBitmap = bitmapTrader;
    }

    /**
     * Only the flag is stored; the three column names are not used by this class.
     */
    public void setSwipeButtonsForViop(boolean swipeButtonsForViop,String diffColumn,
                                       String openColumn,String highColumn) {
        this.swipeButtonsForViop = swipeButtonsForViop;

    }

    /**
     * When set, viop items' swipe buttons are named "Uzun" and "Kısa".
     */
    public void setSwipeButtonsLongShortForViop(){
        this.swipeLongShort = true;
    }

    public void setChartConfig(ChartConfig chartConfig) {
        this.chartConfig = chartConfig;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * scrollState 0 is the idle state, so isScrolling is true during both touch scrolling and
     * fling.
     */
    public void setExpListView(ExpandableListView expListView) {
        this.expListView = expListView;

        expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrolling = scrollState != 0;
            }
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    public void setListListener(SymbolListListener listener) {
        this.listener = listener;
    }

    private boolean isIseOrViop(ColumnData data){
        return data.isIse || data.isViop;}

    /**
     * Stores the caller's list itself, so later changes to it are seen by setActiveColIds.
     */
    public void setActiveList(ArrayList<String> activeList){
        activeColIds = activeList;
    }

    /**
     * Replaces entries at keys 0..n-1 from data in key order, without clearing extra keys and
     * without notifying the adapter, then rebinds the row for position in place if it is on
     * screen.
     */
    public void setUpdateData(int position, TreeMap<Integer, ColumnData> data) {
        int i = 0;
        for (ColumnData colData : data.values()) {
            this.columnData.put(i, colData);
            i++;
        }

        int childIndex = position - expListView.getFirstVisiblePosition();

        // A single group can be open at once, and its chart child takes one list slot. When
        // position is past expandedGroup it is shifted by one; e.g. first visible 3, position 7,
        // expandedGroup 2 gives childIndex 4, then 5.
        if(expandable && this.expandedGroup!=-1 && position>this.expandedGroup) childIndex++;

        View rowView = expListView.getChildAt(childIndex);

        // A position outside the visible rows has no child view, so nothing is redrawn and the new
        // data appears when the list next binds that row.
        if(rowView==null) return;

        if(!expandable){
            getPlainView(position, rowView, expListView, false);
        }else{
           if(viewType == 0 || viewType == 2){
               getRowView(position,rowView,expListView);
           }else{
               getLandscapeView(position,rowView,expListView);
           }

       }
    }

    /**
     * Chart drawing is posted to the main thread, so this can be called from any thread; it draws
     * only while a group is expanded and a controller exists.
     */
    public void setGraphicData(final float[][] data){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if(chartController!=null && expListView.isGroupExpanded(expandedGroup) && expandedGroup!=-1){
                    chartController.drawLine(data);
                }
            }
        };
        mainHandler.post(myRunnable);

    }
    public void setDrawableForNoUpdate(Drawable drawableForNoUpdate) {
        this.drawableForNoUpdate = drawableForNoUpdate;
    }

    public Drawable getDrawableForNoUpdate() {
        return this.drawableForNoUpdate;
    }
    //endregion

    @Deprecated
    public void setDataset(int index, Hashtable<Integer,String> hdrs, TreeMap<Integer,ColumnData> dataSet, int viewType){
        this.headers = hdrs;
        this.viewType = viewType;
        loadData(dataSet);

        if(!expandable) return;

        if(this.viewType == 0 || this.viewType == 2){
            if(chartController!=null && expListView.isGroupExpanded(expandedGroup) && expandedGroup!=-1 && expandedGroup == index){
                if(columnData.size()>0){
                   chartController.setGraphicScreenDatas(hdrs,getColumnData(expandedGroup));
                }
            }
        }
    }

    /**
     * Same as the older overload, but it also replaces symbolNames, which the bind methods and
     * indexChanged read on their next call.
     */
    public void setDataset(int index, Hashtable<Integer,String> hdrs, TreeMap<Integer,ColumnData> dataSet,Map<String,String>symbolNames, int viewType){
        this.symbolNames = symbolNames;
        this.headers = hdrs;
        this.viewType = viewType;
        loadData(dataSet);

        if(!expandable) return;

        if(this.viewType == 0 || this.viewType == 2){
            if(chartController!=null && expListView.isGroupExpanded(expandedGroup) && expandedGroup!=-1 && expandedGroup == index){
                if(columnData.size()>0){
                    chartController.setGraphicScreenDatas(hdrs,getColumnData(expandedGroup));
                }
            }
        }
    }


    public void setDbCompass(boolean isDbCompass){
        this.dbCompass = isDbCompass;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        listener.OnExpanded(getColumnData(groupPosition),groupPosition);

        if(groupPosition!=this.expandedGroup){
            // collapseGroup can call back into onGroupCollapsed and set expandedGroup to -1, which
            // is why the new position is stored after this call.
            expListView.collapseGroup(this.expandedGroup);
        }

        this.expandedGroup = groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        if(chartController!=null) chartController.onDestroy();

        listener.OnCollapsed(getColumnData(groupPosition));
        this.expandedGroup = -1;
    }




    /**
     * Holder for plain rows; tv1 to tv10 match newColVal[0] to newColVal[9].
     */
    public static class ViewHolderWithOutExp extends ViewHolder{
        public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;
    }

    /**
     * Base holder, stored as each row view's tag; symbolName keeps the raw symbol even when a
     * mapped name is displayed.
     */
    public static class ViewHolder{
        RelativeLayout mainLayout;
        public TextView tvSymbol,tvPrice,tvGeneric;
        public LinearLayout llSymbol;
        public ImageView ivSide,ivRight;
        public Button btnBuy,btnSell,buttonClosePosition;
        public RelativeLayout rlIvRight;
        public String symbolName;
    }

    /**
     * Holder for landscape rows, adding the extra columns bound by bindLandscapeRow.
     */
    public static class ViewHolderLandscape extends ViewHolder{
        public TextView tvDiffPercent,tvVolume,tvBuy;
        public TextView tvSell,tvLow,tvHigh,tvDiff,tvTime;
    }

}
