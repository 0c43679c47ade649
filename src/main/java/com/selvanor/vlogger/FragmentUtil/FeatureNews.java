/*
 * Renders one featured article as a card showing a plain-text title, category names with a short
 * date, and the article image. onViewCreated reads the item from the arguments under
 * featureNewsKey before initViews fills the card. A tap on the card opens ReadNews with the same
 * item under newsKey.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.ItemStatus;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.util.AppUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FeatureNews extends Fragment implements View.OnClickListener {

    // UI References
    private TextView titleText;
    private TextView categoryText;
    private ImageView featureImage;
    private RelativeLayout featureLayout;

    // Data
    private NewsObject newsItem;

    private void startActivityWithParcel(Class paramClass, String key, Parcelable parcelable) {
        Intent intent = new Intent(getActivity(), paramClass);
        intent.putExtra(key, parcelable);
        startActivity(intent);
    }

    private void initViews(View view) {

        featureLayout = (RelativeLayout) view.findViewById(R.id.layout_featured);
        featureImage = (ImageView) view.findViewById(R.id.image_feature);
        TextView tagText = (TextView) view.findViewById(R.id.txt_tag);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        categoryText = (TextView) view.findViewById(R.id.txt_category);

        // Parsing the title with Jsoup and taking text() drops any HTML tags and decodes entities,
        // so the view shows plain text.
        Document impactDoc = Jsoup.parse(newsItem.getTitle());
        titleText.setText(impactDoc.text());
        // ItemStatus carries the parsed date and the short-date flag into formatDateTime; the
        // resulting date follows the category names after " - ".
        ItemStatus itemStatus = new ItemStatus();
        itemStatus.setShortDate(true);
        itemStatus.setDate(AppUtils.parseDate(newsItem.getDate()));
        categoryText.setText(newsItem.getCategoryNames() + " - " + AppUtils.formatDateTime(itemStatus).getDate());

        // Glide loads the image asynchronously and shows the app icon both while loading and if
        // loading fails.
        Glide.with(getActivity()).load(newsItem.getImage()).apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon).error(AppConstants.ContentTypes.appIcon))
                    .into(featureImage);

        featureLayout.setOnClickListener(this);
    }

    private void loadArticle() {
        // This key differs from newsKey, which onClick uses when passing the item on.
        newsItem = (NewsObject) getArguments().getParcelable(AppConstants.ExtraKeys.featureNewsKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return inflater.inflate(R.layout.activity_feature_news, null);
    }

    @Override
    public void onViewCreated(View view, Bundle paramBundle) {
        super.onViewCreated(view, paramBundle);
        loadArticle();
        initViews(view);
    }

    @Override
    public void onClick(View v) {
        // Only the card layout is given this listener in initViews.
        if (v == featureLayout) {
            startActivityWithParcel(ReadNews.class, AppConstants.ExtraKeys.newsKey, newsItem);
        }
    }
}
