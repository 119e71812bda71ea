/*
 * Keeps app-wide state in static fields and offers helpers used by other screens. onCreate records
 * the package name, builds soundItems from the sound label and description arrays, and creates the
 * shared MediaPlayer that stopPlayback and TextViewExtender use. The launch counter lives in a
 * private SharedPreferences file: shouldPromptRating reads it, saveLaunchCount writes it, and the
 * rate button in MoreOptionsAndInfo sets it to 200.
 */
package com.allevia.support;

import app.ringtone.FavoriteFile;
import app.ringtone.RingtoneConstants;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HelperClass extends Application {
    public static String lastFragmentName;
    public static String packageName;
    public static String selectedRingtoneName;
    public static int launchCount;
    public static MediaPlayer mediaPlayer;
    public static int selectedIndex;
    public static ArrayList<Integer> unlockedItems;
    public static ArrayList specialPositions;
    public static Boolean isPlaying = false;
    public static Boolean wasPlaying = false;
    /** Passed to MediaPlayer.setLooping for previews; off, so a preview ends by itself. */
    public static boolean isLooping = false;
    public static boolean hasLoadedSounds = false;
    public static boolean isPaused = false;
    public static List soundItems = new ArrayList();
    public static List purchasedItems = new ArrayList();
    public static int selectedSoundId = 0;
    public static boolean isAdsEnabled = false;
    public static boolean isMuted = false;
    public static String privacyPolicyUrl = "https://apps.example/privacy-policy/";
    public static String supportEmail = "contact@apps.example";
    public static boolean isDebug = false;
    public static boolean isFavoritesShown = false;
    public static boolean hasShownIntro = false;


    /**
     * True while the stored counter is 7 or less, including when none is stored yet (read as 0); 8
     * or more, such as the 200 set after rating, ends the prompt. Also copies the counter into
     * launchCount; a null context ends in the caught exception and false.
     */
    public static boolean shouldPromptRating(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("mAppLaunchedCounter", Context.MODE_PRIVATE);
            launchCount = sharedPreferences.getInt("mAppLaunchedCounter", 0);
            return (sharedPreferences.getInt("mAppLaunchedCounter", 0) <= 7);
        } catch (NullPointerException unused) {
            return false;
        }
    }

    /**
     * Uses the same file and key as shouldPromptRating; a null context is ignored.
     */
    public static void saveLaunchCount(Context context, int count) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("mAppLaunchedCounter", Context.MODE_PRIVATE).edit();
            editor.putInt("mAppLaunchedCounter", count);
            editor.apply();
        }
    }

    public static void stopPlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                isPlaying = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tries the store app's market scheme first; if that throws, it opens the store's web page
     * instead, and a failure there is ignored.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(marketIntent);
        } catch (Exception e) {
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(fallbackIntent);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean canWriteSettings(Context context) {
        return android.provider.Settings.System.canWrite(context);
    }

    /**
     * Both times are cut to whole seconds before dividing. Example: 30,500 ms of 120,000 ms gives
     * 30 / 120 = 0.25, so 25. A total under one second divides by 0; NaN casts to 0, infinity to
     * Integer.MAX_VALUE.
     */
    public static int computePercent(long elapsedMillis, long totalMillis) {
        long elapsedSeconds = (long) (int) (elapsedMillis / 1000);
        long totalSeconds = (long) (int) (totalMillis / 1000);
        return (int) (((double) elapsedSeconds / (double) totalSeconds) * 100.0);
    }

    /**
     * A VPN on the active network counts as unavailable. If any step throws, for example when
     * capabilities is null, the fallback only checks that some active network info exists.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            Objects.requireNonNull(capabilities);
            boolean isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            return activeNetwork != null && activeNetwork.isConnected() && !isVpn;
        } catch (Exception e) {
            NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetwork != null;
        }
    }

    /**
     * The cast comes before multiplying by 1000, so the result is whole seconds in milliseconds.
     * Example: 50 percent of 185,500 ms uses 185 s, gives 92.5, truncates to 92 and returns
     * 92,000.
     */
    public static int computeSeekOffset(int percent, int durationMillis) {
        return (int) ((percent / 100.0) * (durationMillis / 1000)) * 1000;
    }

    /**
     * Hours appear only from one hour up; seconds are padded to two digits, minutes are not.
     * Example: 65,000 ms gives 0 h, 1 min, 5 s, so "1:05".
     */
    public static String formatTime(long millis) {
        int hour = (int) (millis / 3600000);
        long remainingMillis = millis % 3600000;
        int min = (int) remainingMillis / 60000;
        int sec = (int) (remainingMillis % 60000) / 1000;
        String hourStr = (hour > 0) ? hour + ":" : "";
        String minStr = String.valueOf(min);
        String secStr = (sec < 10) ? "0" + sec : String.valueOf(sec);
        return hourStr + minStr + ":" + secStr;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getPackageName();

        Resources resources = getResources();
        String[] labels = resources.getStringArray(R.array.soundItems);
        String[] descriptions = resources.getStringArray(R.array.soundItemsDescription);

        // The label array sets the count; the description array and both RingtoneConstants arrays
        // need at least as many entries, or this loop throws an index exception.
        for (int i = 0; i < labels.length; i++) {
            FavoriteFile sound = new FavoriteFile(
                    i,
                    RingtoneConstants.defaultIcons[i],
                    RingtoneConstants.ringtoneResIds[i],
                    labels[i],
                    descriptions[i],
                    false,
                    false
            );
            soundItems.add(sound);
        }

        mediaPlayer = new MediaPlayer();
    }
}
