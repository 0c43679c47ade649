/*
 * Robolectric tests of the Home feed inside BaseActivity, which read every visible text under the
 * home recycler view. Each test waits for the category name World to appear as the sign that the
 * server's answer has been drawn. The second test then calls Home.onSuccess directly, first with a
 * reduced copy of the last answer and then with the full one. It checks that the recent posts and
 * the categories' More button follow whichever answer came last.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.FragmentUtil.Home;
import com.selvanor.vlogger.model.NewsObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void homeShowsFeaturedCategoriesAndRecentPosts() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        View root = main.findViewById(R.id.recycler_view_home);
        // The assertions below need the feed drawn first; without this wait they could run against
        // an empty list.
        Host.waitFor(() -> Host.texts(root).contains("World"));
        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("Featured"));
        assertTrue(texts.contains("Harbour city opens new tidal barrier"));
        assertTrue(texts.contains("Culture"));
        assertTrue(texts.contains("Markets steady ahead of the summit"));
    }

    /** A later answer redraws the feed, and the reused category card shows More again for four categories. */
    @Test
    public void aNewAnswerRedrawsTheFeedAndItsMoreButtons() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        View root = main.findViewById(R.id.recycler_view_home);
        Host.waitFor(() -> Host.texts(root).contains("World"));
        Home home = (Home) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        NewsObject full = Home.lastNews;
        // Copies the last answer, then clears its related items and keeps only its first two
        // categories. With two categories the More button is expected to be gone.
        NewsObject fewer = new NewsObject(full).setRelatedItems(new ArrayList<>())
                .setCategories(new ArrayList<>(full.getCategories().subList(0, 2)));

        // No waitFor follows, so the redraw has to be complete by the time onSuccess returns.
        home.onSuccess(fewer);
        assertFalse(Host.texts(root).contains("Markets steady ahead of the summit"));
        assertEquals(View.GONE, root.findViewById(R.id.more_categories).getVisibility());

        home.onSuccess(full);
        assertTrue(Host.texts(root).contains("Markets steady ahead of the summit"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.more_categories).getVisibility());
    }
}
