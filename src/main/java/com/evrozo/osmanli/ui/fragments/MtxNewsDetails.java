/*
 * Shows a single news item. The title and time come from the MtxNews object in the arguments, and
 * the body is fetched over a socket. onResume binds the views and opens a one-shot connection.
 * When it connects, handleConnect sends request 57 with the news id. Each response with ID 5 adds
 * one chunk, and once a chunk's index equals its count, showContentRunnable joins the chunks into
 * HTML and sets the text. onPause disconnects, so each resume fetches the body again.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.MtxNews;

import java.util.Iterator;
import java.util.Vector;

import belmenex.com.dataservice.models.NewsData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

public class MtxNewsDetails extends BaseFragment {
    private MtxNews news;
    private String colorName;
    private View fragmentView;
    /**
     * Stays null until the first chunk arrives; connectStream resets it so that a refetch does not
     * append to an earlier body.
     */
    private Vector<String> contentParts;
    private TextView contentView;

    /**
     * Clears the old chunks, then opens a non-continuous connection whose callbacks come back to
     * this fragment.
     */
    private void connectStream() {
        contentParts = null;
        connectionStream = new MTXSocketConnection(this);
        connectionStream.setConnectionContinuous(false);
        connectionStream.connect();


    }

    /**
     * Requires news from onCreate and fragmentView from onCreateView, which is why it runs in
     * onResume.
     */
    private void bindViews() {
        contentView = fragmentView.findViewById(R.id.tv_news);
        TextView title = fragmentView.findViewById(R.id.tvHeaderNews);
        title.setText(news.getTitle());
        TextView time = fragmentView.findViewById(R.id.tvNewsTime);
        time.setText(news.getTime());

    }

    /**
     * The news is stored as a Serializable under "NEWS_ID_TAG" and the color under "COLOR";
     * onCreate reads both back.
     */
    public static MtxNewsDetails getInstance(MtxNews aNews, String anarrCurrentRecentLabel) {
        MtxNewsDetails mtxNewsDetails = new MtxNewsDetails();
        Bundle arguments = new Bundle();
        arguments.putSerializable("NEWS_ID_TAG", aNews);
        arguments.putString("COLOR", anarrCurrentRecentLabel);
        mtxNewsDetails.setArguments(arguments);
        return mtxNewsDetails;
    }


    @Override
    public void handleConnect(MTXSocketConnection aConnection) {
        // The news id, as a string, is the only parameter sent with request 57.
        connectionStream.sendDataWithString(57, new String[]{String.valueOf(news.id)});
    }

    @Override
    public void handleConnectionError(MTXSocketConnection aConnection, Exception aE) {


    }

    @Override
    public void handleResponse(int aResponseID, SocketData aReply, MTXSocketConnection aMtxSocketConnection) {
        super.handleResponse(aResponseID, aReply, aMtxSocketConnection);

        switch (aResponseID) {


            // Chunks are appended in arrival order; their index is used only to detect the last
            // one.
            case 5:
                NewsData newsData = (NewsData) (aReply.getData());

                if (contentParts == null) {
                    contentParts = new Vector<String>();
                }

                contentParts.add(newsData.getNewsContent());

                // Completion is tested with equals on index and count. For example, with a count
                // of 3, the chunk whose index is 3 triggers display.
                if (newsData.getIndex().equals(newsData.getCount())) {
                    // The view update is handed to runOnMainThread instead of running inside this
                    // socket callback.
                    DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(showContentRunnable);
                }
                break;

        }
    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection aConnection) {


    }

    @Override
    public void handleResponseError(int aResponseID, SocketData aReply, MTXSocketConnection aConnection) {


    }

    /**
     * Line breaks "\r\n" become "#br#" and then "<br>", because HTML rendering would otherwise
     * collapse them. For example, "a\r\nb" becomes "a<br>b". Any exception leaves the text
     * unchanged.
     */
    private final Runnable showContentRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<html>");
                stringBuilder.append("<body>");

                Iterator<String> bodyIterator = contentParts.iterator();
                while (bodyIterator.hasNext()) {
                    String bodyPart = bodyIterator.next();
                    bodyPart = bodyPart.replace("\r\n", "#br#");
                    stringBuilder.append(bodyPart);
                }
                stringBuilder.append("</body></html>");
                String htmlBody = stringBuilder.toString();
                htmlBody = htmlBody.replace("#br#", "<br>");
                contentView.setText(Html.fromHtml(htmlBody));
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without these keys, news and colorName stay null, and onResume and onCreateView
            // would fail on them.
            this.news = (MtxNews) getArguments().getSerializable("NEWS_ID_TAG");
            this.colorName = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.fragmentView = inflater.inflate(R.layout.fragment_mtx_news_details, container, false);
        TextView textNews = fragmentView.findViewById(R.id.tvHeader);
        textNews.setText(getString(R.string.str_news_detail_title));
        RelativeLayout header = fragmentView.findViewById(R.id.toolbar);


        // Only the literal strings "BLUE" and "GREEN" recolor the header; any other value keeps
        // the layout's own color.
        if (colorName.equals("BLUE")) {

            header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));


        } else if (colorName.equals("GREEN")){
            header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));

        }


        return fragmentView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closing the connection here pairs with connectStream in onResume.
        if (connectionStream != null) {
            connectionStream.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViews();
        connectStream();
    }
}
