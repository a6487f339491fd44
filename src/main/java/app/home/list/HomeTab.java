/*
 * Builds the entries for a CustomTabEntity tab bar. createTabs() pairs each title from the
 * home_tab_title string array with the selected and unselected drawables at the same index. Each
 * icon array holds three entries, so the string array must hold at most three titles, or the loop
 * throws ArrayIndexOutOfBoundsException.
 */
package app.home.list;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class HomeTab implements CustomTabEntity {
    public String title;
    /**
     * Drawable resource ids, returned as they are through the CustomTabEntity getters.
     */
    public int selectedIcon,unselectedIcon;

    public HomeTab(String tab, int selectedIcon, int unselectedIcon){
        title = tab;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * The loop is bounded by the titles array, so the icons are looked up by each title's index.
     */
    public static ArrayList<CustomTabEntity> createTabs(){
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        String[] titles = App.getInstance().getResources().getStringArray(
                R.array.home_tab_title);
        int[] selectedIcons = selectedIcons();
        int[] unselectedIcons = unselectedIcons();
        int len = titles.length;
        for(int i = 0; i < len; i++){
            tabs.add(new HomeTab(titles[i], selectedIcons[i], unselectedIcons[i]));
        }
        return tabs;

    }

    /**
     * Index order must match the title order in the string array, and unselectedIcons() must
     * follow the same order.
     */
    public static int[] selectedIcons(){
        return new int[] {
                R.drawable.ic_icon_home_white,
                R.drawable.ic_icon_mananger_white,
                R.drawable.ic_icon_person_white
        };
    }

    public static int[] unselectedIcons(){
        return new int[] {
                R.drawable.ic_icon_home_gray,
                R.drawable.ic_icon_manager_gray,
                R.drawable.ic_icon_person_gray
        };
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
