/*
 * Lists news for one symbol and opens a detail screen for the tapped item. Loading is a two-step
 * chain through one response callback: onResume requests a news date/time value, and its
 * NEWS_DATE_TIME response sends a symbol news request whose password is built from that value. The
 * SYMBOL_NEWS response replaces the adapter's array, which drives the ListView. The symbol and
 * color come from the arguments set by newInstance.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.RelatedNewsDetailActivity;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.SymbolNews;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.request.QueryBuilderSymbolNews;
import com.belmenex.mtxwebconnection.response.ResponseSymbolNews;

import belmenex.com.dataservice.MTXStreamManager;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment is its own web response listener and list click listener, so both steps of the
 * request chain and item taps arrive here.
 */
public class RelatedNewsFragment extends BaseFragment implements MTXResponseListener, AdapterView.OnItemClickListener {
    private String symbolName;
    private RelatedNewsAdapter adapter;
    private String colorName = "GREEN";

    /**
     * Called once from onCreateView. It creates the adapter that the response handler and
     * onItemClick use later, and sets the frame background for blue, green or lavender, leaving
     * any other color unchanged.
     */
    private void setupList() {
        LinearLayout relatedNewsLinearLayout = rootView.findViewById(R.id.llRelatedNews);

        ListView lvRelatedNews = rootView.findViewById(R.id.lvReslatedNews);
        adapter = new RelatedNewsAdapter(getActivity(), R.layout.related_news_list_row, android.R.id.text1);
        lvRelatedNews.setAdapter(adapter);
        lvRelatedNews.setOnItemClickListener(this);
        if (colorName.equals(getString(R.string.color_blue))) {
            relatedNewsLinearLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else if (colorName.equals(getString(R.string.color_green))) {
            relatedNewsLinearLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        } else if (colorName.equals(getString(R.string.color_lavender))) {
            relatedNewsLinearLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
        }


    }

    /**
     * The arguments carry the symbol and color so onCreate can read them back, also after the
     * fragment is recreated.
     */
    public static RelatedNewsFragment newInstance(String symbolName, String colorName) {
        RelatedNewsFragment fragment = new RelatedNewsFragment();
        Bundle args = new Bundle();
        args.putString("SYMBOL_NAME_TAG", symbolName);
        args.putString("COLOR", colorName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbolName = getArguments().getString("SYMBOL_NAME_TAG");
            colorName = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        // Built only once. A cached rootView is returned as is, keeping the adapter and its data.
        rootView = inflater.inflate(R.layout.fragment_related_news, container, false);
        setupList();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItem reads the array directly, so position must be within the current data.
        if (adapter.getItem(position) != null) {
                try {
                    Intent intent = new Intent(getActivity(), RelatedNewsDetailActivity.class);
                    // The detail screen gets the news id as a string, plus the color. A failure to
                    // start it is printed and otherwise ignored.
                    intent.putExtra("SYMBOL_NEWS_ID_TAG", String.valueOf(adapter.getItem(position).id));
                    intent.putExtra("color_name", colorName);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType mtxRequestType, Object responseObject) {
        // The license starts as "0" and keeps that value only when the stored user's id equals
        // "0". Otherwise it becomes the stream manager's license type.
        String license = "0";

        // Any exception, such as a failed cast or missing user info, is swallowed, leaving the
        // list as it was.
        try {
            // The answer to step one: its connection data forms the password of the symbol news
            // request, whose reply comes back to this same method.
            if (mtxRequestType.equals(MTXRequestType.NEWS_DATE_TIME)) {
                MTXWebConnection mtxWebConnection = new MTXWebConnection();
                QueryBuilderSymbolNews queryBuilder = new QueryBuilderSymbolNews();
                queryBuilder.setUrl("https://news.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
                queryBuilder.setSymbolName(symbolName);

                if (!license.equals(RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance()).getMatriksId())) {
                    license = String.valueOf(MTXStreamManager.getInstance().getUserLicenseType());
                }

                queryBuilder.setLicense(license);
                // The password is the date/time response data with a fixed suffix appended.
                queryBuilder.setPassword(((BaseResponseResult) responseObject).getConnResponseData() + "|PASSWORD_SUFFIX");
                queryBuilder.setPlatformName("APP_PLATFORM_NAME");
                mtxWebConnection.makeRequest(this, queryBuilder);

            } else if (mtxRequestType.equals(MTXRequestType.SYMBOL_NEWS)) {
                ResponseSymbolNews responseSymbolNews = (ResponseSymbolNews) responseObject;
                // The answer to step two replaces the whole array, and notifyDataSetChanged in
                // setData redraws the list.
                adapter.setData(responseSymbolNews.root);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the chain, so the list is fetched again whenever the fragment
        // returns.
        MTXWebConnection mtxWebConnection = new MTXWebConnection();

        BaseQueryBuilder queryBuilder = new QueryBuilderNewsDateTime();
        queryBuilder.setUrl("https://news.example/FinanceDataCenter/Date.aspx");
        mtxWebConnection.makeRequest(this, queryBuilder);


    }

    /**
     * Keeps its own array instead of ArrayAdapter's internal list, so getCount, getItem and
     * getView all read data. Until setData runs, the count is 0.
     */
    public static class RelatedNewsAdapter extends ArrayAdapter<SymbolNews> {
        private SymbolNews[] data;
        Context context;

        public RelatedNewsAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
            this.context = context;
        }

        @Override
        public int getCount() {
            return data != null ? data.length : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                LinearLayout view;
                // Rows are recycled when possible; a new one is inflated without a parent.
                if (convertView != null) {
                    view = (LinearLayout) convertView;
                } else {

                    view = (LinearLayout) View.inflate(context, R.layout.related_news_list_row, null);

                }

                TextView title = view.findViewById(R.id.txtRelNewsRowText1);
                TextView date = view.findViewById(R.id.txtRelNewsRowDate1);


                // Binds the title from baslik and the date from tarih. Any exception while binding
                // falls back to ArrayAdapter's own getView.
                SymbolNews item = getItem(position);

                title.setText(item.baslik);
                date.setText(item.tarih);


                return view;
            } catch (Exception ex) {
                return super.getView(position, convertView, parent);
            }
        }


        public void setData(SymbolNews[] data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public SymbolNews getItem(int position) {
            return data[position];
        }
    }

}
