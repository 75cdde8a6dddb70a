/*
 * Runs a scrolling ticker strip: handleResponse fills one inflated symbol view per item number,
 * and a Timer posts one-pixel scroll steps to the main thread. At first the views are only
 * collected. When an item number arrives that already has a view, the strip is built once, with
 * screen-wide empty views at both ends so the symbols scroll fully in and out. A layout listener
 * then measures the scroll range, which the timer walks through before jumping back to 0. Touches
 * on the strip are consumed, so only the timer moves it.
 */
package com.belmenex.mtxticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MTXTickerController {

    private String firstItemTextColor = "#FFFFFF";

    View tickerView;
    Context context;
    Timer timer;
    public TimerTask timerTask;
    /**
     * Current scroll position in pixels, advanced by one on each step.
     */
    int scrollOffset;
    /**
     * Content width minus viewport width; it stays 0 until the strip is laid out, and while it is
     * 0 the timer's steps do nothing.
     */
    int scrollRange;
    HorizontalScrollView scrollView;
    LinearLayout container;
    /**
     * Timer period in ms; at 20, one pixel every 20 ms gives 50 px per second.
     */
    private int tickerSpeed = 20;
    /**
     * Delay in ms before the first timer tick.
     */
    private int tickerDelayTime = 500;
    /**
     * Item number of the first response since construction or reset; -1 until one arrives.
     */
    int firstItemNo = -1;
    /**
     * Set once the spacers and symbol views have been added to the container.
     */
    boolean layoutDone;
    /**
     * Symbol views in arrival order; index n is read for item number n + 1.
     */
    ArrayList<View> symbolViews = new ArrayList<View>();

    public MTXTickerController() { }

    public View getTickerView() { return tickerView; }

    public void handleResponse(TickerData data) {
        try {

            View symbolView = null;
            // Item numbers start at 1 and index symbolViews; a number past the end yields no view.
            if ((symbolViews.size() > 0) && (data.getItemNo() - 1) < symbolViews.size()) {
                symbolView = symbolViews.get(data.getItemNo() - 1);
            }

            if (symbolView == null) {
                // A new view goes to the end of the list; once the strip is built, it is inserted
                // before the trailing spacer, the container's last child.
                symbolView = View.inflate(context, R.layout.ticker_symbol_layout, null);
                symbolViews.add(symbolView);
                if (layoutDone) {
                    container.addView(symbolView, container.getChildCount() - 1);
                }
            } else if (!layoutDone) {
                layoutDone = true;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;

                // Screen-wide empty items before and after the symbols let the ticker scroll in and out.
                View fakeStart = View.inflate(context, R.layout.ticker_symbol_layout, null);
                // Each spacer takes the full screen width and the scroll view's current height.
                fakeStart.setLayoutParams(new ViewGroup.LayoutParams(width, scrollView.getHeight()));
                container.addView(fakeStart);
                for (int n = 0; n < symbolViews.size(); n++) {
                    View view = symbolViews.get(n);
                    container.addView(view);
                }

                View fakeEnd = View.inflate(context, R.layout.ticker_symbol_layout, null);
                fakeEnd.setLayoutParams(new ViewGroup.LayoutParams(width, scrollView.getHeight()));
                container.addView(fakeEnd);

                ViewTreeObserver vto = scrollView.getViewTreeObserver();
                // The range is recomputed on every layout pass, so added symbols extend it:
                // content 3000 px wide in a 1080 px view gives 1920.
                vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollRange = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth();
                    }
                });

            }

            TextView tv1 = (TextView) symbolView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) symbolView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) symbolView.findViewById(R.id.tv3);
            TextView tv4 = (TextView) symbolView.findViewById(R.id.tv4);
            ImageView imgArrow = (ImageView) symbolView.findViewById(R.id.imgViewArrow);
            View viewSeperator = symbolView.findViewById(R.id.viewSeperator);

            boolean isAddSeperator = false;

            // Each field is shown only when non-empty, so an update that leaves a field empty
            // keeps that field's earlier text and visibility.
            if (data.getStock() != null && data.getStock().length() > 0) {
                tv1.setText(data.getStock());
                tv1.setVisibility(View.VISIBLE);
                isAddSeperator = true;
            }

            if (data.getPrice() != null && data.getPrice().length() > 0) {
                tv2.setText(data.getPrice());
                tv2.setVisibility(View.VISIBLE);
                isAddSeperator = true;
            }

            if (data.getChangeValue() != null && data.getChangeValue().length() > 0) {
                tv3.setVisibility(View.VISIBLE);
                imgArrow.setVisibility(View.VISIBLE);
                tv3.setText(data.getChangeValue());
                // changeSide picks the change text's color and side picks the arrow; the two codes
                // are read separately.
                tv3.setTextColor(Color.parseColor(getColorString(data.getChangeSide())));
                imgArrow.setImageDrawable(getArrow(data.getSide()));
                isAddSeperator = true;
            }

            if (data.getTitle() != null && data.getTitle().length() > 0) {
                // parseColor throws on a malformed color string, and the catch below then skips
                // the rest of this response.
                tv4.setTextColor(Color.parseColor(firstItemTextColor));
                tv4.setText(data.getTitle());
                tv4.setVisibility(View.VISIBLE);
                isAddSeperator = true;
            }

            if (isAddSeperator) {
                viewSeperator.setVisibility(View.VISIBLE);
            }

            if (firstItemNo == -1) {
                firstItemNo = data.getItemNo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void init(View tickerView) {
        context = tickerView.getContext();
        this.tickerView = tickerView;
        // startTimer runs before scrollView is found; the scroll step touches scrollView only once
        // scrollRange is positive, which needs the strip built.
        startTimer();
        scrollView = (HorizontalScrollView) tickerView.findViewById(R.id.hsvSymbolList);
        // Consuming every touch keeps the user from dragging the strip.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        container = (LinearLayout) tickerView.findViewById(R.id.llTickerContainer);
    }

    /**
     * Same wiring as init(View), but scrolling waits for startTimer or resumeTimer.
     */
    public void initWithOutStartTimer(View tickerView) {
        context = tickerView.getContext();
        this.tickerView = tickerView;
        scrollView = (HorizontalScrollView) tickerView.findViewById(R.id.hsvSymbolList);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        container = (LinearLayout) tickerView.findViewById(R.id.llTickerContainer);
    }

    /**
     * Cancels only the task; the Timer itself stays until startTimer replaces it.
     */
    public void pauseTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Stops the timer and empties the container but keeps symbolViews, so the next response with a
     * known item number rebuilds the strip from the existing views. Scrolling resumes only after
     * startTimer or resumeTimer.
     */
    public void reset() {
        firstItemNo = -1;
        scrollOffset = 0;
        scrollRange = 0;
        timer.cancel();
        layoutDone = false;
        container.removeAllViews();
    }

    /**
     * A cancelled TimerTask can't be scheduled again, so resuming builds a new Timer and task.
     */
    public void resumeTimer() {
        startTimer();
    }

    // Side codes 49 and 50 show the down arrow, 51 and 52 the up arrow.
    public Drawable getArrow(int side) {
        Drawable drawable = null;
        if ((side == 50) || (side == 49)) {
            drawable = context.getResources().getDrawable(R.drawable.down);
        } else if ((side == 51) || (side == 52)) {
            drawable = context.getResources().getDrawable(R.drawable.up);
        }
        return drawable;
    }

    public void setFirstItemTextColor(String firstItemTextColor) {
        this.firstItemTextColor = firstItemTextColor;
    }

    /**
     * Delay and speed take effect at the next startTimer.
     */
    public void setTickerDelayTime(int tickerDelayTime) {
        this.tickerDelayTime = tickerDelayTime;
    }

    public void setTickerSpeed(int tickerSpeed) {
        this.tickerSpeed = tickerSpeed;
    }

    public void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Each tick posts a step to the main looper, delayed 500 ms, because views may only be
        // moved there. The step advances one pixel, and on reaching scrollRange it resets the
        // offset to 0, so the next step scrolls back to the start.
        timerTask = new TimerTask() {
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollRange > 0) {
                            scrollOffset++;
                            scrollView.smoothScrollTo(scrollOffset, 0);
                            if (scrollOffset >= scrollRange) {
                                scrollOffset = 0;
                            }
                        }
                    }
                }, 500);
            }
        };

        // The first tick comes after tickerDelayTime ms, then one every tickerSpeed ms.
        timer.scheduleAtFixedRate(timerTask, tickerDelayTime, tickerSpeed);
    }

    /**
     * Inflates its own ticker_layout instead of using a given view; getTickerView returns it for
     * the caller to attach.
     */
    public void initWithOutStartTimer(Context context) {
        this.context = context;
        tickerView = View.inflate(context, R.layout.ticker_layout, null);
        scrollView = (HorizontalScrollView) tickerView.findViewById(R.id.hsvSymbolList);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        container = (LinearLayout) tickerView.findViewById(R.id.llTickerContainer);
    }

    /**
     * Like initWithOutStartTimer(Context), but scrolling starts at once.
     */
    public void init(Context context) {

        this.context = context;
        tickerView = View.inflate(context, R.layout.ticker_layout, null);
        startTimer();
        scrollView = (HorizontalScrollView) tickerView.findViewById(R.id.hsvSymbolList);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        container = (LinearLayout) tickerView.findViewById(R.id.llTickerContainer);
    }

    // Side codes 49 and 50 are shown red, 51 and 52 green, any other white.
    public String getColorString(int side) {
        // The returned string is passed to Color.parseColor.
        String colorString = "#FFFFFF";
        if (side == 50 || side == 49) {
            colorString = "#FF0000";
        } else if (side == 51 || side == 52) {
            colorString = "#00FF00";
        }
        return colorString;
    }

}
