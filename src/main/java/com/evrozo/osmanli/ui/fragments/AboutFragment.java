/*
 * Shows the about screen. applyLoginTheme binds the view fields and colours the toolbar and status
 * bar blue or green depending on whether the account is logged in. onCreateView then loads a fixed
 * HTML text into a WebView and routes taps on three views to onClick. onClick opens the help
 * screen or the fast buy-sell screen through the application's responder activity, or opens an
 * external browser. applyLoginTheme must run before the WebView and button fields are used,
 * because it is the only place they are assigned.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.IntentUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.tutorial.HelpFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;
import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import belmenex.com.dataservice.MTXStreamManager;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the generated members injector during onAttach. It is package-private so that the
     * injector can write to it directly.
     */
    @Inject
    TipsManager tipsManager;
    /**
     * These three fields stay null until onCreateView calls applyLoginTheme.
     */
    private MovableFloatingActionButton fabFastBuySell;
    private Button appTourButton;
    private WebView aboutWebView;

    public AboutFragment() {

    }

    /**
     * Requires an attached context, because it resolves colours through getContext(). It is only
     * called from onCreateView, after the layout has been inflated.
     */
    private void applyLoginTheme(View view, boolean isLogin) {
        fabFastBuySell = view.findViewById(R.id.mfab_open_fast_buy_sell);
        appTourButton = view.findViewById(R.id.btn_app_tour);
        aboutWebView = view.findViewById(R.id.wv_about);

        ((TextView) view.findViewById(R.id.tvHeader)).setText(getString(R.string.str_about_title));
        ((TextView) view.findViewById(R.id.tvVersion)).setText(String.format("Ver. %s - Acme ID:%s", "1.4.9", MTXStreamManager.getInstance().getMtxStreamUserID()));

        // When logged in, the toolbar and status bar are blue and the fast buy-sell button is
        // shown. Otherwise they are green and the button is hidden, so a logged-out user cannot
        // reach that screen from here.
        if (isLogin) {
            view.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));

            fabFastBuySell.show();
            changeStatusBarColor(R.color.style_bg_blue);
        } else {
            view.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));

            fabFastBuySell.hide();
            changeStatusBarColor(R.color.style_bg_green);
        }
    }

    /**
     * Takes no arguments, so every instance starts with an empty state.
     */
    public static AboutFragment getInstance() {
        return new AboutFragment();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach so that tipsManager is already set before any later
        // lifecycle callback runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Reports this page's analytics title to the host activity, which must be a BaseActivity or
     * the cast throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Hakkimizda.getEventName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Must come before the WebView setup below, because this call assigns aboutWebView.
        applyLoginTheme(rootView, AccountManager.getInstance().isLoggedIn());

        // A transparent background lets the layout's own colour show behind the text.
        aboutWebView.getSettings().setJavaScriptEnabled(true);
        aboutWebView.setWebChromeClient(new WebChromeClient());
        aboutWebView.setBackgroundColor(Color.TRANSPARENT);

        // The viewport meta tag scales the page to the device width, and the body sets a 13px
        // font.
        String html = "<html>\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "</head>\n" +
                "<body style=\"font-size: 13px\">\n" +
                "\n" +
                "ÖrnekMobil, piyasaları anlık izleme ve tüm yatırım ürünlerinde işlem yapmanızı sağlayan Örnek Finans’ın mobil uygulamasıdır. Örnek Finans’ın sizlere e-şube üzerinden sağladığı yatırım ürünü seçenekleri ve işlem kolaylığının fazlasına mobil uygulamamızla artık her an her yerden ulaşabilirsiniz.<br><br> \n" +
                "\n" +
                "ÖZELLİKLER\n" +
                "<br> \n" +
                "<br> \n" +
                "• Ücretsiz canlı piyasa izleme imkanı,\n" +
                "<br> \n" +
                "• Haber ve fiyat alarmları, \n" +
                "<br> \n" +
                "• Kur Hesap Makinası,\n" +
                "<br> • Hisse ve vadeli enstrümanlarda hızlı al-sat,\n" +
                "<br> \n" +
                "• Tefas’taki tüm fonları filtreleme ve alım satım özelliği,\n" +
                "<br> \n" +
                "• Ürün bazında portföy ve günlük kar/zarar bilgisi görüntüleme,\n" +
                "<br> \n" +
                "• Varlık dağılımı ve varlık gelişimi görüntüleme,\n" +
                "<br> \n" +
                "• Kapsamlı piyasa haberleri ve araştırma,\n" +
                "<br> \n" +
                "• Mobilden belge yollama,\n" +
                "<br> \n" +
                "• Mobil EFT,\n" +
                "<br> \n" +
                "• VİOP ve FX teminat aktarımı,\n" +
                "<br> \n" +
                "• Emeklilik fonları hakkında detaylı bilgi(risk ve getiri bilgileri),\n" +
                "<br>\n" +
                "• Ekstre görüntüleme,\n" +
                "<br> \n" +
                "• Filtreleme özelliği ile VİOP ve varantta kontrat seçme ve işlem yapma kolaylığı,\n" +
                "<br> \n" +
                "• Özel Emirler \n" +
                "<br> \n" +
                "<br> \n" +
                "*Bağlantı ve donma sorunları yaşamanız halinde işlemlerinizi gerçekleştirmek için alttaki butona tıklayarak çağrı merkezimizi(444 0 000) arayabilir, hata bildir butonuna tıklayarak yaşadığınız sorunu bize iletebilirsiniz. \n" +
                "<br><br>BİST (BORSA İSTANBUL) isim ve logosu \"Koruma Marka Belgesi\" altında korunmakta olup izinsiz kullanılamaz, iktibas edilemez, değiştirilemez.<br>BİST ismi altında açıklanan tüm bilgilerin telif hakları tamamen BİST'e ait olup, tekrar yayınlanamaz. Ayrıca üçüncü taraf ve diğer veri sağlayıcılar tarafından sağlanan verilerin telif hakları, ilgili veri kaynağına aittir olup iktibas edilemez ve izinsiz dağıtılamaz.<br>" +
                "</body>\n" +
                "</html>";
        // The HTML is passed as a string with a declared MIME type and encoding, so no network
        // request is made for the text itself.
        aboutWebView.loadData(html, "text/html", "UTF-8");

        // All three click targets share the single onClick below, which tells them apart by view
        // id.
        fabFastBuySell.setOnClickListener(this);
        appTourButton.setOnClickListener(this);
        rootView.findViewById(R.id.about_textview_web_site).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Ids that do not match any case are ignored.
        switch (view.getId()) {
            case R.id.btn_app_tour:
                // Swaps the current fragment through the application-wide responder activity
                // instead of this fragment's own manager.
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(HelpFragment.getInstance());
                break;
            case R.id.mfab_open_fast_buy_sell:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
                break;
            case R.id.about_textview_web_site:
                // Hands the fixed site address to the external browser helper, using the current
                // activity as the context.
                IntentUtils.openWebBrowser(getActivity(), "http://www.broker.example/");
                break;
        }
    }
}
