/*
 * Lets the user describe a problem, attach at most one gallery image, and send the text plus an
 * encrypted zip of the log folder through an email chooser. onCreate opens a Realm and reads app,
 * device and user records, which the send path later uses for the message body and the zip
 * password; onDestroy closes that Realm and deletes the copied image. A picked image goes from the
 * picker result through saveScreenshot, which writes a JPEG into the log folder so it is zipped
 * with the logs, and a thumbnail row in imageContainer marks that single attachment. Sending
 * builds the message first, then zips, then shares the zip through a FileProvider URI.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.ConnectionHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.DeviceInfo;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class SendLogFragment extends BaseFragment {

    /**
     * Read from the system property when the class loads; used only to join the zip folder path
     * with the zip file name.
     */
    private final static String fileSeparator = System.getProperty("file.separator");

    /**
     * Fixed name inside the log folder, so each new pick overwrites the last copy and zipLogFolder
     * takes it along with the log files.
     */
    public final static String SCREEN_SHOT_FILE_NAME = "ScreenShot.jpeg";
    private EditText descriptionInput;
    private LinearLayout imageContainer;

    /**
     * Last picked content URI, set only from onActivityResult.
     */
    private Uri imageUri = null;
    private String appVersion;
    private String packageName;
    private String logSubject;
    private String[] supportEmails;

    /**
     * Loaded in onCreate from the Realm below and read again when sending, which is why that Realm
     * stays open until onDestroy.
     */
    private DeviceInfo deviceInfo;
    private UserInfo userInfo;
    private AppInfo appInfo;
    private Realm realm;

    /**
     * A new URI is stored only for a successful result that carries data under request code 101,
     * the code openGallery uses; the image is then copied and shown by saveScreenshot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 101:
                if (data == null)
                    return;
                imageUri = data.getData();
                break;
        }

        saveScreenshot(imageUri);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersion = "1.4.9";
        packageName = getActivity().getPackageName();
        logSubject = getString(R.string.app_name) + " Log";
        supportEmails = new String[]{"mobildestek@vendor.example", "destek@broker.example"};

        // Paired with the close in onDestroy.
        realm = Realm.getDefaultInstance();
        appInfo = RealmHelper.getAppInfo(realm);
        deviceInfo = RealmHelper.getDeviceInfo(realm, getActivity());
        userInfo = RealmHelper.getUserInfo(realm);

        // The status bar is blue while this screen is up; onDestroyView picks the color to
        // restore.
        changeStatusBarColor(R.color.style_bg_blue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_log, container, false);

        descriptionInput = view.findViewById(R.id.et_send_log_desc);
        Button sendButton = view.findViewById(R.id.btn_send_log);
        Button addImageButton = view.findViewById(R.id.btn_add_image);
        imageContainer = view.findViewById(R.id.ll_selected_image_content);

        addImageButton.setOnClickListener(this::onAddImageClick);
        sendButton.setOnClickListener(this::onSendClick);

        return view;
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }

        // Removing the copied image here keeps it from being zipped with logs sent from a later
        // visit to this screen.
        deleteScreenshot();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Restores green for a logged-out session and blue for a logged-in one before the view is
        // torn down.
        if (!AccountManager.getInstance().isLoggedIn())
            changeStatusBarColor(R.color.style_bg_green);
        else
            changeStatusBarColor(R.color.style_bg_blue);

        super.onDestroyView();
    }

    /**
     * Takes no arguments; each call returns a new fragment.
     */
    public static SendLogFragment getInstance() {
        return new SendLogFragment();
    }

    /**
     * Writes a password-protected zip of the whole log folder into PATH_ZIP, replacing any earlier
     * zip at the same path. The password is DefaultApplication.sha256 applied to the device id, a
     * fixed marker and the client id. A ZipException is only printed, so sendLogEmail still goes
     * on to share whatever file is at that path.
     */
    private void zipLogFolder() {
        TradeUtil.checkLogFiles();
        String zipPath = DefaultApplication.PATH_ZIP + fileSeparator + "Log.zi";

        File folder = new File(DefaultApplication.PATH_ZIP);
        TradeUtil.createOrExistsDir(folder);

        // An empty id becomes "0", so the last part of the password input is never empty.
        String clientId = userInfo.getMatriksId().equals("") ? "0" : userInfo.getMatriksId();

        File file = new File(zipPath);
        // Deleting first makes the archive hold only the current log folder, instead of adding to
        // an earlier archive.
        if (file.exists())
            file.delete();

        try {
            ZipFile zipFile = new ZipFile(zipPath);
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

            // The receiver can rebuild the password only from the same device id and client id.
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            String passRaw = deviceInfo.getDeviceId() + "|OSMANLILOG|" + clientId;
            parameters.setPassword(DefaultApplication.sha256(passRaw));
            zipFile.addFolder(DefaultApplication.PATH_LOG, parameters);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uppercases the first letter at the start of the string or after any whitespace, and leaves
     * every other character as it is. A non-letter keeps the flag set, so "x1 carbon" becomes "X1
     * Carbon" while "3rd" becomes "3Rd". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Copies the picked image into the log folder as a JPEG at quality 60, replacing the previous
     * copy, then reads it back from disk and shows a square thumbnail. Any exception along the
     * way, such as a stream that does not decode to a bitmap, is logged and reported with a
     * load-error toast.
     */
    private void saveScreenshot(Uri imageUri) {
        try {
            File folder = new File(DefaultApplication.PATH_LOG);
            TradeUtil.createOrExistsDir(folder);

            File screenShotFile = new File(new File(DefaultApplication.PATH_LOG), SCREEN_SHOT_FILE_NAME);
            if (screenShotFile.exists()) {
                screenShotFile.delete();
            }

            InputStream is = getActivity().getContentResolver().openInputStream(imageUri);
            Bitmap selectedImageBitmap = BitmapFactory.decodeStream(is);

            FileOutputStream out = new FileOutputStream(screenShotFile);
            selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            // Recycled right after it is written; the thumbnail is built from the reloaded file,
            // not from this bitmap.
            selectedImageBitmap.recycle();
            out.close();

            // Decoding the saved JPEG makes the thumbnail show the image as it will be zipped.
            Bitmap bmp = BitmapFactory.decodeFile(screenShotFile.getAbsolutePath());
            Bitmap thumbBitmap = createThumbNailFromCompressedBitmap(bmp);
            addThumbnail(thumbBitmap);
        } catch (Exception e) {
            LogUtils.e(e);
            Toast.makeText(getActivity(), getString(R.string.str_load_image_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The delete result is ignored, so nothing happens when no copy exists.
     */
    private void deleteScreenshot() {
        File screenShotFile = new File(new File(DefaultApplication.PATH_LOG), SCREEN_SHOT_FILE_NAME);
        screenShotFile.delete();
    }

    /**
     * Converts dp to pixels with the current display metrics and truncates; for example, 15 dp at
     * density 2.0 gives 30.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Avoids repeating the maker when the model already starts with it; the check is
     * case-sensitive. Maker "abc" with model "abc x1" gives "Abc X1", and with model "x1" gives
     * "Abc x1", because only the maker goes through capitalizeWords.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private void onAddImageClick(View view) {
        // One child in the container means an image is already attached, so only one is allowed.
        if (imageContainer.getChildCount() == 1) {
            Toast.makeText(getActivity(), getString(R.string.str_add_image_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        showImageSourceDialog();
    }

    private void onSendClick(View view) {
        // Descriptions shorter than six characters after trimming are rejected; for example, "  hi
        // " trims to length 2. The untrimmed text is what goes into the message.
        if (descriptionInput.getText().toString().trim().length() < 6) {
            Toast.makeText(getContext(), R.string.str_log_message_short, Toast.LENGTH_SHORT).show();
        } else {
            // Both analytics events are recorded before the chooser opens.
            AdjustHelper.logAdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
            InsiderHelper.setInsiderEvent("hata_bildirimi");
            sendLogEmail(appVersion, packageName, logSubject, supportEmails, descriptionInput.getText().toString());
        }
    }

    /**
     * Compares against the labels built in showImageSourceDialog, so both places must use the same
     * strings.
     */
    private void onDialogItemClick(CharSequence[] items, DialogInterface dialog, int which) {
            if (items[which].equals("Galeri")) {
                openGallery();
            } else if (items[which].equals("İptal")) {
                dialog.dismiss();
            }
    }

    /**
     * Deletes the copied file along with the row, so the image is no longer zipped and a new one
     * can be added.
     */
    private void removeImageView(View child, View view) {
        deleteScreenshot();
        imageContainer.removeView(child);
    }

    private void showImageSourceDialog() {
        final CharSequence[] items = {"Galeri", "İptal"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogThemeBlue);
        builder.setTitle("Görüntü Seçiniz");
        builder.setItems(items, (dialog, which) -> onDialogItemClick(items, dialog, which));
        builder.show();
    }

    /**
     * ACTION_OPEN_DOCUMENT with the openable category limits the picker to images that can be
     * opened as streams; onActivityResult checks for request code 101.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Görsel Seçin"), 101);
    }

    /**
     * Builds a labelled plain-text report, zips the logs, and opens a chooser for a send intent
     * that carries the zip as a stream and the report as text. Empty client ids and user codes are
     * sent as "0".
     */
    private void sendLogEmail(String appVersion, String packageName, String subject, String[] supportEmails, String description) {
        // Must match the authority the FileProvider is declared with, or getUriForFile throws.
        String fileProviderAuthority = packageName + ".fileprovider";
        String deviceName = getDeviceName();
        String deviceVersion = Build.VERSION.RELEASE;
        String deviceVersionAndName = deviceName + " - " + deviceVersion;

        String clientId = userInfo.getMatriksId().equals("") ? "0" : userInfo.getMatriksId();
        String osmanliClintId = userInfo.getUserCode().equals("") ? "0" : userInfo.getUserCode();
        String pushId = appInfo.getGooglePushToken();
        String networkType = ConnectionHelper.getNetworkType(getActivity());
        boolean notificationEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        String notificationEnabledStr = notificationEnabled ? getString(R.string.str_opened) : getString(R.string.str_closed);
        String deviceId = deviceInfo.getDeviceId();

        // Each field is a label string, two spaces and a value, one per line, with a blank line
        // after the description.
        StringBuilder message = new StringBuilder();
        message.append(getString(R.string.str_desc))
                .append("  ")
                .append(description).append("\n\n")

                .append(getString(R.string.str_app_version_desc))
                .append("  ")
                .append(appVersion).append("\n")

                .append(getString(R.string.str_app_device_and_version))
                .append("  ")
                .append(deviceVersionAndName).append("\n")

                .append(getString(R.string.str_app_device_Id))
                .append("  ")
                .append(deviceId).append("\n")

                .append(getString(R.string.str_app_connection_type))
                .append("  ")
                .append(networkType).append("\n")

                .append(getString(R.string.str_app_push_enabled))
                .append("  ")
                .append(notificationEnabledStr).append("\n")

                .append(getString(R.string.str_client_id))
                .append("  ")
                .append(clientId).append("\n")

                .append(getString(R.string.str_client_osmanli_id))
                .append("  ")
                .append(osmanliClintId).append("\n")

                .append(getString(R.string.str_app_push_Id))
                .append("  ")
                .append(pushId);

        // Zipping runs on the thread that handles the click, before the URI is built.
        zipLogFolder();

        File file = new File(DefaultApplication.PATH_ZIP, "Log.zi");
        Uri uri = FileProvider.getUriForFile(getActivity(), fileProviderAuthority, file);
        // Setting the bare mailto intent as selector limits the chooser to apps that handle
        // mailto, while the ACTION_SEND intent still carries the attachment and extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message.toString());
        shareIntent.setSelector(intent);

        // A FileProvider URI can't be read by another app without a grant, so each app that
        // matches the share intent is granted access.
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            getActivity().grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivity(Intent.createChooser(shareIntent, getString(R.string.str_app_email_send)));
    }

    /**
     * Adds one row with the image and a delete control tinted blue; tapping the control removes
     * the row and the copied file.
     */
    private void addThumbnail(Bitmap imageBitmap) {
        View view = getLayoutInflater().inflate(R.layout.file_thumbnail, imageContainer, false);
        ImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        tvDelete.setBackgroundColor(getContext().getResources().getColor(R.color.style_bg_blue));
        tvDelete.setOnClickListener(v -> removeImageView(view, v));

        ivThumbnail.setImageBitmap(imageBitmap);
        imageContainer.addView(view);
    }

    public Bitmap createThumbNailFromCompressedBitmap(Bitmap bitmap) {
        // Width is a third of the container width minus 15 dp, and height equals width. A 1080 px
        // container at density 3.0 gives (1080 - 45) / 3 = 345 px square. The source bitmap is
        // recycled, so callers must not use it afterwards.
        int thumbnailWidth = (imageContainer.getWidth() - dpToPx(15)) / 3;
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbnailWidth, thumbnailWidth, true);
        bitmap.recycle();
        return thumbBitmap;
    }
}
