/*
 * Shows foreign-market symbols in a ListView whose third column cycles through five data views
 * when its header is tapped. Loading takes two chained requests. getYurtdisiList, run from
 * onResume only while the page is visible, fetches a date-time value. onMTXConnectionResponse
 * builds the symbol request's password from that value, then filters the symbol reply into the
 * static cachedSymbols and pushes it to the adapter on the UI thread. Because the cache is static
 * and checked before fetching, once it is filled no instance requests again. Success, empty
 * replies and exceptions in the symbol step all report onDataGet(true) to the optional listener.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.MarketShowFragmentListener;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.YurtDisiListViewAdapter;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.SymbolYurtdisi;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.request.QueryBuilderSymbolYurtdisi;
import com.belmenex.mtxwebconnection.response.ResponseSymbolYurtdisi;

import java.util.TimerTask;

public class ListYurtdisiFragment extends BaseFragment implements View.OnClickListener, MTXResponseListener {
    private YurtDisiListViewAdapter adapter;
    /**
     * Index into columnTitles for the third column; onClick advances it and wraps it back to 0.
     */
    int columnIndex = 0;
    private String color;
    private String pageTitle;
    private boolean toolbarVisible = false;
    private MarketShowFragmentListener listener;
    private TextView columnTitleView;
    /**
     * Shared by every instance and kept after the fragment is destroyed; null or empty means not
     * loaded, which lets getYurtdisiList start a fetch.
     */
    private static SymbolYurtdisi[] cachedSymbols;
    /**
     * The header text and adapter.dataTextChanged both use columnIndex, so each title's position
     * must match the column the adapter shows for that index.
     */
    private final String[] columnTitles = {"Günlük %Fark", "Tarih", "Açıklama", "Alış", "Satış"};

    public static ListYurtdisiFragment newInstance(String color, boolean isToolbar, String pageTitle) {
        ListYurtdisiFragment fragment = new ListYurtdisiFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", color);
        args.putBoolean("IS_TOOLBAR", isToolbar);
        args.putString("PAGE_TITLE", pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public MarketShowFragmentListener getListener() {
        return listener;
    }

    public void getYurtdisiList() {
        // Fetches only when the cache is empty; the date-time reply continues the chain in
        // onMTXConnectionResponse.
        if (cachedSymbols == null || cachedSymbols.length <= 0) {
            MTXWebConnection con = new MTXWebConnection();
            BaseQueryBuilder queryBuilder = new QueryBuilderNewsDateTime();
            queryBuilder.setUrl("https://web.vendor.example/FinanceDataCenter/Date.aspx");
            con.makeRequest(this, queryBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv3) {
            columnIndex++;
            // Example: at index 4 ("Satış") a tap gives 5, which equals the length, so it resets
            // to 0 ("Günlük %Fark").
            if (columnIndex == columnTitles.length) {
                columnIndex = 0;
            }
            adapter.dataTextChanged(columnIndex);
            columnTitleView.setText(columnTitles[columnIndex]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            color = getArguments().getString("COLOR");
            toolbarVisible = getArguments().getBoolean("IS_TOOLBAR");
            pageTitle = getArguments().getString("PAGE_TITLE");
        }
        // The host must be a BaseActivity, otherwise this cast throws.
        BaseActivity baseActivity = (BaseActivity) ListYurtdisiFragment.this.getActivity();
        baseActivity.setFirebasePageTitle(pageTitle);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The IS_TOOLBAR argument picks the market layout with a coloured toolbar.
        View view = toolbarVisible ? onCreateViewInflate(inflater, R.layout.list_yurtdisi_market_layout, container) : onCreateViewInflate(inflater, R.layout.list_yurtdisi_layout, container);
        RelativeLayout toolbar = view.findViewById(R.id.toolbar);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        TextView tvMarketSummary6 = view.findViewById(R.id.tvMarketSummary6);

        if (toolbarVisible) {
            toolbar.setVisibility(View.VISIBLE);
            // The colour argument is compared with string resources; a value matching none of the
            // three leaves the toolbar's layout background unchanged.
            if (color.equals(getString(R.string.color_blue))) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            } else if (color.equals(getString(R.string.color_green))) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            } else if (color.equals(getString(R.string.color_lavender))) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            }
            tvHeader.setText(pageTitle);
            tvMarketSummary6.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.GONE);
        }


        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv1.setText("Sembol");
        tv2.setText("Kapanış");

        // The third header view also acts as the column toggle; onClick matches it by R.id.tv3.
        columnTitleView = view.findViewById(R.id.tv3);
        columnTitleView.setOnClickListener(this);
        ListView listView = view.findViewById(R.id.lvList);
        adapter = new YurtDisiListViewAdapter(getActivity(), listView);
        listView.setAdapter(adapter);
        columnTitleView.setText(columnTitles[columnIndex]);
        // Shows any symbols already loaded so a recreated view gets data without a new request;
        // cachedSymbols may still be null here.
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(cachedSymbols);
            }
        });
        return view;
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType requestType, Object response) {
        try {
            // Step one of the chain: the date-time reply's data plus a fixed suffix becomes the
            // password for the symbol request.
            if (requestType == MTXRequestType.NEWS_DATE_TIME) {
                MTXWebConnection con = new MTXWebConnection();
                QueryBuilderSymbolYurtdisi queryBuilderYurtdisi = new QueryBuilderSymbolYurtdisi();
                queryBuilderYurtdisi.setUrl("https://web.vendor.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
                queryBuilderYurtdisi.setPassword(((BaseResponseResult) response).getConnResponseData() + "|PASSWORD_SUFFIX");
                con.makeRequest(this, queryBuilderYurtdisi);

            } else if (requestType == MTXRequestType.SYMBOL_YURTDISI) {
                ResponseSymbolYurtdisi ressymbol = (ResponseSymbolYurtdisi) response;
                if (ressymbol != null) {
                    if (ressymbol.getResponseResult() != null) {
                        if (ressymbol.root.length > 0) {
                            // The USTBOND10Y entry is left out of the list
                            int keptCount = 0;
                            for (SymbolYurtdisi symbol : ressymbol.root) {
                                if (!symbol.SEMBOL.equals("USTBOND10Y")) {
                                    keptCount++;
                                }
                            }
                            // Two passes: the first counts the entries to keep so the array is
                            // sized exactly, and the second copies them in order. For example, a
                            // root of 5 entries with one USTBOND10Y gives an array of 4.
                            cachedSymbols = new SymbolYurtdisi[keptCount];
                            for (int i = 0, k = 0; i < ressymbol.root.length; i++) {
                                if (!ressymbol.root[i].SEMBOL.equals("USTBOND10Y")) {
                                    cachedSymbols[k] = ressymbol.root[i];
                                    k++;
                                }
                            }

                            // The listener hears of the data before the adapter update runs,
                            // because that update is only posted to the UI thread.
                            if (listener != null) {
                                listener.onDataGet(true);
                            }

                            // The reply may arrive off the main thread, so the adapter is updated
                            // through runOnUiThread; the TimerTask here serves only as a Runnable.
                            getActivity().runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    adapter.setData(cachedSymbols);
                                }
                            });
                        } else {
                            // An empty root leaves the previous cache untouched but still signals
                            // the listener.
                            if (listener != null) {
                                listener.onDataGet(true);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onDataGet(true);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onDataGet(true);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception in either step is swallowed and reported with the same onDataGet(true)
            // as a successful load.
            if (listener != null) {
                listener.onDataGet(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offscreen pages can be resumed too, so loading waits until this page is the visible one.
        if (!getUserVisibleHint())
            return;
        getYurtdisiList();
    }

    public void setListener(MarketShowFragmentListener listener) {
        // Optional; every callback site checks it for null.
        this.listener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible after it has already resumed, this calls onResume again,
        // which runs super.onResume a second time and then getYurtdisiList.
        if (isVisibleToUser && this.isResumed()) {
            onResume();
        }
    }
}
