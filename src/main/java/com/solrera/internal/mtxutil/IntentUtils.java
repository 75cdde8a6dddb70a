package com.solrera.internal.mtxutil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer, the browser and a mail app from an activity.
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in; the user starts the call.
     */
    public static void crateDialIntent(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void openWebBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Lets the user pick a mail app, with the recipients, subject and body filled in.
     */
    public static void createMailChooserIntent(Activity activity, String[] to, String subject, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
