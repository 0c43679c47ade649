/*
 * Drives the search screen through its views. Each test opens it from the main activity, types a
 * keyword and presses the keyboard's search action. The tests then read the texts shown in the
 * result list. Results arrive after the search is sent, so the tests poll for an expected title
 * before checking the rest. The empty-keyword test instead checks that no loading dialog appears
 * and that the starting hint stays in place.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.Search;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search, opened from the Home tab's search button: the keyword goes to the server when the user presses search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final TestRule settle = Host.settle();

    /**
     * The view with the image_share id is what opens the search screen, and follow returns the
     * screen that click led to.
     */
    private static Search open() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        Host.click(main.findViewById(R.id.image_share));
        return (Search) Host.follow(main);
    }

    /**
     * onEditorAction acts as if the keyboard's search key were pressed, and idle lets the queued
     * work run before the results are read.
     */
    private static Search search(Search search, String keyword) {
        EditText input = search.findViewById(R.id.edit_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle();
        return search;
    }

    private static List<String> results(Search search) {
        return Host.texts(search.findViewById(R.id.recycler_view_search));
    }

    @Test
    public void aKeywordListsTheMatchingPosts() {
        Search search = search(open(), "city");
        // The list fills in only after the server replies, so this waits for one known match
        // before the other checks read it.
        Host.waitFor(() -> results(search).contains("City marathon draws a record crowd"));
        List<String> texts = results(search);
        // For "city" the list shows both city titles but not the markets one, and the start hint
        // is gone.
        assertTrue(texts.contains("Harbour city opens new tidal barrier"));
        assertFalse(texts.contains("Markets steady ahead of the summit"));
        assertFalse(texts.contains("Start Searching"));
    }

    @Test
    public void aKeywordMatchingNothingShowsTheNoNewsState() {
        Search search = search(open(), "volcano");
        Host.waitFor(() -> results(search).contains("No News Found"));
    }

    @Test
    public void anEmptyKeywordSendsNothing() {
        Search search = open();
        // If a request were sent, a loading dialog would open and become the latest one, so an
        // unchanged reference means nothing was sent.
        Dialog before = ShadowDialog.getLatestDialog();
        search(search, "   ");
        assertSame("no request, so no loading dialog", before, ShadowDialog.getLatestDialog());
        // A keyword of only spaces counts as empty, so both lines of the starting hint are still
        // the whole list.
        assertEquals(List.of("Start Searching", "Type a keyword to search the news."), results(search));
    }
}
