/*
 * Binds counter themes to rows and defines ThemeHolder, the row view that both theme adapters use.
 * A row shows the theme's image, or a circle in its primary colour when it has no image, plus a
 * label that ThemeHolder.show builds from the row number, the active position and premium access.
 * Taps go to CounterThemeClickListener, which gets this adapter and the row's position.
 */
package app.jalmebex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixvinex.soft.islamic.surahqadr.MainActivity;
import ixvinex.soft.islamic.surahqadr.R;

import java.util.ArrayList;

import model.CounterTheme;

import util.AccessUtils;
import util.AppSettings;

/**
 * Counter theme rows: each shows its image or colour, its name, and whether it is active or locked.
 */
public class JalmeBexAdapter extends RecyclerView.Adapter<JalmeBexAdapter.ThemeHolder> {
    public final Context context;
    /**
     * List order is the theme position, and the active check compares against these positions.
     */
    public ArrayList<CounterTheme> themes = new ArrayList<>();

    public JalmeBexAdapter(MainActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
        CounterTheme theme = themes.get(position);
        // An image theme never reaches parseColor, so its colour strings may be null.
        if (theme.backgroundImage != null) {
            holder.image.setImageResource(theme.backgroundImage);
        } else {
            // parseColor throws IllegalArgumentException on a null or malformed string, so every
            // colour theme needs a valid colour such as #3B873E.
            holder.image.setImageDrawable(MainActivity.createCircle(Color.parseColor(theme.primaryColor)));
        }
        // Names are 1-based, so position 0 shows as Theme 1.
        holder.show("Theme " + (position + 1), position == AppSettings.getActiveCounterThemePosition(context),
                theme.isLocked && !AccessUtils.hasPremiumAccess(context));
        holder.itemView.setOnClickListener(new CounterThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /** A theme row, shared by the counter and background theme sheets. */
    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public ThemeHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.themeImage);
            label = itemView.findViewById(R.id.themeLabel);
        }

        public void show(String name, boolean active, boolean locked) {
            // For example, show("Theme 4", false, true) gives Theme 4 (locked), and an active,
            // locked row gives the name followed by ✓ (locked).
            label.setText(name + (active ? " ✓" : "") + (locked ? " (locked)" : ""));
        }
    }
}
