/*
 * Shows a live news list in a ListView and, when the SearchStatus argument is set, a horizontal
 * strip of special news for stored symbols. A socket stream delivers news headers to
 * handleResponse. Each header is passed to the main thread, skipped if its id is already listed,
 * inserted into newsList, and the list is re-sorted newest first. Category picks, search input and
 * the load-older footer all go through sendRequest, which stores the request parameters and opens
 * a fresh stream. handleConnect then sends those parameters. The special strip uses a two-step web
 * request chain: a date-time response feeds the second request, whose result fills the
 * RecyclerView.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.MtxNews;
import com.evrozo.osmanli.be.models.NewsCategories;
import com.evrozo.osmanli.listener.MtxNewsCategorySelectedListener;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.RelatedNewsDetailActivity;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.SpecialNews;
import com.belmenex.mtxwebconnection.classes.SymbolNews;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.request.QueryBuilderSymbolNewsSpecial;
import com.belmenex.mtxwebconnection.response.ResponseSymbolSpecialNews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import belmenex.com.dataservice.models.NewsHeaderData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

import org.jetbrains.annotations.NotNull;

public class NewsFragment extends BaseFragment implements MTXResponseListener, AdapterView.OnItemClickListener,
        MtxNewsCategorySelectedListener, View.OnClickListener {
    /**
     * Single source of rows for NewsAdapter, which reads this Vector directly instead of the
     * ArrayAdapter's own storage; it is changed in addNews and resetNews, both posted to the UI
     * thread.
     */
    private final Vector<MtxNews> newsList = new Vector<>();
    /**
     * Display codes in a fixed order; positions here are the values held in categoryIndex and
     * passed to the category dialog, and position 0 means no category filter.
     */
    private ArrayList<String> categoryCodes;
    private EditText searchEditText;
    private TextView categoryTextView;
    private NewsAdapter adapter;
    /**
     * Parameters waiting for the next connection: set by sendRequest, sent by handleConnect and
     * then cleared; null asks for the latest news.
     */
    private String[] requestParams;
    /* 0 - latest news
       1 - search text or category filter active
       2 - no news found */
    private int searchMode = 0;
    /**
     * Static, so the chosen category survives new fragment instances and is shown again by
     * initViews.
     */
    private static int categoryIndex = 0;
    /**
     * Static like categoryIndex, but initViews and showCategoryDialog reset it to empty.
     */
    private static String searchText = "";

    private ImageView searchButton;//for search news
    /**
     * Read from arguments in onCreate; when true the special-news strip is shown and fetched.
     */
    private boolean searchStatus = false;
    /**
     * Forwarded to MtxNewsDetails when a news row is opened.
     */
    private String color;
    ArrayList<SymbolNews> specialNewsList;

    private RecyclerView specialRecyclerView;
    private ProgressBar progressBar;
    private TextView errorMessageView;

    /**
     * Moves the header onto the main thread before addNews touches newsList and the adapter.
     */
    private void postNews(final MtxNews m) {
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> addNews(m));
    }

    /**
     * The add order sets the index mapping, so inserting or reordering entries changes what a
     * stored categoryIndex points to; requestNews sends the enum ordinal of the code, not this
     * list index.
     */
    private void initCategoryCodes() {
        categoryCodes = new ArrayList<>();

        categoryCodes.add(NewsCategories.NewsCategoryTypeAll.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeActual.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeForeignEcomomy.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeEcomomy.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeFlash.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeGazete.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeEmergingMarkets.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeTreasure.getCode());

        categoryCodes.add(NewsCategories.NewsCategoryTypeStock.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeEnglish.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypePolitical.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeTcmb.getCode());

        categoryCodes.add(NewsCategories.NewsCategoryTypeTuik.getCode());
        categoryCodes.add(NewsCategories.NewsCategoryTypeComment.getCode());

    }

    /**
     * Closes any previous stream first so only one connection delivers headers; the new
     * connection's handleConnect sends whatever requestParams holds at that moment.
     */
    private void connectStream() {
        if (connectionStream != null) {
            connectionStream.disconnect();
        }

        LogUtils.i("SocketData NewsFragment initStream !!!!!");
        connectionStream = new MTXSocketConnection(this);
        connectionStream.connect();
    }

    /**
     * Must run after initCategoryCodes, because the category label is read from categoryCodes
     * using the retained static categoryIndex.
     */
    private void initViews() {
        searchText = "";

        searchButton = rootView.findViewById(R.id.ivSearch);
        searchButton.setOnClickListener(this);

        searchEditText = rootView.findViewById(R.id.etSearch);
        searchEditText.setText(searchText);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        LinearLayout llSearchMain = rootView.findViewById(R.id.llSearchMain);
        specialRecyclerView = rootView.findViewById(R.id.rvNewsSpecial);
        LinearLayout llNewsSpecial = rootView.findViewById(R.id.llNewsSpecial);

        categoryTextView = rootView.findViewById(R.id.txtMtxNewsCategory);
        categoryTextView.setText(categoryCodes.get(categoryIndex));
        LinearLayout llCategory = rootView.findViewById(R.id.llCategorySearch);

        progressBar = rootView.findViewById(R.id.pbNewsSpecial);

        TextView categoryTitle = rootView.findViewById(R.id.tv_category_title);
        TextView searchTitle = rootView.findViewById(R.id.tv_search_title);
        errorMessageView = rootView.findViewById(R.id.tvNewsErrorMessage);


        llCategory.setOnClickListener(this::showCategoryDialog);

        ListView listView = rootView.findViewById(R.id.lvMtxNews);
        listView.setOnItemClickListener(this);
        // The resource ids only reach the superclass; NewsAdapter.getView inflates its own rows
        // and placeholder views.
        adapter = new NewsAdapter(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.layout.news_list_row, android.R.id.text1);
        listView.setAdapter(adapter);

        // Search-status mode shows the special strip with its progress bar until
        // onMTXConnectionResponse replaces it; otherwise the strip and its spinner are hidden.
        if (searchStatus) {
            //get special news
            llNewsSpecial.setVisibility(View.VISIBLE);
            llSearchMain.setVisibility(View.VISIBLE);
            specialRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            errorMessageView.setVisibility(View.GONE);
            searchTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            categoryTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
        } else {
            llCategory.setVisibility(View.VISIBLE);
            llSearchMain.setVisibility(View.VISIBLE);

            llNewsSpecial.setVisibility(View.GONE);
            specialRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            searchTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            categoryTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
        }
    }

    /**
     * The argument keys must match those read back in onCreate.
     */
    public static NewsFragment newInstance(boolean searchStatus, String color) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putBoolean("SearchStatus", searchStatus);
        args.putString("COLOR", color);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Duplicate ids are dropped, so a header received twice, for example after a reconnect, is
     * listed once. Each accepted item triggers a full re-sort, so the list is always newest first
     * by clock time.
     */
    private void addNews(MtxNews m) {
        boolean contains = false;
        for (MtxNews n : newsList) {
            if (n.id == m.id) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            newsList.add(m);
            Collections.sort(newsList, new CustomComparator());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode 2 changes only the empty-list placeholder text, because the placeholder row is drawn
     * only while newsList is empty.
     */
    private void markNoNews() {
        searchMode = 2;
        adapter.notifyDataSetChanged();
    }


    /**
     * The keyboard Go action runs the same path as tapping the search icon; returning true
     * consumes the event, and any other action falls through to default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            searchButton.callOnClick();
            hideKeyboardFrom(getActivity(), searchEditText);
            return true;
        }
        return false;
    }

    /**
     * Clears any text search before a category is chosen; the dialog reports the choice back
     * through OnCategorySelected.
     */
    private void showCategoryDialog(View v) {
        searchText = "";
        searchEditText.setText("");

        FragmentManager fm = DefaultApplication.instance.getFragmentResponderActivity().getContext().getSupportFragmentManager();
        MtxNewsCategorySelectionFragment dialog = MtxNewsCategorySelectionFragment.newInstance(categoryCodes, categoryIndex);
        dialog.setCallback(this);
        dialog.show(fm, "Choose Category");
    }

    /**
     * Clearing before requesting makes the adapter draw the placeholder row while the new results
     * stream in.
     */
    private void resetNews() {
        newsList.clear();
        adapter.notifyDataSetChanged();
        requestNews();
    }


    private void reloadOnUiThread() {
        getActivity().runOnUiThread(this::resetNews);
    }

    /**
     * A nonzero category takes precedence over search text. Examples: index 0 in mode 0 sends null
     * (latest news); index 0 in mode 1 with text "gold" sends {"", "", "gold"}; index 3 sends
     * {";", "KategoriFlt", ordinal of that category's type}. If resolving the category throws, the
     * trace is printed and no request is made.
     */
    private void requestNews() {
        if (categoryIndex == 0) {
            if (searchMode == 0)
                sendRequest(null);
            else {
                sendRequest(new String[]{"", "", searchText});
            }
        } else {
            try {
                sendRequest(new String[]{";", "KategoriFlt", String.valueOf(NewsCategories.getType(categoryCodes.get(categoryIndex)).ordinal())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests never go over an existing stream: every call stores the parameters and reconnects,
     * and the send happens in handleConnect.
     */
    private void sendRequest(String[] params) {
        requestParams = params;
        connectStream();
    }

    /**
     * key is an index into categoryCodes. Choosing index 0 returns to latest news and clears the
     * search box; any other index switches to filtered mode before reloading.
     */
    @Override
    public void OnCategorySelected(int key) {
        categoryIndex = key;
        categoryTextView.setText(categoryCodes.get(key));

        if (categoryIndex == 0) {
            searchMode = 0;

            searchText = "";
            searchEditText.setText("");
        } else {
            searchMode = 1;
        }

        reloadOnUiThread();
    }

    @Override
    public void handleConnect(MTXSocketConnection conn) {
        connectionStream.setConnectionContinuous(false);

        // news request
        connectionStream.sendDataWithString(56, requestParams);

        requestParams = null;
    }

    @Override
    public void handleResponse(int type, SocketData data, MTXSocketConnection conn) {
        super.handleResponse(type, data, conn);

        if (type == 4) {
            // news header: first five characters are the time, the rest is the title
            NewsHeaderData nm = (NewsHeaderData) data.getData();
            String text = nm.getTitle().replace('\r', ' ');
            String shortText = text.substring(0, 5);
            String longText = text.substring(5).replace('\r', ' ').trim();

            postNews(new MtxNews(nm.getId(), shortText, longText));
        } else if (type == 10) {
            DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> markNoNews());
        }
    }

    /**
     * searchText and searchMode are set before the length check, so a one-letter entry updates
     * them but only shows the two-letter notice without reloading. Two or more letters reload with
     * the keyboard hidden, and an empty box reloads latest news.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivSearch) {
            searchText = searchEditText.getText().toString().trim();

            if (searchText.equals("")) {
                searchMode = 0;
            } else
                searchMode = 1;

            if (searchEditText.getText().toString().trim().length() > 1) {
                hideKeyboardFrom(getContext(), searchEditText);
                reloadOnUiThread();
            } else if (searchEditText.getText().toString().trim().length() == 0) {
                reloadOnUiThread();
            } else {
                Toast.makeText(DefaultApplication.instance.getFragmentResponderActivity().getContext(),
                        getString(R.string.str_two_letter_limit), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            searchStatus = getArguments().getBoolean("SearchStatus");
            color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.rootView;
        if (rootView != null) {
            return rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_news, container, false);

        initCategoryCodes();
        initViews();

        if (searchStatus) {
            setCurrencyConverter();
        }

        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = adapter.getItemViewType(position);

        if (type == 1) {
            MtxNewsDetails fragment = MtxNewsDetails.getInstance(adapter.getItem(position), color);

            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
        } else if (type == 2) {
            try {
                if (searchMode > 0) {
                    sendRequest(new String[]{"-10", "" + adapter.getItem(adapter.getCount() - 2).id, searchText});
                } else {
                    sendRequest(new String[]{"-10", "" + adapter.getItem(adapter.getCount() - 2).id, ""});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleResponseError(int code, SocketData socketData, MTXSocketConnection conn) {

    }

    @Override
    public void handleConnectionError(MTXSocketConnection conn, Exception ex) {

    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection conn) {

    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType requestType, Object response) {
        if (getActivity() == null) {
            return;
        }
        if (requestType == MTXRequestType.NEWS_DATE_TIME) {
            try {
                MTXWebConnection connection = new MTXWebConnection();
                // Symbol pages stored for page 0 decide which stocks the special news covers; with
                // none stored, no second request is sent and the progress bar stays as it is. Any
                // exception in this step is swallowed.
                List<SymbolPage> listSymbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), 0);
                QueryBuilderSymbolNewsSpecial mtxQueryBuilderBase = new QueryBuilderSymbolNewsSpecial();
                mtxQueryBuilderBase.setUrl("https://web.finance-data.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
                if (listSymbolPages.size() > 0) {
                    StringBuilder symbolName = new StringBuilder();
                    // Builds a parenthesised comma list, for example stocks AAA and BBB give
                    // "(AAA,BBB)".
                    symbolName.append("(")
                            .append(listSymbolPages.get(0).getStockName());
                    for (int i = 1; i < listSymbolPages.size(); i++) {
                        symbolName.append(",").append(listSymbolPages.get(i).getStockName());
                    }

                    symbolName.append(")");
                    mtxQueryBuilderBase.setSymbolName(symbolName.toString());
                    // The password is the connection data from the date-time response, a pipe, and
                    // a fixed suffix, so this second request cannot be built before the first has
                    // answered.
                    mtxQueryBuilderBase.setPassword(((BaseResponseResult) response).getConnResponseData() + "|" + "DATAVENDOR");
                    connection.makeRequest(this, mtxQueryBuilderBase);
                }
            } catch (Exception ignored) {
            }
        } else if (requestType == MTXRequestType.SYMBOL_NEWS_SPECIAL) {
            ResponseSymbolSpecialNews responseSymbolSpecialNews = (ResponseSymbolSpecialNews) response;
            // Items from every SpecialNews block are gathered into one list for the horizontal
            // strip. Each response starts a new list, so a repeated response replaces the strip
            // contents instead of adding to them.
            if (responseSymbolSpecialNews != null && responseSymbolSpecialNews.getResponseResult() != null) {
                if (responseSymbolSpecialNews.specialNews != null && responseSymbolSpecialNews.specialNews.length > 0) {
                    specialNewsList = new ArrayList<>();
                    for (SpecialNews specialNews : responseSymbolSpecialNews.specialNews) {
                        Collections.addAll(specialNewsList, specialNews.root);
                    }

                    if (specialNewsList != null && specialNewsList.size() > 0) {
                        specialRecyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        errorMessageView.setVisibility(View.GONE);

                        specialRecyclerView.setHasFixedSize(true);
                        NewsSpecialListDataAdapter itemListDataAdapter = new NewsSpecialListDataAdapter(specialNewsList);

                        // Horizontal layout so the special items scroll sideways in one row; a new
                        // adapter and layout manager are attached on each response.
                        RecyclerView.LayoutManager itemRVMgr = new LinearLayoutManager(DefaultApplication.instance.getFragmentResponderActivity().getContext(), LinearLayoutManager.HORIZONTAL, false);
                        specialRecyclerView.setLayoutManager(itemRVMgr);
                        specialRecyclerView.setAdapter(itemListDataAdapter);
                    }
                } else {
                    try {
                        // Reached only when the response has no special news blocks; an empty
                        // status code or empty connection data switches the strip to the error
                        // message.
                        if (responseSymbolSpecialNews != null && (responseSymbolSpecialNews.getResponseResult().getStatusCode().equals("") || responseSymbolSpecialNews.getResponseResult().getConnResponseData().equals(""))) {
                            specialRecyclerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            errorMessageView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (connectionStream != null) {
            LogUtils.i("SocketData NewsFragment onPause destroy !!!!!");
            connectionStream.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestNews();
        if (searchStatus) {
            setCurrencyConverter();
        }
    }


    /**
     * Orders news by "HH:mm" time, newest first, because it compares o2 against o1. Example:
     * "14:32" sorts before "09:15". Only clock time is used, so items from different days are
     * sorted by hour and minute alone. A parse failure is logged and the pair is treated as equal.
     */
    public static class CustomComparator implements Comparator<MtxNews> {
        @Override
        public int compare(MtxNews o1, MtxNews o2) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("tr"));
                Date d1 = sdf.parse(o2.getTime().trim());
                Date d2 = sdf.parse(o1.getTime().trim());

                return d1.compareTo(d2);
            } catch (Exception e) {
                LogUtils.e("BROKERAPP", e.getMessage());
                return 0;
            }
        }
    }

    /**
     * Binds special SymbolNews items into the horizontal strip, choosing an icon from the trimmed
     * tip field and opening a detail screen on tap.
     */
    public class NewsSpecialListDataAdapter extends RecyclerView.Adapter<NewsSpecialListDataAdapter.SingleItemRowHolder> {

        private final ArrayList<SymbolNews> items;

        public NewsSpecialListDataAdapter(ArrayList<SymbolNews> items) {
            this.items = items;
        }

        @Override
        @NotNull
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_single_news_special, null);
            return new SingleItemRowHolder(view);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int i) {
            SymbolNews singleItem = items.get(i);
            holder.tvTitle.setText(singleItem.baslik);
            // The switch accepts either of the listed spellings for most types; any unlisted value
            // gets the default icon.
            String newsType = singleItem.tip.trim();
            switch (newsType) {
                case "HISSE":
                case "STOCK": {
                    holder.itemImage.setBackgroundResource(R.drawable.hisseicon);
                    break;
                }

                case "FLASH": {
                    holder.itemImage.setBackgroundResource(R.drawable.flashicon);
                    break;
                }

                case "GAZETE":
                case "NEWSPAPER": {
                    holder.itemImage.setBackgroundResource(R.drawable.gazeteicon);
                    break;
                }

                case "SIYASI":
                case "POLITICAL": {
                    holder.itemImage.setBackgroundResource(R.drawable.siyasiicon);
                    break;
                }

                case "INGILIZCE":
                case "ENGLISH": {
                    holder.itemImage.setBackgroundResource(R.drawable.ingilizceicon);
                    break;
                }

                case "AKTUEL":
                case "ACTUAL": {
                    holder.itemImage.setBackgroundResource(R.drawable.actuelicon);
                    break;
                }

                case "HAZINE":
                case "REVENUE": {
                    holder.itemImage.setBackgroundResource(R.drawable.hazineicon);
                    break;
                }

                case "DISEKONOMI":
                case "DIS EKONOMI":
                case "FOREIGN ECONOMY": {
                    holder.itemImage.setBackgroundResource(R.drawable.disekonomicon);
                    break;
                }

                case "GELISENPIYASALAR":
                case "GELISEN PIYASALAR":
                case "EMERGING MARKETS": {
                    holder.itemImage.setBackgroundResource(R.drawable.gelisenekonomi);
                    break;
                }

                case "YORUM":
                case "COMMENTARY": {
                    holder.itemImage.setBackgroundResource(R.drawable.yorum);
                    break;
                }

                case "ECONOMY":
                case "EKONOMI": {
                    holder.itemImage.setBackgroundResource(R.drawable.ekonomicon);
                    break;
                }

                case "TCMB": {
                    holder.itemImage.setBackgroundResource(R.drawable.tcmbicon);
                    break;
                }
                case "TUIK": {
                    holder.itemImage.setBackgroundResource(R.drawable.tuikicon);
                    break;
                }

                default: {
                    holder.itemImage.setBackgroundResource(R.drawable.tumuicon);
                    break;
                }
            }

            holder.llItemListNewsSpecial.setOnClickListener(view -> openNewsDetail(singleItem, view));
        }

        /**
         * Passes the news id as a string and a fixed colour name, independent of the fragment's
         * color field.
         */
        private void openNewsDetail(SymbolNews singleItem, View view) {
            Intent intent = new Intent(getActivity(), RelatedNewsDetailActivity.class);
            intent.putExtra("SYMBOL_NEWS_ID_TAG", String.valueOf(singleItem.id));
            intent.putExtra("color_name", "BLUE");
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty so the RecyclerView shows nothing rather than
            // failing.
            return (null != items ? items.size() : 0);
        }

        /**
         * Caches the three row views once per holder so binding does not search the layout again.
         */
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView tvTitle;
            protected ImageView itemImage;
            protected LinearLayout llItemListNewsSpecial;

            public SingleItemRowHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvTitle);
                this.itemImage = view.findViewById(R.id.itemImage);
                this.llItemListNewsSpecial = view.findViewById(R.id.llItemListNewsSpecial);

            }

        }

    }

    /**
     * Despite its name, starts the special-news chain: it shows the spinner and requests the
     * date-time value, whose response onMTXConnectionResponse turns into the symbol news request.
     * Needs progressBar, so it must run after initViews. specialNewsList gets a new empty list;
     * the strip adapter keeps its own list from the last response.
     */
    public void setCurrencyConverter() {
        specialNewsList = new ArrayList<>();
        specialNewsList.clear();

        progressBar.setVisibility(View.VISIBLE);

        MTXWebConnection connection = new MTXWebConnection();
        BaseQueryBuilder mtxQueryBuilderBase = new QueryBuilderNewsDateTime();
        mtxQueryBuilderBase.setUrl("https://web.finance-data.example/FinanceDataCenter/Date.aspx");

        connection.makeRequest(this, mtxQueryBuilderBase);
    }

    /**
     * Maps positions onto newsList plus synthetic rows. An empty list shows one placeholder row
     * (type 0). One to nine items show only news rows. Ten or more add a load-older footer (type
     * 2) at position size. Example: 10 items give count 11 with the footer at position 10.
     */
    public class NewsAdapter extends ArrayAdapter<MtxNews> {
        Context context;

        public NewsAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
            this.context = context;
        }

        @Override
        public int getCount() {
            try {

                if (newsList == null) {
                    return 0;
                } else if (newsList.size() == 0) {
                    return 1;
                } else if (newsList.size() >= 10) {
                    return newsList.size() + 1;
                } else {
                    return newsList.size();
                }
            } catch (NullPointerException e) {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type = 1;

            if (newsList.size() == 0)
                type = 0;
            else if (newsList.size() >= 10 && position == newsList.size())
                type = 2;

            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {

                int type = getItemViewType(position);

                if (type == 0 || type == 2) {
                    TextView messageText = (TextView) View.inflate(DefaultApplication.instance.getFragmentResponderActivity().getContext(), android.R.layout.simple_list_item_1, null);

                    if (type == 0) {
                        // In latest-news mode, drawing the empty placeholder starts a request for
                        // the latest news only when no stream has been opened yet.
                        if (searchMode == 0) {
                            messageText.setText(getString(R.string.str_news_loading));
                            // Drawing the placeholder in latest-news mode can itself start the
                            // first request, so even with no request from onResume, an empty list
                            // begins loading when it is shown.
                            if (connectionStream == null) {
                                sendRequest(null);
                            }
                        } else if (searchMode == 1) {
                            messageText.setText(getString(R.string.str_searching));
                        } else if (searchMode == 2) {
                            messageText.setText(getString(R.string.str_no_news));
                        }
                    } else {
                        messageText.setText(getString(R.string.str_ten_news_before));
                    }

                    messageText.setTextColor(Color.rgb(0, 0, 0));
                    messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    messageText.setBackgroundResource(android.R.drawable.list_selector_background);

                    return messageText;
                } else {
                    LinearLayout rowView = (LinearLayout) View.inflate(context, R.layout.news_list_row, null);
                    TextView text = rowView.findViewById(R.id.txtRelNewsRowText);
                    TextView datetext = rowView.findViewById(R.id.txtRelNewsRowDate);

                    // Safe to index directly because type 1 occurs only for positions below
                    // newsList.size().
                    final MtxNews notification = newsList.get(position);

                    text.setText(notification.getTitle());
                    datetext.setText(notification.getTime());

                    // Even positions get the grey zebra colour and odd ones white.
                    if (position % 2 == 0) {
                        rowView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
                    } else {
                        rowView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    return rowView;
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns the live Vector, not a copy, so callers see and can change the rows the adapter
         * draws.
         */
        public Vector<MtxNews> getdata() {
            return newsList;
        }

        @Override
        public MtxNews getItem(int position) {
            return newsList.get(position);
        }
    }
}
