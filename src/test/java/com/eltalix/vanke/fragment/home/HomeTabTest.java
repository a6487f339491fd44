/*
 * Drives the Home tab under Robolectric against TestBackend, with ShadowAMap standing in for the
 * map view. Each test logs in as a role through HomeScreens.homeOf and waits with
 * TestBackend.await until a cluster manager shows the expected marker ids. It then taps markers,
 * tabs and buttons and checks the sheets, pagers and intents that follow. Expected figures are
 * read back through standIn, so the assertions follow whatever TestBackend computes rather than
 * fixed numbers. The static helpers at the end find the sheet's current page, a dashboard card by
 * view type, or the store list's rows. facilityOfProject26 chains the marker tap and the detail
 * click that several tests need to reach a project's facility map.
 */
package com.eltalix.vanke.fragment.home;

import static com.eltalix.vanke.fragment.home.HomeScreens.fragment;
import static com.eltalix.vanke.fragment.home.HomeScreens.homeOf;
import static com.eltalix.vanke.fragment.home.HomeScreens.ids;
import static com.eltalix.vanke.fragment.home.HomeScreens.markerOf;
import static com.eltalix.vanke.fragment.home.HomeScreens.markers;
import static com.eltalix.vanke.fragment.home.HomeScreens.shown;
import static com.eltalix.vanke.fragment.home.HomeScreens.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.item.AlarmItem;
import app.map.label.MarkerLabel;
import app.prefs.SharedPrefHelper;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.ShadowAMap;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.MyProjectActivity;
import com.eltalix.vanke.activity.MyShopActivity;
import com.eltalix.vanke.activity.OtherProjectActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckListActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.fragment.function.ShopAllEquipmentContainerFragment;
import com.eltalix.vanke.fragment.function.ShopAllEquipmentListContainerFragment;
import com.eltalix.vanke.fragment.function.ShopMallContainerFragment;
import com.eltalix.vanke.fragment.function.ShopMallDetailFragment;
import com.eltalix.vanke.fragment.function.store.ShopBottomStoreListFragment;
import com.eltalix.vanke.service.PictureService;
import com.eltalix.vanke.widget.UnattendLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home tab's jobs, from a login through the app's own screens, against the backend stand-in. On
 * a phone-sized screen: the maps fit their camera moves inside paddings of up to 250 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeTabTest {

    /**
     * Runs before every test, so each one starts from a running backend, a fresh login session and
     * no map selection carried over from an earlier test.
     */
    @Before
    public void setUp() {
        // Started before any fragment is built, since every await below waits on answers from this
        // backend.
        TestBackend.start();
        Screens.freshSession();
        // The map pages keep their selection in static fields, which the app resets when they are
        // destroyed; an earlier test's pages are not.
        HomeFirstFragment.selectedIndex = -1;
        BaseMapStatusFragment.selectedIndex = -1;
    }

    /** The projects on the map, their pictures cached, a cluster zooms in, a marker opens its dashboard. */
    @Test
    public void aManagersHomeMarksEachProjectAndAMarkerOpensItsDashboard() {
        HomePageFragment home = homeOf("manager");
        HomeFirstFragment map = home.homeFirstFragment;
        // The cluster manager is created only after the projects load, so the null check has to
        // come first. Reading markers before shown() matches ids(100, 110) could see only part of
        // the set.
        TestBackend.await(() -> map.clusterManager != null && shown(map.clusterManager).equals(ids(100, 110)));
        List<String> positions = new ArrayList<>();
        for (Marker marker : markers(map.clusterManager).keySet()) {
            positions.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        // Sorting with a null comparator uses the Strings' natural order, so the comparison does
        // not depend on the iteration order of the map that markers() returns.
        positions.sort(null);
        assertEquals(List.of("31.578,120.3105", "31.9242,120.2968"), positions);
        // The home data is keyed by project id as a String. This manager has data for both
        // projects, 26 and 27.
        assertEquals(Set.of("26", "27"), App.getInstance().getHomeAllData().keySet());

        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Started services are queued in the order they were started, and this loop drains them
        // until PictureService's intent comes up. If the queue runs out first, service becomes
        // null and the test fails on getComponent.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!PictureService.class.getName().equals(service.getComponent().getClassName()));
        // Builds the service from that same intent, then delivers onStartCommand with flags 0 and
        // start id 1, so the service runs the job that the fragment asked for.
        Robolectric.buildService(PictureService.class, service).create().startCommand(0, 1);
        // The service writes its result to the all_project_pic preference off the test thread. The
        // wait ends as soon as that string is non-empty.
        TestBackend.await(() -> !SharedPrefHelper.getInstance().getString("all_project_pic", "").isEmpty());
        // The stored JSON decodes to MarkerLabels in their stored order. The first label's total
        // must be 100, and its text must name a non-empty file on disk.
        List<MarkerLabel> pictures = new Gson().fromJson(SharedPrefHelper.getInstance().getString("all_project_pic", ""),
                new TypeToken<List<MarkerLabel>>() { }.getType());
        assertEquals(2, pictures.size());
        assertEquals(100, pictures.get(0).getTotal());
        assertTrue(new File(pictures.get(0).getText()).length() > 0);

        // At zoom level 7 the two projects merge into one cluster, and that cluster's marker maps
        // to the list [100, 110].
        map.aMap.moveCamera(CameraUpdateFactory.zoomTo(7));
        TestBackend.await(() -> markers(map.clusterManager).containsValue(List.of(100, 110)));
        // Once the two projects are merged, the only key is the cluster marker. Tapping it must
        // split the cluster back into two markers by zooming in, which the zoom > 7 check
        // confirms.
        ShadowAMap.of(map.aMap).tapMarker(markers(map.clusterManager).keySet().iterator().next());
        TestBackend.await(() -> markers(map.clusterManager).size() == 2);
        assertTrue(map.aMap.getCameraPosition().zoom > 7);

        // Marker 110 belongs to project 27. Once the bottom sheet collapses, the sheet's current
        // page must show that project's name.
        ShadowAMap.of(map.aMap).tapMarker(markerOf(map.clusterManager, 110));
        TestBackend.await(() -> map.bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        ShopMallContainerFragment sheet = map.shopMallFragment;
        TestBackend.await(() -> "梁溪万科广场".equals(pageShown(sheet).projectDetail.getProjectName()));
        assertEquals("梁溪万科广场", ((TextView) pageShown(sheet).getView().findViewById(R.id.shopNameTxt)).getText().toString());

        // Screens.nextStarted returns the next started intent in order, so each check has to
        // follow its own click directly.
        map.alarmNextTxt.performClick();
        assertEquals(AlarmListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        map.listTxt.performClick();
        assertEquals(MyProjectActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** A manager without an own project: the projects still load, and the list and alarm buttons say so. */
    @Test
    public void withoutAnOwnProjectTheMapsButtonsAskToLogInAgain() {
        // The visitor login has no own project, but the project detail still loads into App.
        HomeFirstFragment map = homeOf("visitor").homeFirstFragment;
        TestBackend.await(() -> App.getInstance().getHomeAllProjectDetail() != null);
        HomeScreens.pause(300);
        map.listTxt.performClick();
        assertEquals("获取项目失败，请重新登录", ShadowToast.getTextOfLatestToast());
        map.alarmNextTxt.performClick();
        // Without an own project the alarm button starts nothing, so the queue of started
        // activities stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The cards of a project's dashboard show what the stand-in counts for it. */
    @Test
    public void theDashboardShowsTheCountsTheStandInComputes() {
        HomeFirstFragment map = homeOf("manager").homeFirstFragment;
        TestBackend.await(() -> map.clusterManager != null && shown(map.clusterManager).equals(ids(100, 110)));
        // Marker 100 opens project 26, and the wait holds until the visible page carries that id.
        ShadowAMap.of(map.aMap).tapMarker(markerOf(map.clusterManager, 100));
        TestBackend.await(() -> pageShown(map.shopMallFragment) != null && pageShown(map.shopMallFragment).projectDetail.getId() == 26);
        ShopMallDetailFragment page = pageShown(map.shopMallFragment);
        // The page has six dashboard items once everything has loaded. card() finds them by their
        // view types, 0 to 5.
        TestBackend.await(() -> page.items.size() == 6);

        // Each standIn call sends one request to the backend and returns the JSON it answers with.
        // The codePrefixs in the body pick which devices are counted.
        JsonObject fire = standIn("POST", "app-zwo/v1.0/area/countWaterLeak", "{\"projectId\":26,\"codePrefixs\":[\"ZWOXFB_01\"]}");
        JsonObject sewage = standIn("POST", "app-zwo/v1.0/area/countWaterLeak", "{\"projectId\":26,\"codePrefixs\":[\"ZWOPWB_01\"]}");
        JsonObject shops = standIn("POST", "app-zwo/v1.0/area/countDP", "{\"projectId\":26,\"codePrefixs\":[\"ZWODP_01\"]}");
        JsonObject people = standIn("GET", "app-zwo/v1.0/zwo/project/detail/peopleflow?projectId=26", null);
        // Cards 2, 3 and 4 render as error/normal. For example, an answer with error 1 and normal
        // 5 must show "1/5".
        assertEquals(count(fire, "error") + "/" + count(fire, "normal"), counts(card(page, 2)));
        assertEquals(count(sewage, "error") + "/" + count(sewage, "normal"), counts(card(page, 3)));
        assertEquals(count(shops, "error") + "/" + count(shops, "normal"), counts(card(page, 4)));
        // The shop card also holds an UnattendLayout, whose fire and normal labels carry the
        // fireOnNoPersons and normalOnNoPersons counts after their text prefixes.
        UnattendLayout unattended = card(page, 4).findViewById(R.id.unattendLayout);
        assertEquals("火警 " + count(shops, "fireOnNoPersons") + "/正常 " + count(shops, "normalOnNoPersons"),
                unattended.fireTxt.getText() + "/" + unattended.normalTxt.getText());
        RecyclerView bars = card(page, 0).findViewById(R.id.recyclerview);
        // The people-flow card draws one bar for each entry in peoleflowVos, and the first bar is
        // labelled 00:00.
        assertEquals(people.getAsJsonArray("peoleflowVos").size(), bars.getAdapter().getItemCount());
        assertEquals("00:00", ((TextView) bars.getChildAt(0).findViewById(R.id.tv_time_bar_graph)).getText().toString());

        card(page, 2).findViewById(R.id.card_view).performClick();
        Intent alarms = Screens.nextStarted();
        assertEquals(AlarmListActivity.class.getName(), alarms.getComponent().getClassName());
        // The project id travels in the int_key extra. The default of 0 comes back when the extra
        // is absent, so getting 26 proves it was set.
        assertEquals(26, alarms.getIntExtra("int_key", 0));
        card(page, 1).findViewById(R.id.lookMonitorTxt).performClick();
        Intent monitor = Screens.nextStarted();
        assertEquals(MonitorActivity.class.getName(), monitor.getComponent().getClassName());
        // The monitor screen receives the engine room's code in string_key, taken from the same
        // endpoint the test queries here.
        assertEquals(standIn("GET", "app-zwo/v1.0/area/monitor/engine-room?projectId=26", null).get("code").getAsString(),
                monitor.getStringExtra("string_key"));
        // Card 5 has two actions: the close-check layout starts its own activity, while the
        // monitor layout switches within HomePageFragment to the facility map.
        card(page, 5).findViewById(R.id.closeCheckLayout).performClick();
        Intent closeChecks = Screens.nextStarted();
        assertEquals(CloseShopCheckListActivity.class.getName(), closeChecks.getComponent().getClassName());
        assertEquals(26, closeChecks.getIntExtra("int_key", 0));
        card(page, 5).findViewById(R.id.monitorLayout).performClick();
        // The facility map is another child of HomePageFragment. It must become visible and show
        // only facilities 301 and 302.
        ShopAllFacilityFragment facility = ((HomePageFragment) map.getParentFragment()).shopAllFacilityFragment;
        TestBackend.await(() -> !facility.isHidden() && facility.clusterManager != null
                && shown(facility.clusterManager).equals(ids(301, 302)));
    }

    /** A shop owner's Home tab is the shop's facility map; its status tabs, floors and refresh button. */
    @Test
    public void anOwnersHomeIsTheShopsFacilityMapFilteredByItsTabsAndFloors() {
        // For a shop owner, the Home tab opens directly on the shop's facility map, with only
        // facilities 302 and 401.
        ShopAllFacilityFragment facility = homeOf("shop").shopAllFacilityFragment;
        TestBackend.await(() -> facility.clusterManager != null && shown(facility.clusterManager).equals(ids(302, 401)));
        assertEquals("星巴克", facility.centerTitleTxt.getText().toString());
        // The back button is hidden because this map is the owner's first page.
        assertEquals(View.GONE, facility.backImg.getVisibility());
        RecyclerView tabs = facility.feedRootRecyclerView;
        // The owner's map has three status tabs. Tab 1 narrows the markers to 401, and tab 2
        // matches no facility.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        TestBackend.await(() -> shown(facility.clusterManager).equals(ids(401)));
        tabs.getChildAt(2).performClick();
        // An empty filter result must clear both the region items and the markers, not leave the
        // previous tab's markers on the map.
        TestBackend.await(() -> facility.regionItems.isEmpty() && shown(facility.clusterManager).isEmpty());
        // The underlined tab's title is the bright one, though the shop tab's status code is 3.
        assertEquals(Color.WHITE, ((TextView) tabs.getChildAt(2).findViewById(R.id.titleNameTxt)).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        TestBackend.await(() -> shown(facility.clusterManager).equals(ids(302, 401)));

        // ShadowAMap reports entering an indoor building, with its id and floor names. The floor
        // switch view then shows one child per listed floor, five in all.
        ShadowAMap.of(facility.aMap).enterBuilding("B0FFG", "F1", "B1", "F1", "F2", "F3", "F4");
        TestBackend.await(() -> facility.indoor_switchview.getChildCount() == 5);
        assertEquals(View.VISIBLE, facility.indoor_switchview.getVisibility());
        // Picking the first floor button limits the markers to that floor's facility, 303.
        facility.indoor_switchview.getChildAt(0).performClick();
        TestBackend.await(() -> shown(facility.clusterManager).equals(ids(303)));

        // The list reference is kept so the wait can tell that refresh replaced it with a new list
        // object. Markers staying at 303 shows the floor choice survives the refresh.
        List<?> loaded = facility.dataDetailModelList;
        facility.refreshBtn.performClick();
        TestBackend.await(() -> facility.dataDetailModelList != loaded && shown(facility.clusterManager).equals(ids(303)));
    }

    /** From a project's dashboard to its facility map, a status tab, its alarm button, and back. */
    @Test
    public void aManagerOpensAProjectsFacilityMapAndReturnsToTheProjects() {
        HomePageFragment home = homeOf("manager");
        // The facility map opens with the project's name as its title and with every facility
        // shown, eleven ids.
        ShopAllFacilityFragment facility = facilityOfProject26(home);
        assertEquals("滨湖万象汇", facility.centerTitleTxt.getText().toString());
        TestBackend.await(() -> shown(facility.clusterManager).equals(ids(201, 202, 301, 302, 401, 402, 403, 501, 502, 503, 601)));
        // The fifth status tab narrows the map to 301 and 302. The alarm button then passes that
        // tab's code and project 26 to the alarm list.
        facility.feedRootRecyclerView.getChildAt(4).performClick();
        TestBackend.await(() -> shown(facility.clusterManager).equals(ids(301, 302)));
        facility.alarmNextTxt.performClick();
        Intent alarms = Screens.nextStarted();
        assertEquals(AlarmListActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals("ZWOQY_01", alarms.getStringExtra("string_key"));
        assertEquals(26, alarms.getIntExtra("int_key", 0));

        // Going back hides the facility map and shows the projects map again.
        facility.backImg.performClick();
        TestBackend.await(() -> facility.isHidden() && !home.homeFirstFragment.isHidden());
    }

    /** A marker opens the pager of the map's facilities, one page a facility, its kind by type. */
    @Test
    public void aFacilityMarkerOpensOnePageAFacilityOfItsKind() {
        ShopAllFacilityFragment facility = facilityOfProject26(homeOf("manager"));
        // At zoom 19 nothing clusters, so each of the 11 facilities has its own marker and 503 can
        // be tapped directly.
        facility.aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        TestBackend.await(() -> markers(facility.clusterManager).size() == 11);
        ShadowAMap.of(facility.aMap).tapMarker(markerOf(facility.clusterManager, 503));
        TestBackend.await(() -> facility.mapSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        ShopAllEquipmentContainerFragment pager = facility.equipmentFragment;
        // The pager holds one page per facility on the map, eleven here, not only the tapped one.
        TestBackend.await(() -> pager.viewPager.getAdapter() != null && pager.viewPager.getAdapter().getCount() == 11);
        List<String> kinds = new ArrayList<>();
        // Pairs each region item with the page at the same index. This shows the pager keeps
        // regionItems' order and picks the page class from the item's type.
        for (int i = 0; i < facility.regionItems.size(); i++) {
            kinds.add(facility.regionItems.get(i).getType() + " " + pager.pageFragments.get(i).getClass().getSimpleName());
        }
        assertEquals(List.of("SHOP ShopStoreItemFragment", "SHOP ShopStoreItemFragment", "MONITORAREA ShopMonitorAreaItemFragment",
                "CAMERA ShopCameraFragment", "CAMERA ShopCameraFragment", "CAMERA ShopCameraFragment",
                "FIREEQUIPMENT ShopFirePumpItemFragment", "SEWAGEEQUIPMENT ShopSewagePumpItemFragment",
                "MAINMACHINEPUMP ShopMainWaterPumpFragment", "DEVOPS ShopDevOpsItemFragment",
                "MONITORAREA ShopMonitorAreaItemFragment"), kinds);
        // The pager opens on the page of the tapped facility, 503.
        assertEquals(503, facility.regionItems.get(pager.viewPager.getCurrentItem()).getSubjectCatalogId());
    }

    /** The lists of a project's facility map: all its kinds, then the stores by floor and by a search on name or number. */
    @Test
    public void theListSearchNarrowsTheRowsByNameOrNumber() {
        ShopAllFacilityFragment facility = facilityOfProject26(homeOf("manager"));
        // With the first status tab selected, the list button opens the list of all kinds, one
        // pager page per kind, four here.
        facility.listTxt.performClick();
        TestBackend.await(() -> facility.getChildFragmentManager().findFragmentById(R.id.bottomListSheet) instanceof ShopAllEquipmentListContainerFragment);
        ShopAllEquipmentListContainerFragment all = (ShopAllEquipmentListContainerFragment) facility.getChildFragmentManager().findFragmentById(R.id.bottomListSheet);
        TestBackend.await(() -> all.viewPager.getAdapter() != null && all.viewPager.getAdapter().getCount() == 4);
        // Picking the fourth status tab changes what the list button opens, from the list of all
        // kinds to the store list.
        facility.feedRootRecyclerView.getChildAt(3).performClick();
        facility.listTxt.performClick();
        TestBackend.await(() -> facility.getChildFragmentManager().findFragmentById(R.id.bottomListSheet) instanceof ShopBottomStoreListFragment);
        ShopBottomStoreListFragment list = (ShopBottomStoreListFragment) facility.getChildFragmentManager().findFragmentById(R.id.bottomListSheet);
        // The store list shows five floor tags, and the second tag lists two stores.
        TestBackend.await(() -> list.tagRecyclerView.getChildCount() == 5);
        list.tagRecyclerView.getChildAt(1).performClick();
        TestBackend.await(() -> rows(list).equals(List.of("星巴克", "优衣库")));

        HomeScreens.pause(600); // the box's text as it opened has passed its debounce
        list.searchEdit.setText("星");
        // Any non-empty search hides the floor tags. Here one character matches a store by name,
        // and "F1-05" matches the other store by its number.
        TestBackend.await(() -> list.tagRecyclerView.getVisibility() == View.GONE && rows(list).equals(List.of("星巴克")));
        list.searchEdit.setText("F1-05");
        TestBackend.await(() -> rows(list).equals(List.of("优衣库")));
        list.searchEdit.setText("");
        // Clearing the box brings the floor tags back, along with the chosen floor's two rows.
        TestBackend.await(() -> list.tagRecyclerView.getVisibility() == View.VISIBLE && rows(list).equals(List.of("星巴克", "优衣库")));
    }

    /** My projects, one card per own project with its counts and today's alarms; the card returns to the map. */
    @Test
    public void myProjectsShowsEachOwnProjectAndItsCardSelectsItOnTheMap() {
        HomeFirstFragment map = homeOf("manager").homeFirstFragment;
        TestBackend.await(() -> map.clusterManager != null && shown(map.clusterManager).equals(ids(100, 110)));
        // Project 27 is selected first, so the later return to index 0 has to switch the map's
        // selection.
        ShadowAMap.of(map.aMap).tapMarker(markerOf(map.clusterManager, 110));
        TestBackend.await(() -> pageShown(map.shopMallFragment) != null && pageShown(map.shopMallFragment).projectDetail.getId() == 27);
        map.listTxt.performClick();
        // Screens.open builds the activity from the started intent. Its pager has one page per own
        // project, two for this manager.
        MyProjectActivity projects = Screens.open(Screens.nextStarted());
        assertEquals(2, projects.viewPager.getAdapter().getCount());
        JsonObject project = standIn("GET", "app-zwo/v1.0/zwo/projectDetail?projectId=26", null);
        // The numbers arrive after the activity opens. The wait ends once the equipment count is
        // filled in.
        TestBackend.await(() -> !projects.allEquipmentNumTxt.getText().toString().isEmpty());
        assertEquals(project.get("deviceCount").getAsString() + " " + project.get("staffCount").getAsString() + " "
                + project.get("storeCount").getAsString(), projects.allEquipmentNumTxt.getText() + " "
                + projects.allMemberNumTxt.getText() + " " + projects.allLesseeNumTxt.getText());
        // Asks for today's alarms from midnight on; %20 is the encoded space between the date and
        // 00:00:00.
        JsonObject today = standIn("GET", "app-zwo/v1.0/zwo/page-query-alarm?projectId=26&pageNumber=1&pageSize=20&alarmQueryStartTime="
                + java.time.LocalDate.now() + "%2000:00:00", null);
        List<String> alarms = new ArrayList<>();
        for (com.google.gson.JsonElement alarm : today.getAsJsonArray("result")) {
            alarms.add(alarm.getAsJsonObject().get("alarmName").getAsString());
        }
        List<String> rows = new ArrayList<>();
        for (Object item : projects.adapter.getData()) {
            if (item instanceof AlarmItem) {
                rows.add(((AlarmItem) item).getAlarm().getAlarmName());
            }
        }
        // The activity lists at most ten of today's alarms, in the order the answer gives them.
        // Math.min keeps subList in range when there are fewer.
        assertEquals(alarms.subList(0, Math.min(10, alarms.size())), rows);

        MyProjectFragment first = (MyProjectFragment) fragment(projects, MyProjectFragment.class);
        // Tapping the first project's background closes the activity and selects index 0 on the
        // map, which is project 26.
        first.bgImg.performClick();
        assertTrue(projects.isFinishing());
        TestBackend.await(() -> map.bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(0, HomeFirstFragment.selectedIndex);
        // The second selection keeps both the map's and the sheet's project lists, and one page per project.
        TestBackend.await(() -> pageShown(map.shopMallFragment).projectDetail.getId() == 26);
        assertEquals(2, map.resultBeanList.size());
        assertEquals(2, map.shopMallFragment.projectList.size());
        assertEquals(2, map.shopMallFragment.viewPager.getAdapter().getCount());
    }

    /** For a user with one own project of two: the other project's page shows no permission and lists among the others. */
    @Test
    public void aUserOfOneProjectSeesTheOtherWithoutPermission() {
        // The ops login sees both projects on the map but has home data only for project 26.
        HomeFirstFragment map = homeOf("ops").homeFirstFragment;
        TestBackend.await(() -> map.clusterManager != null && shown(map.clusterManager).equals(ids(100, 110)));
        assertEquals(Set.of("26"), App.getInstance().getHomeAllData().keySet());
        ShadowAMap.of(map.aMap).tapMarker(markerOf(map.clusterManager, 110));
        TestBackend.await(() -> pageShown(map.shopMallFragment) != null && pageShown(map.shopMallFragment).projectDetail.getId() == 27);
        ShopMallDetailFragment other = pageShown(map.shopMallFragment);
        // For a project without data, the page shows the permission layout in place of the
        // dashboard cards.
        assertEquals(View.VISIBLE, other.authLayout.getVisibility());
        assertEquals(View.GONE, other.shopMallRecyclerView.getVisibility());

        map.listTxt.performClick();
        MyProjectActivity projects = Screens.open(Screens.nextStarted());
        // My projects lists only the own project, one page.
        assertEquals(1, projects.viewPager.getAdapter().getCount());
        ((android.view.ViewGroup) projects.findViewById(R.id.titleRightLayout)).getChildAt(0).performClick();
        // The first child of the title's right layout opens the other projects, which hold only
        // project 27.
        OtherProjectActivity others = Screens.open(Screens.nextStarted());
        assertEquals(1, others.adapter.getData().size());
        assertEquals("梁溪万科广场", others.adapter.getData().get(0).getProjectName());
    }

    /** The owner's shop page from the Me tab, and its watch, close-shop and call buttons. */
    @Test
    public void anOwnersShopPageShowsTheShopAndOpensItsScreens() {
        HomePageFragment home = homeOf("shop");
        TestBackend.await(() -> App.getInstance().getHomeAllProjectDetail() != null);
        // The shop layout sits on the activity's Me page, outside the Home fragment, so it is
        // found through the activity.
        home.getActivity().findViewById(R.id.myShopLayout).performClick();
        MyShopActivity shop = Screens.open(Screens.nextStarted());
        MyShopFragment page = (MyShopFragment) fragment(shop, MyShopFragment.class);
        // The shop's detail answer is id 201. Its accessDay is the number of days shown in the
        // monitored label.
        JsonObject detail = standIn("GET", "app-zwo/v1.0/zwo/detail/201", null);
        // Both the shop detail and its catalogs load asynchronously, and the labels are read only
        // after both are set.
        TestBackend.await(() -> page.shopDetail != null && page.catalogs != null);
        assertEquals("星巴克", page.nameTxt.getText().toString());
        assertEquals("已监测 " + detail.get("accessDay").getAsInt() + " 天", page.alarmNumTxt.getText().toString());

        page.lookWatchLayout.performClick();
        Intent monitor = Screens.nextStarted();
        assertEquals(MonitorActivity.class.getName(), monitor.getComponent().getClassName());
        // The watch button passes the shop's camera code, CAM401, in string_key.
        assertEquals("CAM401", monitor.getStringExtra("string_key"));
        page.closeShopTxt.performClick();
        assertEquals(CloseShopApplyActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        page.callLayout.performClick();
        // The call button opens a dialog fragment whose message is the shop's phone number.
        TextView number = Screens.shownDialogFragment(shop).getDialog().findViewById(R.id.msgTxt);
        assertEquals("13800000003", number.getText().toString());
    }

    /**
     * Reaches project 26's facility map. It waits for both project markers, taps marker 100, and
     * waits until the sheet shows project 26. It then clicks that page's detail layout, which
     * hides the home map and shows the facility fragment. It returns once the cluster manager
     * exists, before the markers are necessarily shown, so callers wait for their own ids.
     */
    static ShopAllFacilityFragment facilityOfProject26(HomePageFragment home) {
        HomeFirstFragment map = home.homeFirstFragment;
        TestBackend.await(() -> map.clusterManager != null && shown(map.clusterManager).equals(ids(100, 110)));
        ShadowAMap.of(map.aMap).tapMarker(markerOf(map.clusterManager, 100));
        TestBackend.await(() -> pageShown(map.shopMallFragment) != null && pageShown(map.shopMallFragment).projectDetail.getId() == 26);
        pageShown(map.shopMallFragment).getView().findViewById(R.id.shopMallDetailLayout).performClick();
        ShopAllFacilityFragment facility = home.shopAllFacilityFragment;
        TestBackend.await(() -> !facility.isHidden() && map.isHidden() && facility.clusterManager != null);
        return facility;
    }

    /**
     * Collects store names from every child fragment of the list that has a view, in fragment
     * order and then row order. Only rows the RecyclerView has laid out are counted.
     */
    static List<String> rows(ShopBottomStoreListFragment list) {
        List<String> names = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : list.getChildFragmentManager().getFragments()) {
            RecyclerView rows = f.getView() == null ? null : f.getView().findViewById(R.id.feetRecyclerView);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.carNameTxt)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Finds the detail page whose projectDetail is the very object at the pager's current
     * position, compared by identity. It returns null while that page has no view yet.
     */
    static ShopMallDetailFragment pageShown(ShopMallContainerFragment sheet) {
        for (androidx.fragment.app.Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof ShopMallDetailFragment && f.getView() != null
                    && ((ShopMallDetailFragment) f).projectDetail == sheet.projectList.get(sheet.viewPager.getCurrentItem())) {
                return (ShopMallDetailFragment) f;
            }
        }
        return null;
    }

    /** The dashboard card of the given kind, scrolled into view. */
    static View card(ShopMallDetailFragment page, int kind) {
        RecyclerView cards = page.shopMallRecyclerView;
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cards.getAdapter().getItemViewType(i) == kind) {
                // The await on a condition that is already true gives the scroll a pass before the
                // holder is looked up at that position.
                cards.scrollToPosition(i);
                TestBackend.await(() -> true);
                return cards.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // No item in the adapter has this view type.
        throw new AssertionError("no card of kind " + kind);
    }

    /**
     * Reads a card's fire and normal numbers as "fire/normal", the same shape the tests build from
     * count(error) and count(normal).
     */
    static String counts(View card) {
        return ((TextView) card.findViewById(R.id.fireNumberText)).getText() + "/"
                + ((TextView) card.findViewById(R.id.normalNumberText)).getText();
    }

    /**
     * Fails if the answer has no field by that name, because get then returns null.
     */
    static int count(JsonObject counts, String name) {
        return counts.get(name).getAsInt();
    }
}
