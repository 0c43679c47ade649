package com.selvanor.vlogger;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;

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
        Host.waitFor(() -> Host.texts(root).contains("World"));
        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("Featured"));
        assertTrue(texts.contains("Harbour city opens new tidal barrier"));
        assertTrue(texts.contains("Culture"));
        assertTrue(texts.contains("Markets steady ahead of the summit"));
    }
}
