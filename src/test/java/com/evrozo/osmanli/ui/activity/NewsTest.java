/*
 * Opens the news list on the home screen, checks the time and title that each item keeps apart,
 * and opens one article. It then checks that a category with no news shows the no-news text. Each
 * step waits on server data through StarterActivityTest.settleUntil, which returns silently after
 * 30 s.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.fragments.NewsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theNewsListShowsTimesAndTitlesOpensAnArticleAndSaysWhenACategoryHasNone() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = NewsFragment.newInstance(false, "GREEN");
        home.replaceFragment(news);
        // Four items are expected in the default category.
        StarterActivityTest.settleUntil(() -> news.getView() != null && ((ListView) news.getView().findViewById(R.id.lvMtxNews)).getCount() == 4);
        ListView list = news.getView().findViewById(R.id.lvMtxNews);
        // The cast gives the typed getItem whose items have getTime and getTitle.
        NewsFragment.NewsAdapter rows = (NewsFragment.NewsAdapter) list.getAdapter();
        // the stream's header starts with the time: the row shows it apart from the title, newest first
        assertEquals("18:05", rows.getItem(0).getTime());
        assertEquals("GARAN: Yonetim kurulu kar payi dagitim onerisi", rows.getItem(0).getTitle());
        // The last of the four items carries the earliest time, since the list is newest first.
        assertEquals("15:55", rows.getItem(3).getTime());

        // Clicks position 1, the second item; its article text then appears in tv_news on the home
        // screen.
        list.performItemClick(null, 1, 1);
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.tv_news) != null
                && ((TextView) home.findViewById(R.id.tv_news)).length() > 0);
        assertEquals("Kasim ayinda tasinan yolcu sayisi gecen yilin ayni donemine gore yuzde 7 artti.",
                ((TextView) home.findViewById(R.id.tv_news)).getText().toString());

        // FLASH (index 4 of the picker) has no news: the stream's empty answer turns "searching" into "no news"
        NewsFragment flash = NewsFragment.newInstance(false, "GREEN");
        home.replaceFragment(flash);
        StarterActivityTest.settleUntil(() -> flash.getView() != null);
        // Picks category 4 directly, as the picker would.
        flash.OnCategorySelected(4);
        ListView empty = flash.getView().findViewById(R.id.lvMtxNews);
        // On an empty answer the adapter's only row is a plain TextView, so position 0 is cast and
        // read.
        StarterActivityTest.settleUntil(() -> home.getString(R.string.str_no_news).equals(
                ((TextView) empty.getAdapter().getView(0, null, empty)).getText().toString()));
        assertEquals(home.getString(R.string.str_no_news), ((TextView) empty.getAdapter().getView(0, null, empty)).getText().toString());
    }
}
