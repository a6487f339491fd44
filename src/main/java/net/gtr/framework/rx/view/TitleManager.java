package net.gtr.framework.rx.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eltalix.vanke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the host activity's title bar (the action bar, with a back icon, the title and extra
 * views on the right) from a Builder.
 */
public class TitleManager {

    public enum TitleMode {
        DEF_PAGE
    }

    /**
     * An extra view shown at the right of the title bar.
     */
    public static class TitleView {
        public final int id;
        public final View view;

        public TitleView(int id, View view) {
            this.id = id;
            this.view = view;
        }
    }

    public static class Builder {
        public Activity activity;
        public Fragment fragment;
        public TitleMode titleMode = TitleMode.DEF_PAGE;
        public String title;
        public int titleColor;
        public int backgroundColor;
        public int leftIcon;
        public View.OnClickListener leftListener;
        public boolean backVisible;
        public boolean visible;
        public List<TitleView> views = new ArrayList<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setTitleMode(TitleMode titleMode) {
            this.titleMode = titleMode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** @param titleColor a colour resource */
        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** @param backgroundColor a colour resource */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** The left icon and what it does; without a listener it closes the activity. */
        public Builder setLeftIcon(int icon, View.OnClickListener listener) {
            this.leftIcon = icon;
            this.leftListener = listener;
            return this;
        }

        public Builder setBackVisible(boolean backVisible) {
            this.backVisible = backVisible;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder addView(TitleView view) {
            views.add(view);
            return this;
        }
    }

    /**
     * An activity's own setup: the bar shows only when the builder gives a title or asks for it.
     */
    public void init(Builder builder) {
        ActionBar bar = actionBar(builder);
        if (bar == null) return;
        if (builder.title == null && !builder.visible) {
            bar.hide();
            return;
        }
        show(bar, builder);
    }

    /**
     * A fragment's setup: changes the host's bar only when the builder gives a title or asks for
     * it, so a fragment without one leaves its activity's bar as it is.
     */
    public void apply(Builder builder) {
        ActionBar bar = actionBar(builder);
        if (bar == null || (builder.title == null && !builder.visible)) return;
        show(bar, builder);
    }

    public ActionBar actionBar(Builder builder) {
        Activity activity = builder.activity != null ? builder.activity
                : builder.fragment != null ? builder.fragment.getActivity() : null;
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    public void show(ActionBar bar, Builder builder) {
        final Activity activity = builder.activity != null ? builder.activity : builder.fragment.getActivity();
        View root = LayoutInflater.from(bar.getThemedContext()).inflate(R.layout.title_bar_layout, null);
        TextView titleTxt = root.findViewById(R.id.titleTxt);
        titleTxt.setText(builder.title);
        if (builder.titleColor != 0) {
            titleTxt.setTextColor(activity.getResources().getColor(builder.titleColor));
        }
        ImageView backImg = root.findViewById(R.id.titleBackImg);
        if (builder.leftIcon != 0 || builder.backVisible) {
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(builder.leftIcon != 0 ? builder.leftIcon : R.drawable.ic_icon_back);
            backImg.setOnClickListener(builder.leftListener != null ? builder.leftListener : v -> activity.finish());
        }
        LinearLayout rightLayout = root.findViewById(R.id.titleRightLayout);
        for (TitleView view : builder.views) {
            rightLayout.addView(view.view);
        }
        if (builder.backgroundColor != 0) {
            bar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(builder.backgroundColor)));
        } else if (builder.titleColor != 0) {
            // A page that colours its title and not its bar gets the accent bar, so its dark title and
            // the light back icon both stay readable.
            bar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorAccent)));
        }
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(root, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        bar.show();
    }
}
