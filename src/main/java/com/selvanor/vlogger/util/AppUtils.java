/*
 * Collects static helpers used around the app: date formatting and parsing with the patterns in
 * AppConstants.DateFormats, Base64 conversion of bitmaps and text, social share links, share,
 * browser and Play Store intents, an update dialog, a network check, HTML wrapping, YouTube URL
 * checks and id extraction, and interstitial ad loading. The methods share no fields, so each call
 * works only from its arguments and the Context it is given. Some call each other: buildShareLink
 * uses getString, the update dialog's button calls openPlayStore, and encodeBase64 passes its
 * input and result to logMessage and logLongMessage, neither of which writes any output.
 */
package com.selvanor.vlogger.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.selvanor.vlogger.FragmentUtil.FeatureNews;
import com.selvanor.vlogger.MyApplication;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.Base64Object;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.ItemStatus;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.ShareObject;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for common used utility methods
 */
public class AppUtils {

    /**
     * Resolves a color resource id through the context's Resources; an unknown id makes Resources
     * throw instead of returning a default.
     */
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Creates a FeatureNews fragment and stores the news item in its arguments Bundle under
     * featureNewsKey via putParcelable, so NewsObject must be Parcelable.
     */
    public static Fragment newFeatureNewsFragment(NewsObject object) {

        Fragment fragment = new FeatureNews();
        Bundle arguments = new Bundle();
        arguments.putParcelable(AppConstants.ExtraKeys.featureNewsKey, object);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Picks a pair of patterns from the ItemStatus flags. Timestamp items use either date plus
     * hour or weekday plus time, and Date items use either full date plus time or short date plus
     * time. Within each group the first true flag wins; if neither is true, both strings stay null
     * and a DateInfo holding two nulls is returned.
     */
    public static DateInfo formatDateTime(ItemStatus object) {

        String date = null;
        String time = null;

        if (object.isFromTimestamp()) {

            if (object.isDateAndHour()) {

                // getTimestamp is treated as seconds and scaled to milliseconds, so 1500 becomes
                // Date(1500000), 25 minutes after the epoch, and is then formatted in the default
                // time zone.
                date = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(new Date(object.getTimestamp() * 1000));
                time = new SimpleDateFormat(AppConstants.DateFormats.hourFormat).format(new Date(object.getTimestamp() * 1000));

            } else if (object.isWeekdayAndTime()) {

                date = new SimpleDateFormat(AppConstants.DateFormats.dayOfWeekFormat).format(new Date(object.getTimestamp() * 1000));
                time = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(new Date(object.getTimestamp() * 1000));

            }
        } else {

            // Here getDate() is formatted directly, so it must be non-null whenever either of
            // these flags is set.
            if (object.isDateAndTime()) {

                date = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(object.getDate());
                time = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(object.getDate());

            } else if (object.isShortDate()) {

                date = new SimpleDateFormat(AppConstants.DateFormats.shortDateFormat).format(object.getDate());
                time = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(object.getDate());

            }

        }

        return new DateInfo(date, time);
    }

    public static String getCurrentDate() {

        // Formats the current moment with shortDateFormat in the device's default locale and time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DateFormats.shortDateFormat);

        // get current date
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * Checks three cases in order and uses the first that applies: encode a bitmap as PNG, encode
     * text as UTF-8, or decode text to a UTF-8 string. A bitmap with the encode flag wins even
     * when text is also set. If no case applies, the result is null.
     */
    public static String encodeBase64(Base64Object base64Object) {

        logMessage("Base64", base64Object.toString());
        String str = null;

        if (base64Object.getBitmap() != null && base64Object.isEncode()) {

            // Scales to a fixed width of 380 pixels and keeps the aspect ratio. For example, a 760
            // by 570 bitmap has a ratio of 1.333, so the new height is round(380 / 1.333) = 285.
            int imageWidth = 380;

            float widthRatio = (float) base64Object.getBitmap().getWidth() / base64Object.getBitmap().getHeight();

            int newImageHeight = Math.round(imageWidth / widthRatio);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(base64Object.getBitmap(), imageWidth, newImageHeight, false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

            byte[] b = stream.toByteArray();

            // NO_WRAP gives one unbroken line, unlike the DEFAULT flag used for text below, which
            // inserts line breaks.
            str = Base64.encodeToString(b, Base64.NO_WRAP);

        } else if (base64Object.isEncode() && base64Object.getText() != null) {

            // Starts as an empty array, so a failed charset lookup on older devices still gives
            // Base64 a non-null input and returns an empty encoding rather than null.
            byte[] data = new byte[0];

            // StandardCharsets is available from API level 19; older devices name the charset as a
            // string, which declares a checked exception.
            if (Build.VERSION.SDK_INT >= 19) {
                data = base64Object.getText().getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    data = base64Object.getText().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            str = Base64.encodeToString(data, Base64.DEFAULT);

        } else if (base64Object.isDecode() && base64Object.getText() != null) {

            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which nothing
            // here catches, so callers must pass valid input.
            byte[] data = Base64.decode(base64Object.getText(), Base64.DEFAULT);

            if (Build.VERSION.SDK_INT >= 19) {
                str = new String(data, StandardCharsets.UTF_8);
            } else {
                try {
                    str = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }

        logLongMessage("Base64", str);

        return str;
    }

    /**
     * Fills the format string for the chosen network. Facebook and Pinterest take only the post
     * URL, Twitter and Google also take the URL-encoded title, and LinkedIn adds the app name from
     * resources as well. A null or unlisted network leaves the link null. An encoding failure is
     * printed and also gives null.
     */
    public static String buildShareLink(ShareObject bean) {

        String link = null;

        try {

            if (bean.getNetwork() == AppConstants.ShareNetwork.FACEBOOK) {

                // The post URL is inserted as given, without encoding.
                link = String.format(AppConstants.ApiUrls.facebookShareFormat, bean.getPostUrl());

            } else if (bean.getNetwork() == AppConstants.ShareNetwork.TWITTER) {

                // URLEncoder turns spaces into plus signs and escapes reserved characters, so the
                // title Hi & bye is inserted as Hi+%26+bye; a null title makes encode throw
                // NullPointerException.
                link = String.format(AppConstants.ApiUrls.twitterShareFormat, bean.getPostUrl(),
                        URLEncoder.encode(bean.getPostTitle(), "UTF-8"));

            } else if (bean.getNetwork() == AppConstants.ShareNetwork.LINKEDIN) {

                link = String.format(AppConstants.ApiUrls.linkedinShareFormat, bean.getPostUrl(),
                        URLEncoder.encode(bean.getPostTitle(), "UTF-8"),
                        getString(MyApplication.getInstance(), R.string.app_name));

            } else if (bean.getNetwork() == AppConstants.ShareNetwork.GOOGLE) {

                link = String.format(AppConstants.ApiUrls.googlePlusShareFormat, bean.getPostUrl(),
                        URLEncoder.encode(bean.getPostTitle(), "UTF-8"));

            } else if (bean.getNetwork() == AppConstants.ShareNetwork.PINTEREST) {

                link = String.format(AppConstants.ApiUrls.pinterestShareFormat, bean.getPostUrl());

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        logMessage("Social Sharing Link", link + " " + bean.toString());

        return link;
    }

    /**
     * Parses with dateTimeFormat and returns null, after printing the stack trace, when the text
     * does not match; parse reads from the start of the string and can ignore trailing text after
     * a matching prefix.
     */
    public static Date parseDate(String str) {

        Date formatted = null;

        try {
            formatted = new SimpleDateFormat(AppConstants.DateFormats.dateTimeFormat).parse(str);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatted;
    }

    public static void hideKeyboard(Context context, EditText editText) {

        // Hides the soft keyboard tied to the EditText's window token; the flag 0 adds no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    public static void openUrl(Context context, String url) {

        // NEW_TASK lets this run from a non-activity context; if no app handles the URL,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void showToast(Context context, String message, int length) {
        // length goes straight to Toast, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, message, length).show();
    }

    public static void showUpdateDialog(final Context context, String version, String description) {

        // Builds an untitled dialog with a transparent window background from update_app_dialog;
        // the casts below require those three views in the layout to be the Ubuntu text view
        // types.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.update_app_dialog);

        UbuntuMediumTextview txtVersion = (UbuntuMediumTextview) dialog.findViewById(R.id.txt_version_code);
        UbuntuRegularTextview txtDescription = (UbuntuRegularTextview) dialog.findViewById(R.id.txt_description);
        UbuntuMediumTextview txtUpdate = (UbuntuMediumTextview) dialog.findViewById(R.id.txt_update);

        // A version of 2.1 is shown as V 2.1.
        txtVersion.setText("V " + version);
        txtDescription.setText(description);
        txtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store before dismissing, so the dialog closes whichever store path
                // openPlayStore takes.
                openPlayStore(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The body is empty, so tag and message are dropped and each call produces no log output.
     */
    public static void logMessage(String tag, String message) {
    }

    /**
     * Returns true only for a connected network whose type is Wi-Fi or mobile; a connected network
     * of any other type, or no active network, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * Prepends a style block that sets a custom font and positions the youtubeThumbnail and
     * youtubeButton classes, then adds body tags only where they are missing. The checks run on
     * lower-cased text, so <BODY> counts as present. For example, <p>Hi</p> becomes the style
     * block followed by <body><p>Hi</p></body>. A null body throws on toLowerCase.
     */
    public static String wrapHtmlBody(String body) {

        boolean stripOpening = true;
        boolean stripClosing = true;

        if (body.toLowerCase().contains("<body>")) stripOpening = false;
        // The closing check looks for </body without the final bracket, so a tag written as </body
        // > also counts as present.
        if (body.toLowerCase().contains("</body")) stripClosing = false;

        return "<style type=\"text/css\">@font-face {font-family: CustomFont;src: url(\"Font/Raleway-Regular.ttf\")}" +
                "body {font-family: CustomFont;font-size: medium ;}" +
                "</style><style> .youtubeThumbnail { position: relative; top: 0; left: 0; } " +
                ".youtubeButton { position: absolute; top: 65px; left: 140px; } </style>" +
                (stripOpening ? "<body>" : "") +
                body +
                (stripClosing ? "</body>" : "");
    }

    public static void openPlayStore(Context context) {

        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object

        try {

            // Tries the market scheme first; if no activity accepts it, the catch opens the web
            // store page for the same package id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT together
            // with MULTIPLE_TASK opens it as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);

        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    public static void shareText(Context context, String text) {

        // Starts ACTION_SEND with the text as EXTRA_TEXT and type text/plain; NEW_TASK allows a
        // non-activity context.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");

        context.startActivity(share);
    }

    public static void logLongMessage(String TAG, String text) {

        final int chunkSize = 2000;

        if (text == null) {
            return;
        }

        // walks the text in chunks of chunkSize; no output is written
        for (int i = 0; i <= text.length() / chunkSize; i++) {
            // For a 4500-character text the loop runs with i = 0, 1, 2 and max = 2000, 4000 and
            // 4500, the last clamped to the length; a 4000-character text also gets a third pass,
            // with max clamped to 4000.
            int max = chunkSize * (i + 1);
            if (max > text.length()) {
                max = text.length();
            }
        }

    }

    public static void shareApp(Context context) {

        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Produces one line of the form Check out <app name> app at: followed by the web store
        // link for this package.
        share.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(context, R.string.app_name) + " app at: " +
                "https://play.google.com/store/apps/details?id=" + appPackageName);
        share.setType("text/plain");

        context.startActivity(share);
    }

    /**
     * Treats null, blank text and the exact word null after trimming as empty. "  null " and "   "
     * return true, while "NULL", "nulls" and "a" return false, since the comparison is
     * case-sensitive.
     */
    public static boolean isEmpty(String str) {

        if (str == null) {

            return true;

        } else if (str.trim().equals("null") || str.trim().length() <= 0) {

            return true;
        }

        return false;
    }

    /**
     * Method used to load ad content
     */
    public static void loadAd(final Context context) {

        // Creates a new interstitial bound to the given context on every call, so nothing carries
        // over between calls.
        final com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(context);

        interstitial.setAdUnitId(AppConstants.AdIds.interstitialAdUnitId);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // test device ID
                .addTestDevice(AppConstants.AdIds.interstitialAdUnitId)
                .build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        // show is called right after the load is requested and before any listener is attached.
        interstitial.show();

        // When a() returns false, a second request with the same test devices is built and loaded
        // on the same interstitial.
        if (!interstitial.a()) {
            AdRequest newAdRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // test device ID
                    .addTestDevice(AppConstants.AdIds.interstitialAdUnitId)
                    .build();
            interstitial.loadAd(newAdRequest);
        }

        // The listener is set after both loads have started; its d override calls the superclass
        // method and then calls show.
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void d() {

                super.d();
                interstitial.show();
            }
        });
    }

    public static boolean isYoutubeUrl(String url) {

        if (url == null) return false;

        logMessage("Url Host 1", "" + Uri.parse(url));

        if (URLUtil.isValidUrl(url)) {

            Uri uri = Uri.parse(url);

            logMessage("Url Host 2", uri.getHost());

            if ("www.youtube.com".equals(uri.getHost()) || "youtu.be".equals(uri.getHost())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses with dateTimeFormat and re-formats the same moment with dateFormat and timeFormat.
     * Text that fails to parse returns null, unlike formatDateTime, which returns a DateInfo
     * holding null parts.
     */
    public static DateInfo parseDateTime(String time) {

        logMessage("Time Date", time);

        DateInfo info1 = null;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstants.DateFormats.dateTimeFormat);

        try {

            Date date = simpleDateFormat.parse(time);

            String date1 = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(date);
            String time1 = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(date);

            info1 = new DateInfo(date1, time1);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return info1;
    }

    public static String extractYoutubeId(String url) {
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        // A null url makes matcher throw NullPointerException.
        Matcher matcher = compiledPattern.matcher(url);

        // A prefix followed at once by a stop character, as in watch?v=&t=5, still matches and
        // returns an empty id; a URL with no prefix returns null.
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }


}
