/*
 * Drives home-screen widgets that each play one sound from a button. A widget's sound, label and
 * two button images arrive with the pin broadcast, are saved in the WidgetPrefs file keyed by
 * widget id, and are read back in onUpdate to rebind the button. Each tap arrives as an
 * ACTION_PLAY_SOUND broadcast carrying those values. handlePlaySound toggles playback through a
 * single static MediaPlayer, so only one widget plays at a time, and swaps the button between its
 * playing and idle images. When a sound ends, that widget returns to idle.
 */
package com.allevia.support;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.RemoteViews;

public class MyWidgetProvider extends AppWidgetProvider {

    /**
     * Actions and extras shared by the click intents built here and by whatever sends the pin
     * broadcast, which needs ACTION_WIDGET_PINNED plus at least EXTRA_SOUND_RES_ID.
     */
    public static final String ACTION_PLAY_SOUND = "com.allevia.support.ACTION_PLAY_SOUND";
    public static final String ACTION_WIDGET_PINNED = "com.allevia.support.ACTION_WIDGET_PINNED";
    public static final String EXTRA_SOUND_RES_ID = "com.allevia.support.EXTRA_SOUND_RES_ID";
    public static final String EXTRA_SOUND_NAME = "com.allevia.support.EXTRA_SOUND_NAME";
    public static final String EXTRA_IMAGE_PLAYING = "com.allevia.support.EXTRA_IMAGE_PLAYING";
    public static final String EXTRA_IMAGE_IDLE = "com.allevia.support.EXTRA_IMAGE_IDLE";

    /**
     * Static because each broadcast is handled by a fresh receiver instance; these fields carry
     * the current player and the widget showing it from tap to tap while the process lives. A
     * playingWidgetId of 0 means no widget is marked as playing.
     */
    private static MediaPlayer activePlayer = null;
    private static int playingWidgetId = 0;
    private static boolean isPlaying = false;

    /**
     * Builds the full view for one widget and makes its button send ACTION_PLAY_SOUND with this
     * widget's values. The widget id is the request code, so each widget gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one with that id.
     * The button starts with the idle image.
     */
    public static void bindWidgetView(Context context, AppWidgetManager manager, int appWidgetId,
                                      int soundResId, String soundName, int playingImageId, int idleImageId) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        Intent playIntent = new Intent(context, MyWidgetProvider.class);
        playIntent.setAction(ACTION_PLAY_SOUND);
        playIntent.putExtra(EXTRA_SOUND_RES_ID, soundResId);
        playIntent.putExtra(EXTRA_SOUND_NAME, soundName);
        playIntent.putExtra(EXTRA_IMAGE_PLAYING, playingImageId);
        playIntent.putExtra(EXTRA_IMAGE_IDLE, idleImageId);
        playIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, appWidgetId, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.widget_play_button, pendingIntent);

        views.setTextViewText(R.id.widget_label, soundName);
        views.setImageViewResource(R.id.widget_play_button, idleImageId);

        manager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Same binding as bindWidgetView, but it fetches the AppWidgetManager itself; used right after
     * the pin broadcast's state is saved.
     */
    private static void bindPinnedWidget(Context context, int appWidgetId, int soundResId,
                                         String soundName, int playingImageId, int idleImageId) {

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        Intent playIntent = new Intent(context, MyWidgetProvider.class);
        playIntent.setAction(ACTION_PLAY_SOUND);
        playIntent.putExtra(EXTRA_SOUND_RES_ID, soundResId);
        playIntent.putExtra(EXTRA_SOUND_NAME, soundName);
        playIntent.putExtra(EXTRA_IMAGE_PLAYING, playingImageId);
        playIntent.putExtra(EXTRA_IMAGE_IDLE, idleImageId);
        playIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, appWidgetId, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.widget_play_button, pendingIntent);

        views.setTextViewText(R.id.widget_label, soundName);
        views.setImageViewResource(R.id.widget_play_button, idleImageId);

        manager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            int soundResId = loadSoundResId(context, appWidgetId);
            String soundName = loadSoundName(context, appWidgetId);
            int playingImageId = loadPlayingImage(context, appWidgetId);
            int idleImageId = loadIdleImage(context, appWidgetId);

            bindWidgetView(context, appWidgetManager, appWidgetId, soundResId, soundName,
                    playingImageId, idleImageId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts, such as updates to
        // onUpdate, before the custom actions are checked.
        super.onReceive(context, intent);

        if (ACTION_PLAY_SOUND.equals(intent.getAction())) {
            int soundResId = intent.getIntExtra(EXTRA_SOUND_RES_ID, -1);
            String soundName = intent.getStringExtra(EXTRA_SOUND_NAME);
            int playingImageId = intent.getIntExtra(EXTRA_IMAGE_PLAYING, R.drawable.playing_music_widget);
            int idleImageId = intent.getIntExtra(EXTRA_IMAGE_IDLE, R.drawable.play_music_widget);
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // -1 is the fallback when the extra is missing, so such a tap does nothing.
            if (soundResId != -1) {
                handlePlaySound(context, soundResId, appWidgetId, soundName, playingImageId, idleImageId);
            }

        } else if (ACTION_WIDGET_PINNED.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName myProvider = new ComponentName(context, MyWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(myProvider);

            if (appWidgetIds != null && appWidgetIds.length > 0) {
                // The launcher names the newly pinned widget in the callback; without it the last
                // id returned is taken. Any other widgets are left untouched.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[appWidgetIds.length - 1]);
                int soundResId = intent.getIntExtra(EXTRA_SOUND_RES_ID, -1);
                String soundName = intent.getStringExtra(EXTRA_SOUND_NAME);
                int playingImageId = intent.getIntExtra(EXTRA_IMAGE_PLAYING, R.drawable.playing_music_widget);
                int idleImageId = intent.getIntExtra(EXTRA_IMAGE_IDLE, R.drawable.play_music_widget);

                // State is saved before binding so that later onUpdate calls rebuild this widget
                // with the same sound; without a sound id nothing is saved or bound.
                if (soundResId != -1) {
                    saveWidgetState(context, appWidgetId, soundResId, soundName, playingImageId, idleImageId);
                    bindPinnedWidget(context, appWidgetId, soundResId, soundName, playingImageId, idleImageId);
                }
            }
        }
    }

    /**
     * Three cases. Another widget was playing: it is set idle with its saved name and image and
     * its player is freed, so the code below starts this widget's sound. This widget is playing:
     * the sound stops and the widget goes idle, so a second tap toggles off. Nothing is playing: a
     * new player is created from soundResId and started, and the widget shows its playing image.
     * Example: tap A, then tap B, and A goes idle while B plays; tap B again and B goes idle.
     */
    private void handlePlaySound(Context context, int soundResId, int appWidgetId, String soundName,
                                 int playingImageId, int idleImageId) {

        if (playingWidgetId != 0 && playingWidgetId != appWidgetId) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            showWidgetIdle(context, manager, playingWidgetId, loadSoundName(context, playingWidgetId), loadIdleImage(context, playingWidgetId));
            if (activePlayer != null) {
                activePlayer.stop();
                activePlayer.release();
                activePlayer = null;
                isPlaying = false;
            }
        }

        if (activePlayer != null && isPlaying) {
            activePlayer.stop();
            activePlayer.release();
            activePlayer = null;
            isPlaying = false;
            playingWidgetId = 0;
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            showWidgetIdle(context, manager, appWidgetId, soundName, idleImageId);
        } else {

            // A player still held while not playing is released before a new one replaces it.
            if (activePlayer != null) {
                activePlayer.release();
            }

            // MediaPlayer.create returns null when the resource cannot be prepared; then nothing
            // starts and the widget keeps its current view.
            activePlayer = MediaPlayer.create(context, soundResId);
            if (activePlayer != null) {
                activePlayer.start();
                isPlaying = true;
                playingWidgetId = appWidgetId;

                // The lambda captures this tap's widget id, name and idle image, so completion
                // restores exactly this widget.
                activePlayer.setOnCompletionListener(mp -> {
                    onPlaybackCompleted(context, appWidgetId, soundName, idleImageId, mp);
                });

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                showWidgetPlaying(context, manager, appWidgetId, soundName, playingImageId);
            }
        }
    }

    /**
     * Clears the shared state just as a manual stop does, then puts the widget's idle image back.
     */
    private void onPlaybackCompleted(Context context, int appWidgetId, String soundName, int idleImageId, MediaPlayer mp) {
        mp.release();
        activePlayer = null;
        isPlaying = false;
        playingWidgetId = 0;

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        showWidgetIdle(context, manager, appWidgetId, soundName, idleImageId);
    }

    /**
     * updateAppWidget replaces the whole view, so the label and click intent are set again along
     * with the idle image.
     */
    private void showWidgetIdle(Context context, AppWidgetManager manager, int appWidgetId,
                                String soundName, int idleImageId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setImageViewResource(R.id.widget_play_button, idleImageId);
        views.setTextViewText(R.id.widget_label, soundName);
        views.setOnClickPendingIntent(R.id.widget_play_button, boundPlayIntent(context, appWidgetId));
        manager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Same as showWidgetIdle, but with the playing image.
     */
    private void showWidgetPlaying(Context context, AppWidgetManager manager, int appWidgetId,
                                   String soundName, int playingImageId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setImageViewResource(R.id.widget_play_button, playingImageId);
        views.setTextViewText(R.id.widget_label, soundName);
        views.setOnClickPendingIntent(R.id.widget_play_button, boundPlayIntent(context, appWidgetId));
        manager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The click intent this widget was bound with, extras included, so that a full update keeps
     * the button working; null when it was never bound.
     */
    private static PendingIntent boundPlayIntent(Context context, int appWidgetId) {
        return PendingIntent.getBroadcast(context, appWidgetId,
                new Intent(context, MyWidgetProvider.class).setAction(ACTION_PLAY_SOUND),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Keys end with the widget id, so each widget keeps its own four values; the loaders below
     * fall back to -1, "Unknown Sound" and the default widget images.
     */
    private void saveWidgetState(Context context, int appWidgetId, int soundResId,
                                 String soundName, int playingImageId, int idleImageId) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("widget_sound_" + appWidgetId, soundResId);
        editor.putString("widget_sound_name_" + appWidgetId, soundName);
        editor.putInt("widget_image_playing_" + appWidgetId, playingImageId);
        editor.putInt("widget_image_idle_" + appWidgetId, idleImageId);
        editor.apply();
    }

    private static int loadSoundResId(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        return prefs.getInt("widget_sound_" + appWidgetId, -1);
    }

    private static String loadSoundName(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        return prefs.getString("widget_sound_name_" + appWidgetId, "Unknown Sound");
    }

    private static int loadPlayingImage(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        return prefs.getInt("widget_image_playing_" + appWidgetId, R.drawable.playing_music_widget);
    }

    /**
     * Falls back to the default idle button image when nothing is saved for this widget.
     */
    private static int loadIdleImage(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        int r = prefs.getInt("widget_image_idle_" + appWidgetId, R.drawable.play_music_widget);
        Log.e("EEEEEEE", "returned:_" + r + "_____DEFAULT IS" + R.drawable.play_music_widget);
        return prefs.getInt("widget_image_idle_" + appWidgetId, R.drawable.play_music_widget);
    }
}
