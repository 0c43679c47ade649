/*
 * Adapts a mixed list to a RecyclerView with four row kinds chosen by each element's class:
 * KeyedLabel message rows, RequestConfig category tiles, NewsObject news cards and Pair notice
 * rows. When built with limitedToFive set, getItemCount caps the row count at five, so only the
 * first five elements are ever bound. getItemViewType picks the code, onCreateViewHolder inflates
 * its layout, and onBindViewHolder casts the element back to fill it, so the three must stay in
 * step. Taps on tiles and cards call onItemClicked with the row position, and the notice action
 * calls onRetryClicked.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuLightTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.RequestConfig;
import com.selvanor.vlogger.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class NewsAdapter extends RecyclerView.Adapter {
    /**
     * The constructors store the caller's list itself, not a copy, so later changes show only
     * after the caller notifies the adapter.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * These codes are matched in onCreateViewHolder and need only be distinct within this adapter.
     */
    private int viewTypeEmpty = 1, viewTypeCategory = 2,
            viewTypeNews = 3, viewTypeNoInternet = 4;

    private Context context;

    /**
     * When true, at most the first five elements are shown. The rest stay in the list but are
     * never bound.
     */
    private boolean limitedToFive = false;

    /**
     * A scratch value overwritten on each news bind, holding only the last bound row's parsed
     * date.
     */
    private DateInfo dateInfo;

    /**
     * This form leaves limitedToFive false, so every element is shown.
     */
    public NewsAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    public NewsAdapter(Context context, ArrayList<Object> items, boolean limitedToFive) {
        this.context = context;
        this.items = items;
        this.limitedToFive = limitedToFive;
    }

    /**
     * In limited mode the result works out to the smaller of the size and 5. A size of 3 gives 3,
     * a size of 8 gives 8 - (8 - 5) = 5, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if(limitedToFive)
            return items.size() > 0 && items.size() <= 5 ? items.size() :
                    items.size() > 5 ? items.size() - (items.size() - 5) : 0;
        else
            return items.size();
    }

    /**
     * RecyclerView asks only for positions below getItemCount, so in limited mode only indices 0
     * to 4 are examined. An element of no listed class falls to the empty-row code.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof KeyedLabel)
            return viewTypeEmpty;
        else if(items.get(position) instanceof RequestConfig)
            return viewTypeCategory;
        else if(items.get(position) instanceof NewsObject)
            return viewTypeNews;
        else if(items.get(position) instanceof Pair)
            return viewTypeNoInternet;
        else
            return viewTypeEmpty;
    }

    /**
     * holder stays null for an unknown viewType. getItemViewType only returns these four codes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypeEmpty){
            // empty holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout,parent,false);
            holder =  new NewsEmptyHolder(view);
        }else if(viewType == viewTypeCategory){
            // categories holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_item_layout,parent,false);
            holder =  new NewsCategoryHolder(view);
        }else if(viewType == viewTypeNews){
            // news holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout,parent,false);
            holder =  new NewsItemHolder(view);
        } else if(viewType == viewTypeNoInternet){
            // no internet layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            holder =  new NewsNoInternetHolder(view);
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class, relying on getItemViewType having chosen it from the
     * element at this same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        if(rawHolder instanceof  NewsCategoryHolder){
            NewsCategoryHolder holder = (NewsCategoryHolder) rawHolder;
            RequestConfig requestConfig = (RequestConfig) items.get(position);
            holder.title.setText(requestConfig.getName());
            // The app icon is used both as the placeholder while the thumbnail loads and as the
            // image shown if the load fails.
            RequestOptions options = new RequestOptions().
                    placeholder(AppConstants.ContentTypes.appIcon).
                    error(AppConstants.ContentTypes.appIcon);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(requestConfig.getThumbnail());
            requestBuilder.apply(options);
            requestBuilder.into(holder.image);

            // The listener reads the position from this tag, which every bind overwrites. A
            // recycled tile therefore reports the row it was last bound to.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) holder.container.getTag();
                    onItemClicked(position);
                }
            });
        }else if(rawHolder instanceof  NewsEmptyHolder){
            NewsEmptyHolder holder = (NewsEmptyHolder)  rawHolder;
            KeyedLabel container = (KeyedLabel) items.get(position);
            holder.title.setText(container.getTitle());
            holder.tagline.setText(container.getTagline());
            holder.icon.setImageResource(container.getImageResource());
        }else if(rawHolder instanceof  NewsNoInternetHolder){
            NewsNoInternetHolder holder = (NewsNoInternetHolder)  rawHolder;
            Pair pair = (Pair) items.get(position);
            holder.title.setText(pair.getFirst());
            holder.description.setText(pair.getSecond());
            holder.checkHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other taps, no position is passed. The subclass alone decides
                    // what the action does.
                    onRetryClicked();
                }
            });
        }else if(rawHolder instanceof  NewsItemHolder){
            NewsItemHolder holder = (NewsItemHolder)  rawHolder;
             NewsObject newsObject = (NewsObject) items.get(position);
                // The title is set as given, while the description below goes through Jsoup so
                // only its visible text shows, e.g. "<p>Rain &amp; wind</p>" becomes "Rain &
                // wind".
                holder.title.setText(newsObject.getTitle());
                Document description = Jsoup.parse(newsObject.getDescription());
                holder.tagline.setText(description.text());
                // AppUtils.parseDateTime turns the raw date into a DateInfo, and only its
                // getDate() text appears on the card.
                dateInfo = AppUtils.parseDateTime(newsObject.getDate());
                holder.date.setText(dateInfo.getDate());
                // Stored for the click handler, which reads it back so a recycled card reports the
                // row from its latest bind.
                holder.cardView.setTag(position);
                holder.cardView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        int position = (int) holder.cardView.getTag();
                        onItemClicked(position);
                    }
                });
                // The image load uses the same app-icon placeholder and fallback as the category
                // tiles.
                RequestOptions options = new RequestOptions().
                        placeholder(AppConstants.ContentTypes.appIcon).
                        error(AppConstants.ContentTypes.appIcon);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newsObject.getImage());
                requestBuilder.apply(options);
                requestBuilder.into(holder.image);
        }
    }

    /**
     * Holder for message rows. Its views are found once, so each bind only sets the two texts and
     * the icon.
     */
    protected class NewsEmptyHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView tagline;
        private ImageView icon;
        public NewsEmptyHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.layout_notes_state);
            icon = itemView.findViewById(R.id.image_empty);
            title = itemView.findViewById(R.id.txt_error_title);
            tagline = itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * Holder for category tiles. It uses the layout_categories, image_feature and txt_category ids
     * that CategoriesAdapter's card holder also looks up.
     */
    protected class NewsCategoryHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private RelativeLayout container;
        private TextView title;
        public NewsCategoryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_categories);
            image = itemView.findViewById(R.id.image_feature);
            title = itemView.findViewById(R.id.txt_category);
        }
    }

    /**
     * Holder for notice rows. Its action view gets a new retry listener on every bind.
     */
    protected class NewsNoInternetHolder extends RecyclerView.ViewHolder{
        private UbuntuMediumTextview title;
        private UbuntuRegularTextview description;
        private UbuntuMediumTextview checkHistory;
        public NewsNoInternetHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            description =  itemView.findViewById(R.id.txt_description);
            checkHistory =  itemView.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Holder for news cards. Clicks are taken on cardView, which carries the position tag.
     */
    protected class NewsItemHolder extends RecyclerView.ViewHolder{
        private CardView cardView;
        private RoundedImageView image;
        private TextView title;
        private UbuntuLightTextview tagline;
        private TextView date;
        public NewsItemHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview_news);
            image = itemView.findViewById(R.id.image_news);
            title = itemView.findViewById(R.id.txt_news_title);
            date = itemView.findViewById(R.id.txt_date);
            tagline = itemView.findViewById(R.id.txt_news_tagline);
        }
    }

    /**
     * Called with the position of a tapped category tile or news card. Both row kinds share this
     * one callback.
     */
    public abstract void onItemClicked(int position);
    public abstract void onRetryClicked();
}
