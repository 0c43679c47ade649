/*
 * Checks the main screen's tab bar, side drawer and exit dialog. Tests reach BaseActivity in one
 * of two ways: through Host.logIn followed to the started screen, or by starting it directly with
 * no login. assertTab checks the fragment in fragment_content, its txt_menu title, and that only
 * the chosen tab's text has colorPrimaryDark while the other three have un_selected. Content from
 * the server arrives later, so tests wait on shown texts before reading them. drawerItem clicks a
 * drawer row by position and then calls Host.idle before the caller checks the result.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.FragmentUtil.FavouriteFragment;
import com.selvanor.vlogger.FragmentUtil.Home;
import com.selvanor.vlogger.FragmentUtil.NewsFragment;
import com.selvanor.vlogger.FragmentUtil.Setting;
import com.selvanor.vlogger.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestRule settle = Host.settle();
    /**
     * The tab text ids in tab order; an index into this array is the chosen argument of assertTab,
     * from 0 for Home to 3 for Setting.
     */
    private static final int[] TAB_TEXTS = {R.id.txt_home, R.id.txt_news, R.id.txt_favourite, R.id.txt_setting};

    @Test
    public void theFourTabsShowTheirFragmentsAndColourTheChosenTab() {
        // The login comes first because the favourite tab needs one; following the Login screen
        // gives the BaseActivity it started.
        Login login = Host.logIn();
        BaseActivity main = (BaseActivity) Host.follow(login);
        assertTab(main, 0, Home.class, "Home");
        // Home's categories load after the screen starts, so the test waits for their heading.
        Host.waitFor(() -> Host.texts(content(main)).contains("Categories"));

        Host.click(tab(main, R.id.layout_news));
        assertTab(main, 1, NewsFragment.class, "News");
        assertTrue(Host.texts(content(main)).contains("Markets steady ahead of the summit"));
        Host.click(tab(main, R.id.layout_favourite));
        assertTab(main, 2, FavouriteFragment.class, "Favourite");
        // The favourites list fills only after the server answers, so the test waits for its empty
        // text.
        Host.waitFor(() -> Host.texts(content(main)).contains("No Favourites"));
        Host.click(tab(main, R.id.layout_setting));
        assertTab(main, 3, Setting.class, "Setting");
        Host.click(tab(main, R.id.layout_home));
        assertTab(main, 0, Home.class, "Home");
    }

    @Test
    public void favouritesWithoutALoginOpensTheOnboarding() {
        // There is no stored login here, so the favourite tab starts OnBoarding and Home stays the
        // chosen tab.
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        Host.click(tab(main, R.id.layout_favourite));
        assertEquals(OnBoarding.class, Host.follow(main).getClass());
        assertTab(main, 0, Home.class, "Home");
    }

    @Test
    public void theDrawersItemsOpenTheirScreens() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        // The drawer is used only after Home has loaded, which the static lastNews and the
        // Categories text both mark.
        Host.waitFor(() -> Home.lastNews != null && Host.texts(content(main)).contains("Categories"));
        View drawer = main.findViewById(R.id.list_drawer);
        // The drawer stays hidden until the menu image inside the content is tapped.
        assertFalse(drawer.isShown());
        Host.click(content(main).findViewById(R.id.image_menu));
        assertTrue(drawer.isShown());

        // The drawer positions used are 1 Home, 2 Videos, 3 Live Streaming, 4 OnBoarding, 5
        // Setting and 6 the exit dialog; choosing an item closes the drawer.
        drawerItem(main, 2);
        assertFalse(drawer.isShown());
        assertFragment(main, NewsFragment.class, "Videos");
        assertTrue(Host.texts(content(main)).contains("Interview: the satellite team"));
        drawerItem(main, 3);
        assertFragment(main, NewsFragment.class, "Live Streaming");
        assertTrue(Host.texts(content(main)).contains("Newsroom Live"));
        drawerItem(main, 5);
        // Position 5 also colours the Setting tab, which assertTab checks; Videos and Live
        // Streaming are checked only by their NewsFragment and title.
        assertTab(main, 3, Setting.class, "Setting");
        drawerItem(main, 1);
        assertTab(main, 0, Home.class, "Home");
        drawerItem(main, 4);
        assertEquals(OnBoarding.class, Host.follow(main).getClass());
        drawerItem(main, 6);
        // The exit prompt is found by its text anywhere in the latest dialog's window.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Do you want to exit the app?"));
    }

    @Test
    public void backShowsTheExitDialogWhoseDoneFinishesTheApp() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        // Back opens the exit dialog, and cancel closes it while the activity keeps running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.click(dialog.findViewById(R.id.layout_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Done on a second dialog finishes the activity, closes the dialog and starts no other
        // screen.
        Host.click(again.findViewById(R.id.layout_done));
        assertTrue(main.isFinishing());
        assertFalse(again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void drawerItem(BaseActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.list_drawer);
        // performItemClick takes the row view, the position and the row id, as a real tap on the
        // list would.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Host.idle();
    }

    /** A view of the tab bar (home items reuse the id layout_news). */
    private static View tab(BaseActivity main, int id) {
        // Searching from the parent of layout_setting, not from the whole activity, keeps
        // findViewById from returning a view with the same id inside the home content.
        return ((View) main.findViewById(R.id.layout_setting).getParent()).findViewById(id);
    }

    private static View content(BaseActivity main) {
        return main.findViewById(R.id.fragment_content);
    }

    private static void assertFragment(BaseActivity main, Class<? extends Fragment> type, String title) {
        // This is the fragment now in fragment_content; its title is looked up under
        // shown.getView(), so a txt_menu elsewhere is not read.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertEquals(type, shown.getClass());
        assertEquals(title, ((TextView) shown.getView().findViewById(R.id.txt_menu)).getText().toString());
    }

    private static void assertTab(BaseActivity main, int chosen, Class<? extends Fragment> type, String title) {
        assertFragment(main, type, title);
        for (int i = 0; i < TAB_TEXTS.length; i++) {
            // For chosen 1 (News), i equal to 1 expects colorPrimaryDark and i equal to 0, 2 and 3
            // expect un_selected; AppUtils.getColor turns the resource into the int the TextView
            // reports.
            int colour = AppUtils.getColor(main, i == chosen ? R.color.colorPrimaryDark : R.color.un_selected);
            assertEquals(colour, ((TextView) tab(main, TAB_TEXTS[i])).getCurrentTextColor());
        }
    }
}
