/*
 * Shows one news item's full description and comment count, read from the fragment arguments.
 * onViewCreated loads the NewsObject first and only then builds the views, because initViews reads
 * it to fill the text. Tapping the comments link opens ListOfComments with the item and its id.
 * Tapping the share icon passes a formatted title-and-description text to AppUtils.shareText.
 */
package com.selvanor.vlogger.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.ActivityUtil.ListOfComments;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.util.AppUtils;

public class ArticleDetail extends Fragment implements View.OnClickListener {

    // UI References
    private TextView textMenu;
    private ImageView shareImage;
    private UbuntuRegularTextview detailText;
    private UbuntuRegularTextview commentText;
    private UbuntuRegularTextview viewCommentText;

    // Data
    private NewsObject newsItem;

    // The parcelable is stored under the given key, the string value under the article id key
    private void startActivityWithExtras(Class paramClass, String key, Parcelable parcelable, String value) {
        Intent intent = new Intent(getActivity(), paramClass);
        intent.putExtra(key, parcelable);
        intent.putExtra(AppConstants.ExtraKeys.articleIdKey, value);
        startActivity(intent);
    }

    /**
     * Binds the header, share icon and body text. newsItem must already be set by loadArticle,
     * since every text here comes from it.
     */
    private void initViews(View view) {

        textMenu = (TextView) view.findViewById(R.id.txt_menu);
        textMenu.setText(AppUtils.getString(getActivity(), R.string.detail));

        shareImage = (ImageView) view.findViewById(R.id.image_share);
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setImageResource(R.drawable.share_icon);

        detailText = (UbuntuRegularTextview) view.findViewById(R.id.txt_detail);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_bottom);
        commentText = (UbuntuRegularTextview) view.findViewById(R.id.txt_comment);
        viewCommentText = (UbuntuRegularTextview) view.findViewById(R.id.txt_view_comment);

        detailText.setText(newsItem.getDescription());
        // The label is the count, a space, then the comment string resource; a count of 12 shows
        // "12 " followed by that string.
        commentText.setText(newsItem.getCommentCount() + " " + AppUtils.getString(getActivity(), R.string.comment));

        viewCommentText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    private void loadArticle() {
        // The caller must put a NewsObject under newsKey in the arguments bundle.
        newsItem = (NewsObject) getArguments().getParcelable(AppConstants.ExtraKeys.newsKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return inflater.inflate(R.layout.activity_article_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle paramBundle) {
        super.onViewCreated(view, paramBundle);
        loadArticle();
        initViews(view);
    }

    @Override
    public void onClick(View n) {
        if (n == viewCommentText) {
            // The item goes under postCommentsKey and its news id under the article id key that
            // startActivityWithExtras sets.
            startActivityWithExtras(ListOfComments.class, AppConstants.ExtraKeys.postCommentsKey, newsItem, newsItem.getNewsId());
        }
        if (n == shareImage) {
            // share_news is used as a format string; its first and second placeholders receive the
            // title and the description.
            AppUtils.shareText(getActivity(), String.format(AppUtils.getString(getActivity(), R.string.share_news), newsItem.getTitle(), newsItem.getDescription()));
        }
    }
}
