/*
 * Binds a flat list of AyatItem rows into one RecyclerView, where each row is drawn as a heading
 * card, an info card or an ayat row with optional translation and transliteration lines.
 * onBindViewHolder picks the row kind from the item's flags, then sets text, fonts, sizes and
 * alignment, then colours from the active counter theme or the active-ayat highlight, and finally
 * the divider state. Display options are read from AppSettings and AppState on every bind, so the
 * EventBus handlers only store the new setting or active ayat and call notifyDataSetChanged. The
 * adapter registers itself on the EventBus during its first bind.
 */
package app.jalmebex;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import events.DuaThemeChangedEvent;
import events.FontFamilyChangedEvent;
import events.FontSizeChangedEvent;
import events.IsPlayingEvent;
import events.ShowEngTranslationEvent;
import events.ShowEngTransliterationEvent;
import events.ShowHindiTranslationEvent;
import events.ShowHindiTransliterationEvent;
import events.ShowPersianTranslationEvent;
import events.ShowUrduTranslationEvent;
import events.UrduHindiRomanEvent;

import java.util.ArrayList;
import java.util.Objects;

import model.ActiveAyatEvent;
import model.CounterTheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ixvinex.soft.islamic.surahqadr.R;

import util.AppSettings;
import util.AppState;

public final class AyatAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, filled by the caller; each bind indexes it by position, and getItemCount
     * returns its size, so changes made here need a notify call to show.
     */
    public ArrayList<AyatItem> items = new ArrayList<>();
    /**
     * Used for SharedPreferences, font resources, colour lookups and the error Toast; it must stay
     * valid for as long as rows are bound.
     */
    public Context context;

    ///////////////////////////////////////////////////////////////////

    public AyatAdapter(Context context) {
        super();
        this.context = context;
    }

    ///////////////////////////////////////////////////////////////////

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnFontSizeChangedEvent(FontSizeChangedEvent event) {
        // Only a rebind is needed because onBindViewHolder reads AppSettings.getFontSize at the
        // start of every bind.
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowEngTranslationEvent(ShowEngTranslationEvent event) {
        Boolean show = event.show;
        // The flag is written under its own key in the private "APP_SETTING_PREFS" file; apply()
        // updates the in-memory preferences at once and writes to disk in the background. The show
        // handlers below follow the same pattern with different keys.
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showEngTranslation", show);
        editor.apply();
        // The rebind makes every visible ayat row check its show flags through AppSettings again.
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowEngTransliteration(ShowEngTransliterationEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showEngTransliteration", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowHindiTranslationEvent(ShowHindiTranslationEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showHindiTranslation", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowHindiTransliterationEvent(ShowHindiTransliterationEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showHindiTransliteration", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowPersianTranslationEvent(ShowPersianTranslationEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showPersianTranslation", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnShowUrduTranslationEvent(ShowUrduTranslationEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showUrduTranslation", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void OnUrduHindiRomanEventChanged(UrduHindiRomanEvent event) {
        Boolean show = event.show;
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showUrduHindiRoman", show);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onActiveAyatEvent(ActiveAyatEvent event) {
        // The event itself becomes the active ayat. onBindViewHolder matches rows against its
        // ayatIndex, so the rebind moves the highlight.
        AppState.load();
        AppState.activeAyat = event;
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onDuaThemeChangedEvent(DuaThemeChangedEvent event) {
        // Theme colours are looked up from the row view's theme attributes during each bind, so a
        // full rebind is enough to repaint the rows.
        notifyDataSetChanged();
    }

    @Subscribe
    public void onFontFamilyEventChanged(FontFamilyChangedEvent event) {
        // The rebind applies whatever AppState.customTypeface holds at that point, falling back to
        // the bundled Quran font when it is null.
        notifyDataSetChanged();
    }

    @Subscribe
    public void onIsPlayingEvent(IsPlayingEvent event) {
        AppState.load();
        throw null;
    }

    ///////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout holds all row kinds, so there is only one view type; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.ayats_list_item, parent, false);

        return new AyatViewHolder(view);
    }

    ///////////////////////////////////////////////////////////////////

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Safe only because onCreateViewHolder never creates any other holder type.
        AyatViewHolder hold = (AyatViewHolder) holder;

        // Read once per bind and unboxed in the size arithmetic further down.
        Integer fontSize = AppSettings.getFontSize(context);

        AyatItem item = items.get(position);

        /**
         * SETUP TEXT DATA ------------------------------------------------------------------------
         */
        if (items.get(position).ayahText == null || Objects.equals(items.get(position).ayahText, "")) {
            // Rows with no ayah text get no number. Any other row shows its list position, so
            // position 3 shows "3", except position 0, which stays blank.
            hold.ayatNum.setText("");
        } else if (position > 0) {
            hold.ayatNum.setText("" + position);
        } else {
            hold.ayatNum.setText("");
        }

        /**
         * SETUP 1 - FOR HEADING CARD -------------------------------------------------------------
         */
        if (items.get(position).isHeadCard) {

            // Holders are recycled between row kinds, so each branch must set the visibility of
            // all three sections: heading, ayat and info.
            hold.headParent.setVisibility(View.VISIBLE);
            hold.parent.setVisibility(View.GONE);
            hold.infoParent.setVisibility(View.GONE);

            hold.headTxt.setText(items.get(position).headText);
            hold.borderTop.setVisibility(View.GONE);

            // The same body text is shown either way; only the line limit and the toggle label
            // change, for example one line with "Read More..." while collapsed.
            if (items.get(position).isExpanded) {
                hold.bodyTxt.setText(items.get(position).bodyText);
                hold.bodyTxt.setMaxLines(100);
                hold.readMoreTxt.setText("Hide");
            } else {
                hold.bodyTxt.setText(items.get(position).bodyText);
                hold.bodyTxt.setMaxLines(1);
                hold.readMoreTxt.setText("Read More...");
            }

            // Only an exact empty string hides the toggle and body; a null bodyText is not equal
            // to "", so the toggle stays visible for it.
            if (Objects.equals(items.get(position).bodyText, "")) {
                hold.readMoreTxt.setVisibility(View.GONE);
                hold.bodyTxt.setVisibility(View.GONE);
            } else {
                hold.readMoreTxt.setVisibility(View.VISIBLE);
                hold.bodyTxt.setVisibility(View.VISIBLE);
            }

            hold.ayatName.setGravity(Gravity.CENTER);

            // Any language value other than "english" or "urdu" leaves the typeface and sizes that
            // the recycled holder already had.
            if (Objects.equals(items.get(position).language, "english")) {

                Typeface engFont = ResourcesCompat.getFont(context, R.font.poppins_regular);

                hold.headTxt.setTypeface(engFont);
                hold.bodyTxt.setTypeface(engFont);

                hold.headTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                hold.bodyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            } else if (Objects.equals(items.get(position).language, "urdu")) {

                Typeface urduFont = ResourcesCompat.getFont(context, R.font.urdu);
                Typeface arabicFont = ResourcesCompat.getFont(context, R.font.quran_majeed);

                hold.headTxt.setTypeface(arabicFont);
                hold.bodyTxt.setTypeface(urduFont);

                hold.headTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
                hold.bodyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            }


            /**
             * HANDLE CARD CLICK
             */
            if (items.get(position).isHeadCard && !Objects.equals(items.get(position).bodyText, "")) {

                // The listener keeps the position from this bind; rows without body text get a
                // null listener, so a recycled holder cannot keep an older row's toggle.
                hold.headParent.setOnClickListener(new ReadMoreClickListener(this, position));
            } else {
                hold.headParent.setOnClickListener(null);
            }


            // These lines belong to the hidden ayat section, but they are reset here so that stale
            // visibility does not carry over once the holder is reused for an ayat row.
            hold.ayatHindiTransliteration.setVisibility(View.GONE);
            hold.ayatHindiTranslation.setVisibility(View.GONE);
            hold.urduTranslation.setVisibility(View.GONE);
            hold.ayatUrduHindiRoman.setVisibility(View.GONE);
            hold.ayatEngTranslation.setVisibility(View.GONE);
            hold.ayatEngTransliteration.setVisibility(View.GONE);
        }


        /**
         * SETUP 2 - FOR CARD --------------------------------------------------------------------
         */
        else if (items.get(position).isInfo) {

            // Info rows show only infoTxt; the ayat and heading sections are hidden.
            hold.parent.setVisibility(View.GONE);
            hold.headParent.setVisibility(View.GONE);
            hold.infoParent.setVisibility(View.VISIBLE);

            hold.infoTxt.setText(items.get(position).infoText);

            if (Objects.equals(items.get(position).language, "urdu")) {

                Typeface urduFont = ResourcesCompat.getFont(context, R.font.urdu);
                hold.infoTxt.setTypeface(urduFont);
                hold.infoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            } else if (Objects.equals(items.get(position).language, "english")) {

                Typeface engFont = ResourcesCompat.getFont(context, R.font.poppins_regular);
                hold.infoTxt.setTypeface(engFont);
                hold.infoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }


            // Padding depends on the neighbouring rows. For a run of three info rows, the first
            // gets top padding 30, the middle gets none, and the last gets bottom padding 30 plus
            // the top border. An info row therefore needs a row before it, and also a row after it
            // whenever the row before is an info row.
            if (!items.get(position - 1).isInfo) {

                hold.infoTxt.setPadding(0, 30, 0, 0);
                hold.borderTop.setVisibility(View.GONE);
            } else if (items.get(position + 1).isInfo) {

                hold.infoTxt.setPadding(0, 0, 0, 0);
                hold.borderTop.setVisibility(View.GONE);
            } else if (!items.get(position + 1).isInfo) {

                hold.infoTxt.setPadding(0, 0, 0, 30);
                hold.borderTop.setVisibility(View.VISIBLE);
            } else if (items.get(position).isDivider) {
                hold.borderTop.setVisibility(View.GONE);
            }

        }

        /*
         * SETUP 3 - FOR ALL AYAT LISTS --------------------------------------------------------------------
         */
        else {
            // Ordinary ayat rows: each optional line below is shown or hidden from its AppSettings
            // flag, which is read again on every bind.
            hold.parent.setVisibility(View.VISIBLE);
            hold.headParent.setVisibility(View.GONE);
            hold.infoParent.setVisibility(View.GONE);

            /**
             * SHOW/HIDE SETUP ----------------------------------------------------------------------
             */
            if (AppSettings.showEngTranslation(context)) {

                hold.ayatEngTranslation.setVisibility(View.VISIBLE);
            } else {
                hold.ayatEngTranslation.setVisibility(View.GONE);
            }

            if (AppSettings.showEngTransliteration(context)) {

                hold.ayatEngTransliteration.setVisibility(View.VISIBLE);
            } else {
                hold.ayatEngTransliteration.setVisibility(View.GONE);
            }

            if (AppSettings.showUrduTranslation(context)) {

                hold.urduTranslation.setVisibility(View.VISIBLE);
            } else {
                hold.urduTranslation.setVisibility(View.GONE);
            }


            if (AppSettings.showHindiTranslation(context)) {

                hold.ayatHindiTranslation.setVisibility(View.VISIBLE);
            } else {
                hold.ayatHindiTranslation.setVisibility(View.GONE);
            }

            if (AppSettings.showPersianTranslation(context)) {

                hold.ayatPersianTranslation.setVisibility(View.VISIBLE);
            } else {
                hold.ayatPersianTranslation.setVisibility(View.GONE);
            }

            if (AppSettings.showHindiTransliteration(context)) {

                hold.ayatHindiTransliteration.setVisibility(View.VISIBLE);
            } else {
                hold.ayatHindiTransliteration.setVisibility(View.GONE);
            }

            if (AppSettings.showUrduHindiRoman(context)) {

                hold.ayatUrduHindiRoman.setVisibility(View.VISIBLE);
            } else {
                hold.ayatUrduHindiRoman.setVisibility(View.GONE);
            }

            /**
             * HANDLE TITLE ONLY DATA --------------------------------------------------------------------------
             */
            if (items.get(position).isTitleOnly != null && items.get(position).isTitleOnly) {


                // The texts are set but every extra line is then hidden, so a title row shows only
                // ayatName; the set texts only matter if another branch later changes visibility.
                hold.ayatName.setText(items.get(position).ayahText);
                hold.urduTranslation.setText(items.get(position).urduTranslation);
                hold.ayatEngTranslation.setText(items.get(position).engTranslation);
                hold.ayatPersianTranslation.setText(items.get(position).persianTranslation);
                hold.ayatEngTransliteration.setText(items.get(position).engTransliteration);

                hold.ayatName.setVisibility(View.VISIBLE);
                hold.ayatHindiTransliteration.setVisibility(View.GONE);
                hold.ayatPersianTranslation.setVisibility(View.GONE);
                hold.ayatHindiTranslation.setVisibility(View.GONE);
                hold.ayatUrduHindiRoman.setVisibility(View.GONE);
                hold.urduTranslation.setVisibility(View.GONE);
                hold.ayatEngTranslation.setVisibility(View.GONE);
                hold.ayatEngTransliteration.setVisibility(View.GONE);
                hold.borderTop.setVisibility(View.GONE);
            }

            else {


                /// SETUP BORDER
                if (items.get(position + 1).isDivider) {
                    hold.borderTop.setVisibility(View.GONE);
                } else if (items.get(position).isDivider) {

                    hold.borderTop.setVisibility(View.GONE);
                } else {

                    hold.borderTop.setVisibility(View.VISIBLE);
                }

                /// SETUP TEXT VIEWS
                hold.ayatName.setVisibility(View.VISIBLE);

                // The font-family step below sets ayatName's typeface again for every non-title
                // row, so the lasting effect here is that Arabic rows show the English translation
                // whatever its setting.
                if (items.get(position).isArabic) {

                    Typeface typeface = ResourcesCompat.getFont(context, R.font.quran_majeed);
                    hold.ayatName.setTypeface(typeface);
                    hold.ayatEngTranslation.setVisibility(View.VISIBLE);
                }

                String ayahText = items.get(position).ayahText;

                if (ayahText != null) {

                    // underline the part wrapped in <u>...</u> and strip the tags
                    int start = ayahText.indexOf("<u>");
                    // Offsets are measured in the text after the tags are stripped. For
                    // "ab<u>cd</u>ef", start is 2 and indexOf("</u>") is 7, so end is (7-4)+1 = 4,
                    // which underlines "cd" in "abcdef"; this amounts to subtracting the three
                    // characters of "<u>".
                    int end = (ayahText.indexOf("</u>")-4) + 1;

                    String newText = ayahText
                            .replace("<u>","")
                            .replace("</u>","");

                    Spannable wordToSpan = new SpannableString(newText);
                    Typeface typefaceUnderline = ResourcesCompat.getFont(context, R.font.poppins_regular);

                    try {

                        // With no tags, start is -1 and end is -4, so setSpan throws; the empty
                        // catch lets the stripped text show without an underline.
                        wordToSpan.setSpan(
                                new UnderlineSpan() ,
                                start,
                                end,
                                0
                        );
                    } catch (Exception ignored) {
                    }


                    hold.ayatName.setText(wordToSpan);

                } else {

                    hold.ayatName.setText(ayahText);
                }

                // Every translation text is set whether or not its line is visible, so turning a
                // line on later only needs a rebind.
                hold.urduTranslation.setText(items.get(position).urduTranslation);
                hold.ayatEngTranslation.setText(items.get(position).engTranslation);
                hold.ayatPersianTranslation.setText(items.get(position).persianTranslation);
                hold.ayatUrduHindiRoman.setText(items.get(position).urduHindiRoman);
                hold.ayatEngTransliteration.setText(items.get(position).engTransliteration);
                hold.ayatHindiTransliteration.setText(items.get(position).hindiTransliteration);
                hold.ayatHindiTranslation.setText(items.get(position).hindiTranslation);

                /// RELATIVE LAYOUT
                hold.parent.setPadding(20, 28, 20, 28);

                /// FONT FAMILY
                if (AppState.customTypeface != null) {

                    // A custom typeface from AppState takes priority; otherwise the bundled Quran
                    // font is used.
                    hold.ayatName.setTypeface(AppState.customTypeface);

                } else {

                    Typeface typeface = ResourcesCompat.getFont(context, R.font.quran_majeed);
                    hold.ayatName.setTypeface(typeface);
                }
            }

            /// SETUP FONT SIZE
            hold.ayatName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            // Each extra line is sized relative to the ayah size. For example, a fontSize of 28
            // gives 20 sp for Urdu and Persian, 18 sp for the Hindi lines, and 16 sp for English
            // and roman lines.
            hold.urduTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 8));
            hold.ayatPersianTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 8));
            hold.ayatEngTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 12));
            hold.ayatUrduHindiRoman.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 12));
            hold.ayatEngTransliteration.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 12));
            hold.ayatHindiTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 10));
            hold.ayatHindiTransliteration.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fontSize - 10));

            /// SETUP ALIGNMENT


            AppState.load();
            // Alignment is read from AppState after load; any value other than "center", including
            // null, gives NO_GRAVITY.
            AppState.load();

            if (Objects.equals(AppState.alignment, "center")) {

                hold.ayatName.setGravity(Gravity.CENTER);
                hold.urduTranslation.setGravity(Gravity.CENTER);
                hold.ayatPersianTranslation.setGravity(Gravity.CENTER);
                hold.ayatEngTranslation.setGravity(Gravity.CENTER);
                hold.ayatEngTransliteration.setGravity(Gravity.CENTER);
                hold.ayatUrduHindiRoman.setGravity(Gravity.CENTER);
                hold.ayatHindiTranslation.setGravity(Gravity.CENTER);
                hold.ayatHindiTransliteration.setGravity(Gravity.CENTER);

            } else {

                hold.ayatName.setGravity(Gravity.NO_GRAVITY);
                hold.urduTranslation.setGravity(Gravity.NO_GRAVITY);
                hold.ayatEngTranslation.setGravity(Gravity.NO_GRAVITY);
                hold.ayatPersianTranslation.setGravity(Gravity.NO_GRAVITY);
                hold.ayatEngTransliteration.setGravity(Gravity.NO_GRAVITY);
                hold.ayatUrduHindiRoman.setGravity(Gravity.NO_GRAVITY);
                hold.ayatHindiTranslation.setGravity(Gravity.NO_GRAVITY);
                hold.ayatHindiTransliteration.setGravity(Gravity.NO_GRAVITY);
            }

        }

        /// SETUP THEME
        try {


            // Resolved from the row view's theme, so the values follow the current activity theme.
            // The bgPrimary colour is the start colour of the highlight animation.
            int textThemeAr = MaterialColors.getColor(hold.parent, R.attr.textTheme);
            int primaryAr = MaterialColors.getColor(hold.parent, R.attr.bgPrimary);
            int secondaryAr = MaterialColors.getColor(hold.parent, R.attr.bgAyatSecondary);

            AppState.load();

            // Info rows are never styled as active, even when their index matches. A null active
            // ayat throws here and ends up in the catch below.
            if (AppState.activeAyat.ayatIndex == items.get(position).index && !item.isInfo) {

                // The active row uses fixed colours that override the counter theme: the
                // transliteration and roman lines get one accent colour and the rest get white.
                hold.ayatName.setTextColor(Color.parseColor("#ffffff"));
                hold.urduTranslation.setTextColor(Color.parseColor("#ffffff"));
                hold.ayatPersianTranslation.setTextColor(Color.parseColor("#ffffff"));
                hold.ayatEngTranslation.setTextColor(Color.parseColor("#ffffff"));
                hold.ayatEngTransliteration.setTextColor(Color.parseColor("#FFC107"));
                hold.ayatUrduHindiRoman.setTextColor(Color.parseColor("#FFC107"));
                hold.ayatNum.setTextColor(Color.parseColor("#ffffff"));
                hold.ayatHindiTranslation.setTextColor(Color.parseColor("#ffffff"));
                hold.ayatHindiTransliteration.setTextColor(Color.parseColor("#FFC107"));


                ObjectAnimator anim;
                long duration = 50;
                // Fades the row background from bgPrimary to a fixed colour over 50 ms. Inactive
                // rows set their own background below, which replaces the colour on recycled
                // holders.
                anim = ObjectAnimator.ofObject(
                        hold.parent,
                        "backgroundColor",
                        new ArgbEvaluator(),
                        primaryAr,
                        Color.parseColor("#004E8F")
                );

                anim.setDuration(duration);
                anim.start();


            } else {


                // The active theme position must be a valid index into AppSettings.counterThemes;
                // a bad index or a bad colour string throws here and is caught below.
                CounterTheme theme =  AppSettings.counterThemes.get(AppSettings.getActiveCounterThemePosition(context));

                int textTheme = textThemeAr;
                int textPrimaryColor;
                int textSecondaryColor;

                // Themes without a background image supply their own colour strings; image themes
                // take their text colours from theme attributes and keep textTheme from the
                // attribute read above.
                if (theme.backgroundImage == null) {

                    textPrimaryColor = Color.parseColor(theme.primaryColor);
                    textSecondaryColor = Color.parseColor(theme.secondaryColor);
                    textTheme = ContextCompat.getColor(context, R.color.theme);

                } else {

                    textPrimaryColor = MaterialColors.getColor(hold.parent, R.attr.textPrimary);
                    textSecondaryColor = MaterialColors.getColor(hold.parent, R.attr.textSecondary);
                }



                // Only the non-highlighted branch resets grandParent's background.
                if (items.get(position).isHighlighted) {

                    hold.parent.setBackgroundColor(Color.parseColor("#5542aaf5"));

                } else {

                    hold.parent.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    hold.grandParent.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }

                // The transliteration and roman lines use textTheme, and the other texts use the
                // primary colour; textSecondaryColor is computed but not applied here.
                hold.ayatNum.setTextColor(textPrimaryColor);
                hold.ayatName.setTextColor(textPrimaryColor);
                hold.ayatPersianTranslation.setTextColor(textPrimaryColor);
                hold.ayatEngTranslation.setTextColor(textPrimaryColor);
                hold.ayatEngTransliteration.setTextColor(textTheme);
                hold.infoTxt.setTextColor(textPrimaryColor);
                hold.ayatUrduHindiRoman.setTextColor(textTheme);
                hold.urduTranslation.setTextColor(textPrimaryColor);
                hold.ayatHindiTranslation.setTextColor(textPrimaryColor);

                hold.ayatHindiTransliteration.setTextColor(textTheme);
                hold.headTxt.setTextColor(textPrimaryColor);
                hold.bodyTxt.setTextColor(textPrimaryColor);
                hold.readMoreTxt.setTextColor(textPrimaryColor);
                hold.readMoreTxt.setTextColor(textPrimaryColor);

                hold.borderTop.setBackgroundColor(textPrimaryColor);

                // Tints the divider image with the theme's primary colour using SRC_IN, so only
                // its opaque pixels take the colour.
                hold.lineDivider.setColorFilter(textPrimaryColor, PorterDuff.Mode.SRC_IN);
            }


            //////// HANDLE CLICKS -----------------------------------------------------------------
            if ((items.get(position).isTitleOnly == null || !items.get(position).isTitleOnly) && !items.get(position).isArabic) {

                // The listener keeps the position from this bind, and it is only attached to rows
                // that are neither title-only nor Arabic.
                hold.parent.setOnClickListener(new AyatItemClickListener(this, position));
            } else {
                // Title-only and Arabic rows drop any listener left by a recycled row.
                hold.parent.setOnClickListener(null);
            }

        } catch (Exception e) {

            // Any exception in the theme or click steps ends up here and shows a Toast with the
            // exception text; the rest of those steps is skipped, so the holder may keep its
            // previous colours and listener.
            Toast.makeText(context, "Error! Null Pointer"+e, Toast.LENGTH_SHORT).show();
        }

        /**
         * SETUP 1 -  for divider --------------------------------------------------
         */
        if (items.get(position).isDivider) {

            // Runs after the section branches and overrides the ayatName visibility they set, so
            // divider rows show only the line image.
            hold.lineDivider.setVisibility(View.VISIBLE);
            hold.ayatName.setVisibility(View.GONE);

        } else {
            hold.lineDivider.setVisibility(View.GONE);
            hold.ayatName.setVisibility(View.VISIBLE);
        }

        /**
         * REGISTER FOR EVENTS --------------------------------------------
         */

        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration happens on the first bind, so events posted before any row is bound do
            // not reach this adapter; the isRegistered check stops the repeat binds from
            // registering it twice.
            EventBus.getDefault().register(this);
        }
    }

    ///////////////////////////////////////////////////////////////////

    @Override
    public final int getItemCount() {
        // Reflects the list directly; rows added to items only appear after a notify call.
        return items.size();
    }

    ///////////////////////////////////////////////////////////////////

    public final class AyatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every holder carries the views of all row kinds, and onBindViewHolder toggles their
         * sections, which lets any holder show any row.
         */
        public TextView ayatName;
        public TextView ayatHindiTransliteration;
        public TextView ayatPersianTranslation;
        public TextView ayatHindiTranslation;
        public RelativeLayout parent;
        public TextView ayatEngTranslation;
        public TextView ayatEngTransliteration;
        public TextView ayatUrduHindiRoman;
        public TextView urduTranslation;
        public TextView ayatNum;

        /// ONLY FOR -- HEADING CARD <><><><><><><><><><><><><><><><><><><
        public RelativeLayout headParent;
        public TextView headTxt;
        public TextView bodyTxt;
        public TextView readMoreTxt;

        /// ONLY FOR -- CARD <><><><><><><><><><><><><><><><><><><
        public RelativeLayout infoParent;
        public TextView infoTxt;

        /// DIVIDER AND OUTER LAYOUT <><><><><><><><><><><><><><><><><><><
        public RelativeLayout grandParent;
        public ImageView lineDivider;

        public TextView borderTop;


        /**
         * All views are looked up once here, so onBindViewHolder does no findViewById calls; each
         * id must exist in ayats_list_item.
         */
        public AyatViewHolder(View itemView) {
            super(itemView);

            /// ONLY FOR -- CARD <><><><><><><><><><><><><><><><><><><
            infoParent = itemView.findViewById(R.id.infoParent);
            infoTxt = itemView.findViewById(R.id.infoTxt);

            /// ONLY FOR -- HEADING CARD <><><><><><><><><><><><><><><><><><><
            headParent = itemView.findViewById(R.id.headParent);
            bodyTxt = itemView.findViewById(R.id.bodyTxt);
            headTxt = itemView.findViewById(R.id.headTxt);
            readMoreTxt = itemView.findViewById(R.id.readMoreTxt);

            /// DIVIDER AND OUTER LAYOUT <><><><><><><><><><><><><><><><><><><
            grandParent = itemView.findViewById(R.id.grandParent);
            lineDivider = itemView.findViewById(R.id.lineDivider);

            /// FOR ALL CARDS BORDER TOP
            borderTop = itemView.findViewById(R.id.borderTop);

            /// FOR ALL AYAT LISTS <><><><><><><><><><><><><><><><><><><
            ayatName = itemView.findViewById(R.id.ayatName);
            ayatPersianTranslation = itemView.findViewById(R.id.ayatPersianTranslation);
            parent = itemView.findViewById(R.id.parent);
            ayatEngTranslation = itemView.findViewById(R.id.ayatEngTranslation);
            ayatEngTransliteration = itemView.findViewById(R.id.ayatEngTransliteration);
            ayatUrduHindiRoman = itemView.findViewById(R.id.ayatUrduHindiRoman);
            ayatNum = itemView.findViewById(R.id.ayatNum);
            urduTranslation = itemView.findViewById(R.id.urduTranslation);
            ayatHindiTransliteration = itemView.findViewById(R.id.ayatHindiTransliteration);
            ayatHindiTranslation = itemView.findViewById(R.id.ayatHindiTranslation);
        }

    }

    ///////////////////////////////////////////////////////////////////
}
