/*
 * Drives the reading screen for a single recited surah: it picks a light or dark theme, builds the
 * ayat list from bundled JSON into AppState, and wires the play, rewind, forward, counter, theme
 * and ad controls. Playback and the list stay in step through AyatTrackerRunnable, which is posted
 * on AppState's handler while playing and posts ActiveAyatEvents. Rewind and forward post the same
 * kind of event with seek set, and onActiveAyatEvent then seeks the player. Most state lives in
 * the AppState singleton and outlives the activity, so onCreate creates the player, handler,
 * tracker and centre scroller only when they are still null. The activity registers on the default
 * EventBus at the end of onCreate and unregisters in onDestroy.
 */
package ixvinex.soft.islamic.surahqadr;

import premium.PremiumState;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import app.jalmebex.AyatAdapter;
import app.jalmebex.AyatItem;
import app.jalmebex.JalmeBexAdapter;
import app.jalmebex.DuaThemeAdapter;
import app.jalmebex.HideCounterRunnable;
import app.jalmebex.ShowInterstitialRunnable;

import model.ActiveAyatEvent;
import model.ColdStartCheck;
import model.CounterTheme;
import model.DuaTheme;
import model.PremiumDialogHolder;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import counter.DecrementCounterClickListener;
import counter.HideCounterClickListener;
import counter.IncrementCounterClickListener;
import counter.ResetCancelClickListener;
import counter.ResetConfirmClickListener;
import counter.ResetCounterClickListener;
import counter.ShowCounterClickListener;

import events.CountEvent;
import events.CountEventSm;
import events.CounterThemePositionEvent;
import events.DuaThemeChangedEvent;
import events.FreePremiumEnabledEvent;
import events.InterstitialAdPausedDuaEvent;
import events.IsPlayingEvent;
import events.MainNavigationEvent;
import events.ShowedAdsListEvent;
import events.StartCounterEvent;
import events.ThemeChangeEvent;

import util.AccessUtils;
import util.AppSettings;
import util.AppState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * None of the subscriber methods asks for a ThreadMode, so each one runs on the thread that posts
 * its event.
 */
public class MainActivity extends AppCompatActivity {


    public TextView appNameHeader;

    //Audio Player UI
    public RelativeLayout playOrPauseBtn, ayatRewindBtn, ayatForwardBtn;
    /**
     * Static, so it outlives this instance; onCreate must set it before onShowedAdsListEvent runs.
     */
    public static SharedPreferences sharedPrefs;

    public ImageView playOrPauseIcon, duaBackgroundImage;

    /**
     * resetCounterDialog is wired to the counter's reset buttons in startCounter;
     * freePremiumDialog is the expiry notice that onCreate may show.
     */
    public Dialog resetCounterDialog, resetCounterDialog2, freePremiumDialog;
    public RelativeLayout resetConfirmBtn, resetCancelBtn, duaMiniMenuContent, duaMiniMenuOverlay,
            duaScreenOverlay, expiredDialogWatchAdBtn;
    public ImageButton goToHomeBtn, hideCounterBodyBtn, decCounterBtn, resetCounterBtn;

    public LinearLayout showCounterBtn, duaBgThemeBtn;
    public RelativeLayout counterBody, incCounterBtn;
    public TextView counterText;

    //RecyclerView
    public RecyclerView themesRecyclerView, counterThemesRecyclerView;
    public DuaThemeAdapter themesAdapter;
    public JalmeBexAdapter counterThemesAdapter;
    /**
     * Gates the scroll-driven counter animation. resetHideTimer clears it, and without premium
     * access it stays false for the first 1500 ms after create.
     */
    public Boolean scrollEnabled;
    public BottomSheetDialog duaThemeSheet, counterThemeSheet;
    /**
     * Activity-local handler for the counter hide timer. resetHideTimer creates it lazily, and it
     * is separate from AppState's handler.
     */
    public Handler handler;
    public HideCounterRunnable hideCounterRunnable;
    public ProgressBar scrollProgressBar;
    /**
     * Either "show" or "hide"; animateCounterBody only moves the menu when the requested direction
     * is the opposite of this state.
     */
    public String counterState = "show";

    /**
     * Static helper for the rewind and forward clicks: it turns off the scroll-driven counter
     * animation and arms HideCounterRunnable for 1500 ms. Removing the pending callback first
     * means rapid taps push the deadline back instead of queueing several runs.
     */
    public static void resetHideTimer(MainActivity mainActivity) {
        mainActivity.scrollEnabled = false;
        if (mainActivity.handler == null) {
            mainActivity.handler = new Handler(Looper.getMainLooper());
        } else {
            mainActivity.handler.removeCallbacks(mainActivity.hideCounterRunnable);
        }

        if (mainActivity.hideCounterRunnable == null) {
            mainActivity.hideCounterRunnable = new HideCounterRunnable(mainActivity);
        }
        mainActivity.scrollEnabled = false;
        mainActivity.handler.postDelayed(mainActivity.hideCounterRunnable, 1500);

    }

    /**
     * Builds a filled oval in the given ARGB colour; corner radii only apply to rectangle shapes,
     * so the zero radii have no effect on it.
     */
    public static GradientDrawable createCircle(int i) {
        GradientDrawable rectangleShape = new GradientDrawable();
        rectangleShape.setShape(GradientDrawable.OVAL);
        rectangleShape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        rectangleShape.setColor(i);
        return rectangleShape;
    }

    /**
     * Opens the premium dialog only for navigation events aimed at the "main" screen; the dialog
     * is the one onCreate stored in PremiumState.
     */
    @Subscribe
    public void OnShowPremiumModalChangeEvent(MainNavigationEvent s) {
        if (Objects.equals(s.screen, "main")) {
            PremiumState.premiumDialogHolder.dialog.show();
        }
    }


    /**
     * Starts or stops playback and the ayat tracker together, and keeps the play icon and the
     * keep-screen-on flag in step. showInterstitial is only used when pausing.
     */
    public final void setPlaying(Boolean value, Boolean showInterstitial) {
        if (value) {
            try {
                // With an active ayat past the first, playback resumes from that ayat's start.
                // seekingToActiveAyat tells the player listener that the next state change comes
                // from this seek, not from the end of the track.
                if (AppState.getInstance().activeAyat.ayatIndex > 0) {
                    int i = AppState.getInstance().activeAyat.startTime;
                    // Start playback with audio focus, then seek to the active ayat
                    AppState.getInstance().player.setPlayWhenReady(true);
                    AppState.getInstance().seekingToActiveAyat = true;
                    AppState.getInstance().player.seekTo(i);

                } else {
                    // At index 0, playback continues from the player's current position without a
                    // seek.
                    AppState.getInstance().player.setPlayWhenReady(true);
                }


            } catch (Exception e) {
                throw new RuntimeException("Play Dua Failed || " + e);
            }
            // The tracker's first poll comes after 500 ms; from then on it reposts itself while
            // the player reports playing.
            AppState.getInstance().handler.postDelayed(AppState.getInstance().ayatTracker, 500);
            playOrPauseIcon.setImageResource(R.drawable.ic_pause);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            // Removing the tracker first stops position polling before the player is paused.
            AppState.getInstance().handler.removeCallbacks(AppState.getInstance().ayatTracker);
            try {
                // Pause playback
                AppState.getInstance().player.setPlayWhenReady(false);
            } catch (Exception e) {
                throw new RuntimeException("Failed to Pause ExoPlayer || " + e);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playOrPauseIcon.setImageResource(R.drawable.ic_play_arrow);
            if (showInterstitial) {
                showInterstitialIfReady();
            }
        }


    }

    /**
     * Shows the shared interstitial from HomeActivity only when it is loaded and PremiumState
     * allows ads. Any exception, including one from a null ad, is swallowed, so pausing never
     * fails because of ads.
     */
    public final void showInterstitialIfReady() {
        try {

            MaxInterstitialAd mInterstitialAd = HomeActivity.interstitialAd;

            if (mInterstitialAd.isReady()) {
                if (PremiumState.canShowAds()) {

                    // On a cold start with skipFirstAd set, this chance is counted in adSkipCount
                    // and not shown. Clearing the flag means at most one ad is skipped until
                    // something sets it again.
                    if (ColdStartCheck.isColdStart(getBaseContext()) && AppState.getInstance().skipFirstAd) {
                        AppState.getInstance().skipFirstAd = false;
                        AppState.getInstance().adSkipCount = AppState.getInstance().adSkipCount + 1;
                    } else {

                        // The overlay goes up at once, the ad shows after 1250 ms, and
                        // ShowInterstitialRunnable runs after 5000 ms.
                        duaScreenOverlay.setVisibility(View.VISIBLE);
                        new Handler(Looper.getMainLooper()).postDelayed(new ShowInterstitialRunnable(this), 5000);
                        new Handler(Looper.getMainLooper()).postDelayed(new AdShowRunnable(mInterstitialAd), 1250);

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Settings click handler. Every path that does not show an ad, including any exception, opens
     * SettingActivity at once.
     */
    public void goToSetting(View view) {
        try {
            MaxInterstitialAd mInterstitialAd = HomeActivity.interstitialAd;

            if (mInterstitialAd.isReady()) {
                if (PremiumState.canShowAds()) {
                    Log.d("TAG", "showInterstitialAd: firstCOld: " + ColdStartCheck.isColdStart(getBaseContext()) + " UTils:" + AppState.getInstance().skipFirstAd);
                    if (ColdStartCheck.isColdStart(getBaseContext()) && AppState.getInstance().skipFirstAd) {
                        AppState.getInstance().skipFirstAd = false;
                        AppState.getInstance().adSkipCount = AppState.getInstance().adSkipCount + 1;
                        startActivity(new Intent(this, SettingActivity.class));
                    } else {

                        mInterstitialAd.showAd();
                        // When the ad is shown, the activity, screen name and class are stored in
                        // AppState instead, and this method does not start SettingActivity itself.
                        AppState.getInstance().pendingActivity = this;
                        AppState.pendingScreen = "setting";
                        AppState.pendingActivityClass = SettingActivity.class;

                    }
                } else {
                    startActivity(new Intent(this, SettingActivity.class));
                }
            } else {
                startActivity(new Intent(this, SettingActivity.class));
            }

        } catch (Exception e) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * Moves the mini menu for scroll direction "up" or "down", but only when counterState holds
     * the opposite value, so a run of scroll callbacks in one direction starts a single animation.
     * The counter body's own position only chooses the target and the duration; the menu is what
     * moves.
     */
    public final void animateCounterBody(String state) {
        // The negative counter height, used to lift the menu by the body's full height; for
        // example, a 300 px body gives −300.
        int distance = counterBody.getHeight() * -1;
        if (state.equals("up") && Objects.equals(counterState, "hide")) {
            // A body translation of exactly 500 is the collapsed position that startCounter sets.
            // In that case the menu slides to 500 in 250 ms; otherwise the same move takes 160 ms.
            if (counterBody.getTranslationY() == 500) {
                duaMiniMenuContent.animate().translationY(500).setDuration(250);
            } else {
                duaMiniMenuContent.animate().translationY(500).setDuration(160);
            }
            counterState = "show";
        } else if (state.equals("down") && Objects.equals(counterState, "show")) {

            // With the counter collapsed, the menu returns to 0 in 60 ms; with it open, the menu
            // moves up by the body's height over 250 ms.
            if (counterBody.getTranslationY() == 500) {
                duaMiniMenuContent.animate().translationY(0).setDuration(60);
            } else {
                duaMiniMenuContent.animate().translationY(distance).setDuration(250);
            }
            counterState = "hide";
        }
    }

    /**
     * Seeks only for events flagged seek, which rewind and forward set. The tracker posts with
     * seek false, so playback is not pulled back to the ayat start it has just reached.
     */
    @Subscribe
    public void onActiveAyatEvent(ActiveAyatEvent e) {
        try {

            if (e.seek) {
                AppState.getInstance().player.seekTo(e.startTime);
            }
        } catch (Exception exception) {
            throw new RuntimeException("onActiveAyatEvent Failed " + exception);
        }
    }

    /**
     * Rebinds every ayat row after a counter theme change; onCreate also calls this once directly
     * at start.
     */
    @Subscribe
    public void onCounterThemeChangedEvent(CounterThemePositionEvent counterThemePositionEvent) {
        AppState.getInstance().ayatAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCountEvent(CountEvent count) {
    }

    /**
     * Stores the count in AppState and shows it with at least two digits; for example, 7 shows as
     * 07 and 123 stays 123.
     */
    @Subscribe
    @SuppressLint("DefaultLocale")
    public void onCountEventSm(CountEventSm count) {
        AppState.getInstance().counter = count.count;
        counterText.setText(String.format("%02d", AppState.getInstance().counter));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Resolves the saved theme id to "white" or "dark" before super.onCreate, because setTheme
        // must come before the views are inflated. "system_default_theme" follows the device's
        // night mode.
        String themeId = AppSettings.getAppTheme(getBaseContext());
        if (Objects.equals(themeId, "system_default_theme")) {

            // Masks uiMode down to its night bits; anything other than NIGHT_YES, including
            // undefined, counts as light.
            int currentNightMode = getBaseContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    themeId = "dark";
                    break;
                default:
                    themeId = "white";
                    break;
            }
        }


        if (Objects.equals(themeId, "white")) {
            setTheme(R.style.Theme_MyApplication_light);
        } else if (Objects.equals(themeId, "dark")) {
            setTheme(R.style.Theme_MyApplication_dark);
        } else {
            setTheme(R.style.Theme_MyApplication_light);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
        int scrollOffset = metrics.heightPixels;


        // Both bottom sheets are built up front so that their recycler views can be found further
        // down.
        counterThemeSheet = new BottomSheetDialog(this);
        counterThemeSheet.setContentView(R.layout.counter_theme_bottom_sheet);

        duaThemeSheet = new BottomSheetDialog(this);
        duaThemeSheet.setContentView(R.layout.dua_theme_bottom_sheet);

        //Counter
        showCounterBtn = findViewById(R.id.showCounterBtn);
        counterBody = findViewById(R.id.counterBodySm);
        hideCounterBodyBtn = findViewById(R.id.hideCounterBodyBtnSm);
        incCounterBtn = findViewById(R.id.incCounterBtnSm);
        decCounterBtn = findViewById(R.id.decCounterBtnSm);
        resetCounterBtn = findViewById(R.id.resetCounterBtnSm);
        counterText = findViewById(R.id.counterTextSm);

        AppSettings.getAppTheme(getBaseContext());

        // The premium dialog is rebuilt on every create and published through PremiumState, so the
        // static handlers show the one bound to the latest activity.
        Dialog premiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setCancelable(true);
        premiumDialog.setContentView(R.layout.premium_dialog);
        premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        PremiumState.premiumDialogHolder = new PremiumDialogHolder(premiumDialog);
        PremiumState.watchRewardAdBtn = premiumDialog.findViewById(R.id.dialogWatchRewardAdBtn);


        resetCounterDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        resetCounterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetCounterDialog.setCancelable(true);
        resetCounterDialog.setContentView(R.layout.reset_counter_dialog);
        resetCounterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resetCounterDialog2 = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        resetCounterDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetCounterDialog2.setCancelable(true);
        resetCounterDialog2.setContentView(R.layout.reset_counter_dialog);
        resetCounterDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout resetConfirmBtnSm = resetCounterDialog2.findViewById(R.id.confirmBtn);
        RelativeLayout resetCancelBtnSm = resetCounterDialog2.findViewById(R.id.cancelBtn);




        // The counter's reset listeners in startCounter get the buttons of the first reset dialog.
        resetConfirmBtn = resetCounterDialog.findViewById(R.id.confirmBtn);
        resetCancelBtn = resetCounterDialog.findViewById(R.id.cancelBtn);
        duaScreenOverlay = findViewById(R.id.duaScreenOverlay);

        freePremiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        freePremiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freePremiumDialog.setCancelable(true);
        freePremiumDialog.setContentView(R.layout.free_premium_expired_dialog);
        freePremiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        expiredDialogWatchAdBtn = freePremiumDialog.findViewById(R.id.expiredDialogWatchRewardAdBtn);


        Context context = getBaseContext();
        SharedPreferences premiumSetting = context.getSharedPreferences("Premium", Context.MODE_PRIVATE);
        boolean freePremiumAlreadyPlayed = premiumSetting.getBoolean("freePremiumEnabled", false);
        String freePremiumAlreadyPlayed2 = premiumSetting.getString("freePremiumEnabledString", "no");
        // Counts as expired when there is no premium access now but the stored string flag says a
        // free trial was used ("yes"); on a first launch the flag defaults to "no".
        Boolean freePremiumExpired = !AccessUtils.hasPremiumAccess(context) && freePremiumAlreadyPlayed2.equals("yes") ? true : false;

        if (freePremiumExpired) {
            // Posted 100 ms later on the main looper, so the notice is shown after onCreate has
            // returned.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    freePremiumDialog.show();

                }
            }, 100);

        }

        // Dismissing the notice clears the boolean flag; this listener leaves the string flag that
        // decides expiry unchanged.
        freePremiumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("Premium", Context.MODE_PRIVATE).edit();
                editor.putBoolean("freePremiumEnabled", false);
                editor.apply();
            }
        });
        // Same reward-ad action as the premium dialog's button.
        expiredDialogWatchAdBtn.setOnClickListener((View view) -> {

            HomeActivity.watchRewardAd(this);
        });



        try {
            // The player is created only once and kept in AppState, so a recreated activity, for
            // example after a theme change, keeps playback and its position.
            if (AppState.getInstance().player == null) {
                AppState.getInstance().player = new ExoPlayer.Builder(getBaseContext()).build();

                // Plays the bundled raw audio through an android.resource URI built from the
                // package name and the resource id.
                Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.surah_qadr);


                MediaItem mediaItem = MediaItem.fromUri(uri);
                AppState.getInstance().player.setMediaItem(mediaItem);
                AppState.getInstance().player.prepare();
            }
        } catch (Exception e) {
            throw new RuntimeException("Audio Initialization Error ! || " + e);
        }

        // Shared main-thread handler that carries the tracker's 500 ms polls; like the player, it
        // is created once.
        if (AppState.getInstance().handler == null) {
            AppState.getInstance().handler = new Handler(Looper.getMainLooper());
        }

        playOrPauseBtn = findViewById(R.id.playOrPauseBtn);
        ayatRewindBtn = findViewById(R.id.ayatRewindBtn);
        ayatForwardBtn = findViewById(R.id.ayatForwardBtn);

        playOrPauseIcon = findViewById(R.id.playOrPauseIcon);
        duaBgThemeBtn = findViewById(R.id.duaBgThemeBtn);


        duaMiniMenuContent = findViewById(R.id.duaMiniMenuContent);
        duaMiniMenuOverlay = findViewById(R.id.duaMiniMenuOverlay);
        duaBackgroundImage = findViewById(R.id.duaBackgroundImage);

        goToHomeBtn = findViewById(R.id.goToHomeBtnId);

        TextView errMsg = findViewById(R.id.errMsg);
        scrollProgressBar = findViewById(R.id.scrollProgressBar);

        // Preference file that onShowedAdsListEvent later writes through this static field.
        sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        AppState.getInstance().ayatsRecyclerView = findViewById(R.id.ayatsRecView);
        // A new adapter for this activity replaces any earlier one in AppState, while the ayat
        // list itself persists.
        AppState.getInstance().ayatAdapter = new AyatAdapter(this);
        AyatAdapter ayatAdapter = AppState.getInstance().ayatAdapter;

        AppState.getInstance();
        // Any parse or cast failure is swallowed, leaving the list as it was, so the screen shows
        // whatever AppState already holds.
        try {
            JSONParser parser = new JSONParser();
            String ayatsJson = AppState.loadAyatsJson(this);
            StringReader reader = new StringReader(ayatsJson);
            Object parsed;
            try {
                parsed = parser.parse(reader);
            } catch (IOException e) {
                // Rethrown as a ParseException; the outer catch swallows it like any other
                // failure.
                throw new ParseException(-1, ParseException.ERROR_UNEXPECTED_EXCEPTION, e);
            }
            // The top-level JSON must be an array; any other shape fails this cast and ends the
            // loading.
            AbstractCollection ja = (JSONArray) parsed;

            ja.size();

            // Fills the list only when its size differs from the JSON array, so a recreated
            // activity does not add the ayats twice.
            if (AppState.getInstance().ayats.size() != ja.size()) {

                // i becomes each item's index, matching its position in the list. The tracker,
                // rewind and forward rely on that match to address rows.
                int i = 0;
                for (Object ayat : ja) {

                    JSONObject ayatMap = (JSONObject) ayat;

                    String arabic = (String) ayatMap.get("arabic");
                    String english = (String) ayatMap.get("english");
                    String persian = (String) ayatMap.get("persian");
                    String transliterationEnglish = (String) ayatMap.get("transliteration_english");
                    String transliterationHindi = (String) ayatMap.get("transliteration_hindi");
                    String romanUrduHindi = (String) ayatMap.get("roman_urdu_hindi");
                    String hindi = (String) ayatMap.get("hindi");
                    String urdu = (String) ayatMap.get("urdu");
                    String infoTxt = (String) ayatMap.get("info_txt");
                    String headTxt = (String) ayatMap.get("head_txt");
                    String bodyTxt = (String) ayatMap.get("body_txt");
                    String language = (String) ayatMap.get("language");
                    // JSON numbers arrive as Long; a missing "start" makes this throw, and the
                    // rest of the loading stops.
                    Integer start = ((Long) ayatMap.get("start")).intValue();
                    if (start == null) {
                        start = 100;
                    }
                    // Missing boolean flags default to false.
                    Boolean info = (Boolean) ayatMap.get("info");
                    if (info == null) {
                        info = false;
                    }
                    Boolean primary = (Boolean) ayatMap.get("primary");
                    if (primary == null) {
                        primary = false;
                    }
                    Boolean part = (Boolean) ayatMap.get("part");
                    if (part == null) {
                        part = false;
                    }
                    Boolean headReadMore = (Boolean) ayatMap.get("headReadMore");
                    if (headReadMore == null) {
                        headReadMore = false;
                    }
                    Boolean lineDivider = (Boolean) ayatMap.get("line_divider");
                    if (lineDivider == null) {
                        lineDivider = false;
                    }
                    Boolean weekOnly = (Boolean) ayatMap.get("weekOnly");
                    Boolean blank = (Boolean) ayatMap.get("blank");
                    Boolean msg = (Boolean) ayatMap.get("msg");
                    if (msg == null) {
                        msg = false;
                    }

                    AppState.getInstance().ayats.add(new AyatItem(arabic, english, persian, transliterationEnglish, urdu, hindi, transliterationHindi, romanUrduHindi, part, start, i, msg, headReadMore, headTxt, bodyTxt, language, lineDivider, info, infoTxt, primary));
                    i++;
                }
            }
        } catch (Exception e) {
        }


        // The adapter gets the AppState list itself, not a copy, so later changes to
        // AppState.ayats appear after a notify.
        ayatAdapter.items = AppState.getInstance().ayats;
        ayatAdapter.notifyDataSetChanged();
        AppState.getInstance().ayatsRecyclerView.setAdapter(AppState.getInstance().ayatAdapter);


        AppState.getInstance().ayatsRecyclerView.setAdapter(AppState.getInstance().ayatAdapter);
        // A new vertical layout manager is stored in AppState on each create; the tracker and the
        // rewind and forward buttons scroll through whichever one was stored last.
        AppState.getInstance().ayatsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AppState.getInstance().ayatsRecyclerView.setLayoutManager(AppState.getInstance().ayatsLayoutManager);


        //Counter Theme Code / METHODS
        counterThemesRecyclerView = counterThemeSheet.findViewById(R.id.counterThemesRecyclerView);
        counterThemesAdapter = new JalmeBexAdapter(this);

        ArrayList<CounterTheme> ctl = new ArrayList();
        AppSettings.counterThemes = ctl;
        counterThemesAdapter.themes = AppSettings.getCounterThemes();
        counterThemesAdapter.notifyDataSetChanged();
        counterThemesRecyclerView.setAdapter(counterThemesAdapter);
        counterThemesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Applies the saved counter theme at start by calling the handler directly, since this
        // activity is not yet registered on the bus.
        CounterThemePositionEvent counterThemePositionEvent = new CounterThemePositionEvent(AppSettings.getActiveCounterThemePosition(getBaseContext()));
        onCounterThemeChangedEvent(counterThemePositionEvent);



        //Dua Theme Code / METHODS
        themesRecyclerView = duaThemeSheet.findViewById(R.id.themesRecyclerView);
        themesAdapter = new DuaThemeAdapter(this);
        themesAdapter.themes = AppSettings.getDuaThemes();
        themesAdapter.notifyDataSetChanged();
        themesAdapter.screen = "main";
        themesRecyclerView.setAdapter(themesAdapter);
        themesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        appNameHeader = findViewById(R.id.appNameHeaderTxt);

        // Picks the header font from the app_name_language string resource: Poppins Regular at 18
        // sp for "english", the Al Qalam Quran font at 26 sp for "arabic", and the layout's
        // defaults for anything else.
        String appNameLan = getBaseContext().getResources().getString(R.string.app_name_language);
        if (Objects.equals(appNameLan, "english")) {

            Typeface poppinsReg = ResourcesCompat.getFont(getBaseContext(), R.font.poppins_regular);
            Typeface poppins = ResourcesCompat.getFont(getBaseContext(), R.font.poppins_medium);
            appNameHeader.setTypeface(poppinsReg);

            appNameHeader.setTextSize(18);
        } else if (Objects.equals(appNameLan, "arabic")) {

            Typeface alQuran = ResourcesCompat.getFont(getBaseContext(), R.font.al_qalam_quran);
            appNameHeader.setTypeface(alQuran);

            appNameHeader.setTextSize(26);
        }

        //Check if Audio is Playing or not
        try {
            // Matches the icon and the keep-screen-on flag to the shared player, which may still
            // be playing from before the activity was recreated.
            if (AppState.getInstance().player.isPlaying()) {
                playOrPauseIcon.setImageResource(R.drawable.ic_pause);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                playOrPauseIcon.setImageResource(R.drawable.ic_play_arrow);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception exception) {
            throw new RuntimeException("Failed to Detect if ExoPlayer is Playing || " + exception);
        }


        //Check Which Theme is selected
        try {
            // A non-null plainBackground hides the image; otherwise the theme's image is shown. An unknown
            // id gives a null theme, and the catch then hides the image.
            String dId = AppSettings.getDuaThemeId(getBaseContext());
            DuaTheme theme = AppSettings.duaThemes.get(dId);
            if (theme.plainBackground != null) {
                duaBackgroundImage.setVisibility(View.GONE);
            } else {
                duaBackgroundImage.setVisibility(View.VISIBLE);
                duaBackgroundImage.setImageResource(theme.image);
            }
        } catch (Exception e) {
            duaBackgroundImage.setVisibility(View.GONE);
        }

        // Here Setting the Premium Watch with Ads Btn
        PremiumState.watchRewardAdBtn.setOnClickListener((View view) -> {

            HomeActivity.watchRewardAd(this);
        });


        DisplayMetrics dm = new DisplayMetrics();
        getBaseContext().getResources().getDisplayMetrics();

        // The scroll-driven counter animation starts enabled for premium users; others only get it
        // after a 1500 ms delay.
        scrollEnabled = true;

        //Free Premium Enable
        if (!AccessUtils.hasPremiumAccess(getBaseContext())) {
            scrollEnabled = false;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    scrollEnabled = true;

                }
            }, 1500);
        }


        //Scroller

        AppState.getInstance().ayatsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Scrolling the content up (dy > 0) sends the menu down, and scrolling back brings
                // it in. Layout passes report dy 0, which also counts as "down".
                if (scrollEnabled) {
                    if (dy > 0) {
                        animateCounterBody("up");
                    } else {
                        animateCounterBody("down");
                    }
                }
                // The cast relies on the list keeping the LinearLayoutManager set above.
                int firstIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int progressOffset = 8;
                int progressNum = (firstIndex + progressOffset);
                // The progress counts eight rows ahead of the first visible one; for example,
                // first visible 2 in a 20-item list gives (2 + 8) × 100 / 20 = 50. Integer
                // division rounds down, the list must not be empty, and near the end the value can
                // pass 100, which setProgress clamps to the bar's maximum.
                int progressPer = (progressNum * 100) / AppState.getInstance().ayats.size();
                scrollProgressBar.setProgress(progressPer);

            }
        });


        goToHomeBtn.setOnClickListener((View v) -> {

            try {
                // Closes this screen with a slide transition; any error is ignored.
                finish();
                overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);

            } catch (Exception exception) {


            }

        });

        //Main Player Control Buttons
        playOrPauseBtn.setOnClickListener((View v) -> {

            try {
                // Toggles on the player's live state, not on the icon; only the pause path offers
                // an interstitial.
                if (AppState.getInstance().player.isPlaying()) {
                    setPlaying(false, true);

                } else {
                    setPlaying(true, true);

                }
            } catch (Exception e) {
                throw new RuntimeException("PlayOrPause Btn Click Error " + e);
            }

        });


        // The medium-speed scroller used by rewind and forward is made once and kept in AppState,
        // with the list's context from the first create.
        if (AppState.getInstance().centerScroller == null) {
            AppState.getInstance().centerScroller = new MediumCenterScroller(AppState.getInstance().ayatsRecyclerView.getContext());
        }

        duaBgThemeBtn.setOnClickListener(v -> duaThemeSheet.show());
        findViewById(R.id.counterThemeBtnSm).setOnClickListener(v -> counterThemeSheet.show());

        // Tapping the overlay hides both the menu and the overlay itself.
        duaMiniMenuOverlay.setOnClickListener((View v) -> {

            duaMiniMenuContent.setVisibility(View.GONE);
            duaMiniMenuOverlay.setVisibility(View.GONE);

        });


        // Rewind and Forward Button

        ayatRewindBtn.setOnClickListener(view -> {
            // Steps to the previous ayat by rewriting the shared active-ayat event in place and
            // posting it with seek set, which makes onActiveAyatEvent move the player. Index 0 has
            // no previous ayat and is ignored.
            ActiveAyatEvent last = AppState.getInstance().activeAyat;
            ArrayList<AyatItem> data = AppState.getInstance().ayats;
            if (last != null) {

                if (last.ayatIndex > 0) {
                    AyatItem theItem = data.get(last.ayatIndex - 1);
                    last.ayatIndex = theItem.index;
                    last.startTime = theItem.start;
                    last.seek = true;
                    // The list scrolls to the same row the event points to. resetHideTimer then
                    // keeps that programmatic scroll from triggering the counter animation.
                    AppState.getInstance().centerScroller.setTargetPosition(theItem.index);
                    AppState.getInstance().ayatsLayoutManager.startSmoothScroll(AppState.getInstance().centerScroller);
                    EventBus.getDefault().post(AppState.getInstance().activeAyat);
                    MainActivity.resetHideTimer(this);

                }
            }
        });

        ayatForwardBtn.setOnClickListener(view -> {
            ActiveAyatEvent last = AppState.getInstance().activeAyat;
            ArrayList<AyatItem> data = AppState.getInstance().ayats;
            if (last != null) {

                // Forward needs a valid current index and a next item; for example, with 20 ayats,
                // index 19 stops here. Unlike rewind, it posts the event before starting the
                // scroll.
                if (last.ayatIndex > -1 && last.ayatIndex + 1 < data.size()) {
                    AyatItem theItem = data.get(last.ayatIndex + 1);

                    last.ayatIndex = theItem.index;
                    last.startTime = theItem.start;
                    last.seek = true;
                    EventBus.getDefault().post(AppState.getInstance().activeAyat);

                    AppState.getInstance().centerScroller.setTargetPosition(theItem.index);
                    AppState.getInstance().ayatsLayoutManager.startSmoothScroll(AppState.getInstance().centerScroller);
                    MainActivity.resetHideTimer(this);

                }
            }
        });


        //Counter


        startCounter();


        // Init Runnable
        FastCenterScroller fastCenterScroller = new FastCenterScroller(AppState.getInstance().ayatsRecyclerView.getContext());
        SlowCenterScroller slowerCenterScroller = new SlowCenterScroller(AppState.getInstance().ayatsRecyclerView.getContext());
        // The tracker is created once; on later creates the existing tracker keeps the list, event
        // and scrollers it was first given.
        if (AppState.getInstance().ayatTracker == null) {
            Log.d("TAG", "onCreate: TRUE but I dont Know");
            AppState.getInstance();
            AppState.getInstance().ayatTracker = new AyatTrackerRunnable(AppState.getInstance().ayats, new ActiveAyatEvent(0, 100, false), slowerCenterScroller, fastCenterScroller);
        } else {
            Log.d("TAG", "onCreate: WTF Not Run");
        }

        try {
            // Only onPlaybackStateChanged does any work; every other override is empty.
            Player.Listener playerListener = new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onIsLoadingChanged(boolean b) {

                }

                @Override
                public void onPlayWhenReadyChanged(boolean b, int i) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                public void onSeekBackIncrementChanged(long ms) {

                }

                @Override
                public void onSeekForwardIncrementChanged(long ms) {

                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    // When the track ends, and the end did not come right after setPlaying's seek,
                    // playback is stopped without the pause interstitial, and one is then offered
                    // directly. Any other state change clears the seek flag, so the flag covers
                    // only one transition.
                    if (state == Player.STATE_ENDED && !AppState.getInstance().seekingToActiveAyat) {
                        AppState.getInstance().seekingToActiveAyat = false;
                        try {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } catch (Exception ee) {
                        }
                        setPlaying(false, false);
                        showInterstitialIfReady();
                    } else {
                        AppState.getInstance().seekingToActiveAyat = false;
                    }
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                @Override
                public void onRepeatModeChanged(int i) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean b) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int i) {

                }

                @Override
                public void onMaxSeekToPreviousPositionChanged(long ms) {

                }

                @Override
                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int i) {

                }

                @Override
                public void onDeviceVolumeChanged(int i, boolean b) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onIsPlayingChanged(boolean b) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                public void onCues(List<Cue> list) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onSurfaceSizeChanged(int i, int i1) {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldState, Player.PositionInfo newState, int i) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }
            };

            // The listener is added to the shared player each time onCreate runs.
            AppState.getInstance().player.addListener(playerListener);
        } catch (Exception e) {
            throw new RuntimeException("Failed to setOnCompletionListener ExoPlayer" + e);
        }


        // Registering last means no bus event reaches this activity while its views and dialogs
        // are still being built.
        EventBus.getDefault().register(this);




    }

    /**
     * Applies the same rule as onCreate: a non-null plainBackground hides the image, otherwise it is
     * shown.
     */
    @Subscribe
    public void onDuaThemeChangedEvent(DuaThemeChangedEvent event) {


        if (event.themeEntry.value.plainBackground != null) {
            duaBackgroundImage.setVisibility(View.GONE);
        } else {
            duaBackgroundImage.setVisibility(View.VISIBLE);
            duaBackgroundImage.setImageResource(event.themeEntry.value.image);
        }
    }


    @Subscribe
    public void onEvent(StartCounterEvent aBoolean) {
        Log.d("TAG", "onEvent: Event Fired");
        throw null;
    }

    /**
     * Parks the counter body at translationY 500, the collapsed position that animateCounterBody
     * tests for, and attaches the counter listeners. It reads the view fields and
     * resetCounterDialog, so it must run after onCreate has set them.
     */
    private void startCounter() {

        Context context = getBaseContext();
        RelativeLayout ourCounterBodyLayout = counterBody;
        LinearLayout ourShowCounterBtn = showCounterBtn;
        RelativeLayout ourDuaMiniMenuContent = duaMiniMenuContent;
        ImageButton ourHideCounterBodyBtnSm = hideCounterBodyBtn;
        RelativeLayout ourIncCounterBtn = incCounterBtn;
        ImageButton ourDecCounterBtn = decCounterBtn;
        ImageButton ourResetCounterBtn = resetCounterBtn;
        Dialog ourResetCounterDialog = resetCounterDialog;
        RelativeLayout ourResetCounterCancelBtn = resetCancelBtn;
        RelativeLayout ourResetCounterConfirmBtn = resetConfirmBtn;

        ourCounterBodyLayout.animate().translationY(500);


        ourResetCounterCancelBtn.setOnClickListener(new ResetCancelClickListener(ourResetCounterDialog));
        ourResetCounterConfirmBtn.setOnClickListener(new ResetConfirmClickListener(ourResetCounterDialog));
        ourShowCounterBtn.setOnClickListener(new ShowCounterClickListener(ourShowCounterBtn, ourCounterBodyLayout, ourDuaMiniMenuContent));
        ourHideCounterBodyBtnSm.setOnClickListener(new HideCounterClickListener(ourShowCounterBtn, ourCounterBodyLayout, ourDuaMiniMenuContent));
        ourIncCounterBtn.setOnClickListener(new IncrementCounterClickListener(context));
        ourDecCounterBtn.setOnClickListener(new DecrementCounterClickListener(context));
        ourResetCounterBtn.setOnClickListener(new ResetCounterClickListener(ourResetCounterDialog));

    }


    @Subscribe
    public void onFreePremiumEnabledEvent(FreePremiumEnabledEvent freePremiumEnabledEvent) {
        // Closes both the expiry notice and the premium dialog once free premium is granted.
        freePremiumDialog.dismiss();
        PremiumState.premiumDialogHolder.dialog.dismiss();
    }

    @Subscribe
    public void onInterstitialAdPausedDuaEventChanged(InterstitialAdPausedDuaEvent event) {

        // Plays or pauses as the ad event asks, without offering another interstitial from this
        // path.
        setPlaying(event.play, false);
    }


    @Subscribe
    public void onIsPlayingEvent(IsPlayingEvent isPlayingEvent) {
        AppState.getInstance();
        throw null;
    }

    @Override
    public final void onPause() {
        Log.d("Message", "onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d("Message", "onResume");
        super.onResume();
    }

    @Subscribe
    public void onShowedAdsListEvent(ShowedAdsListEvent adsListEvent) {

        // Stores the shown ad ids as decimal strings in a string set under "key", so duplicates
        // collapse; for example, [12, 12, 40] is saved as {"12", "40"}. commit() writes
        // synchronously on the posting thread.
        Collection<String> tempList = new ArrayList<>();

        ArrayList<Long> normalList = adsListEvent.adIds;
        SharedPreferences.Editor editor = sharedPrefs.edit();

        for (Long value : normalList) {
            tempList.add("" + value);
        }
        Set<String> Key = new HashSet<>();
        Key.addAll(tempList);
        editor.putStringSet("key", Key);
        editor.commit();
    }


    @Override
    public final void onStart() {
        Log.d("Message", "onStart");
        super.onStart();
    }

    @Override
    public final void onStop() {
        Log.d("Message", "onStop");
        super.onStop();
    }


    @Subscribe
    public void onThemeChangeEvent(ThemeChangeEvent themeChangeEvent) {
        // Saves the new theme, and recreate() rebuilds the activity so that onCreate applies it.
        // recreate() only schedules the rebuild, so the notify that follows still runs on this
        // instance.
        AppSettings.setAppTheme(getBaseContext(), themeChangeEvent.theme);

        recreate();
        AppState.getInstance().ayatAdapter.notifyDataSetChanged();

    }

    @Override
    public final void recreate() {
        super.recreate();
    }


    // Activity Cycle Methods
    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Android calls this overload only for activities declared with persistableMode
        // persistAcrossReboots; the normal create path is the one-argument onCreate.
        Log.d("Message", "onCreate");
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public final void onDestroy() {
        Log.d("Message", "onDestroy");
        // Unregistering first means no late event reaches a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        // The list's adapter registered itself on its first bind and goes with this screen too.
        EventBus.getDefault().unregister(((RecyclerView) findViewById(R.id.ayatsRecView)).getAdapter());

        super.onDestroy();
    }

}
