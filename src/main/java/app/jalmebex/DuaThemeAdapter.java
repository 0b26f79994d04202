/*
 * Binds the dua background themes to rows, reusing JalmeBexAdapter.ThemeHolder and the theme_item
 * layout. Each bind reads the saved theme id and premium access to label the row as active or
 * locked. A tap checks access again and then does one of two things: it posts MainNavigationEvent
 * carrying screen, or it saves the id, rebinds every row and posts DuaThemeChangedEvent.
 */
package app.jalmebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import events.DuaThemeChangedEvent;
import events.MainNavigationEvent;

import ixvinex.soft.islamic.surahqadr.MainActivity;
import ixvinex.soft.islamic.surahqadr.R;

import java.util.ArrayList;

import model.DuaTheme;

import org.greenrobot.eventbus.EventBus;

import util.AccessUtils;
import util.AppSettings;

/**
 * Background theme rows. A locked theme without access asks for the premium dialog on screen;
 * any other tap saves the theme and posts it.
 */
public class DuaThemeAdapter extends RecyclerView.Adapter<JalmeBexAdapter.ThemeHolder> {
    public final Context context;
    public ArrayList<DuaTheme> themes = new ArrayList<>();
    /**
     * Copied into each MainNavigationEvent; it stays null unless the owner sets it.
     */
    public String screen;

    public DuaThemeAdapter(MainActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public JalmeBexAdapter.ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JalmeBexAdapter.ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JalmeBexAdapter.ThemeHolder holder, int position) {
        DuaTheme theme = themes.get(position);
        boolean locked = theme.isLocked && !AccessUtils.hasPremiumAccess(context);
        holder.image.setImageResource(theme.image);
        // The label is the theme id, for example green ✓ when green is the saved id.
        holder.show(theme.id, theme.id.equals(AppSettings.getDuaThemeId(context)), locked);
        holder.itemView.setOnClickListener(v -> {
            // Access is checked again at tap time instead of reusing locked, so premium that began
            // or ran out since the bind is taken into account.
            if (theme.isLocked && !AccessUtils.hasPremiumAccess(context)) {
                MainNavigationEvent navigationEvent = new MainNavigationEvent();
                navigationEvent.screen = screen;
                EventBus.getDefault().post(navigationEvent);
            } else {
                AppSettings.setDuaThemeId(context, theme.id);
                // Rebinds every row so the check mark moves from the old theme to the new one.
                notifyDataSetChanged();
                EventBus.getDefault().post(new DuaThemeChangedEvent(theme));
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
