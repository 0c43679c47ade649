/*
 * Adapts one mixed list to a RecyclerView, picking among five row kinds by each element's class:
 * KeyedLabel message rows, Pair notice rows, Stub ad rows, and NewsObject rows. NewsObject rows
 * are drawn as news cards, or as favourite cards with a delete control when favouriteMode is set
 * at construction. getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step,
 * because binding casts each element back to the class that chose its holder. News and favourite
 * rows reduce their title and description to plain text with Jsoup, format the date through
 * AppUtils and load the image with Glide. Taps and deletes reach the subclass through
 * onItemClicked and onDeleteClicked, while the ad row fills itself from its holder's constructor
 * and is never touched by binding.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuLightTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.font.FontLoader;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class MixedContentAdapter extends RecyclerView.Adapter {
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * The codes need only be distinct within this adapter. The gaps between them have no effect on
     * RecyclerView.
     */
    private int viewTypeEmpty = 1,
            viewTypeNoInternet = 4,
            viewTypeFavourite = 6,
            viewTypeNews = 7,
            viewTypeAd = 8;

    private Context context;

    /**
     * Fixed for the adapter's lifetime. It decides whether every NewsObject becomes a news card or
     * a favourite card, so one adapter never shows both kinds.
     */
    private boolean favouriteMode = false;

    /**
     * A scratch value overwritten on each news or favourite bind. After binding it holds only the
     * last bound row's parsed date.
     */
    private DateInfo dateInfo;


    /**
     * The two-argument form leaves favouriteMode false, so NewsObject rows render as news cards.
     */
    public MixedContentAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    public MixedContentAdapter(Context context, ArrayList<Object> items, boolean favouriteMode) {
        this.context = context;
        this.items = items;
        this.favouriteMode= favouriteMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * NewsObject is tested twice, together with favouriteMode, to split it into two codes. An
     * element of none of the listed classes falls to the empty-row code.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof KeyedLabel)
            return viewTypeEmpty;
        else if(items.get(position) instanceof NewsObject && !favouriteMode)
            return viewTypeNews;
        else if(items.get(position) instanceof NewsObject && favouriteMode)
            return viewTypeFavourite;
        else if(items.get(position) instanceof Stub)
            return viewTypeAd;
        else if(items.get(position) instanceof Pair)
            return viewTypeNoInternet;
        else
            return viewTypeEmpty;
    }

    /**
     * holder stays null for an unknown viewType. getItemViewType only produces these five codes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypeEmpty){
            // empty holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout,parent,false);
            holder =  new MixedEmptyHolder(view);
        }else if(viewType == viewTypeNews){
            // news holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout,parent,false);
            holder =  new MixedNewsHolder(view);
        } else if(viewType == viewTypeFavourite){
            // favourites holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourites_item_layout,parent,false);
            holder =  new MixedFavouriteHolder(view);
        } else if(viewType == viewTypeNoInternet){
            // no internet layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            holder =  new MixedNoInternetHolder(view);
        } else if(viewType == viewTypeAd){
            // native ad layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_native_item_layout,parent,false);
            holder =  new MixedAdHolder(view);
        }
        return holder;
    }

    /**
     * There is no branch for MixedAdHolder, so binding an ad row changes nothing. Its content
     * comes only from what the holder's constructor set up.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        if(rawHolder instanceof  MixedEmptyHolder){
            MixedEmptyHolder holder = (MixedEmptyHolder)  rawHolder;
            KeyedLabel container = (KeyedLabel) items.get(position);
            holder.title.setText(container.getTitle());
            holder.tagline.setText(container.getTagline());
            holder.icon.setImageResource(container.getImageResource());
        }else if(rawHolder instanceof  MixedNoInternetHolder){
            MixedNoInternetHolder holder = (MixedNoInternetHolder)  rawHolder;
            Pair pair = (Pair) items.get(position);
            holder.title.setText(pair.getFirst());
            holder.description.setText(pair.getSecond());
            holder.checkHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes 0 rather than the row's position, so the subclass receives the same
                    // value whichever notice row is tapped.
                    onItemClicked(0);
                }
            });
        }else if(rawHolder instanceof  MixedNewsHolder){
            MixedNewsHolder holder = (MixedNewsHolder)  rawHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // Jsoup.parse(...).text() reduces HTML to its visible text, e.g. "<b>Hi</b> &amp; bye"
            // becomes "Hi & bye". The description gets the same treatment below.
            Document title = Jsoup.parse(newsObject.getTitle());
            holder.title.setText(title.text());
            Document description = Jsoup.parse(newsObject.getDescription());
            holder.tagline.setText(description.text());
            // AppUtils.parseDateTime turns the raw date into a DateInfo, and only its getDate()
            // text is shown on the card.
            dateInfo = AppUtils.parseDateTime(newsObject.getDate());
            holder.date.setText(dateInfo.getDate());
            // The listener reads the position from this tag, which every bind overwrites. A
            // recycled card therefore reports the row it was last bound to, not the row it was
            // first created for.
            holder.cardView.setTag(position);
            holder.cardView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    int position = (int) holder.cardView.getTag();
                    onItemClicked(position);
                }
            });
            RequestOptions options = new RequestOptions().
                    placeholder(AppConstants.ContentTypes.appIcon).
                    error(AppConstants.ContentTypes.appIcon);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newsObject.getImage());
            requestBuilder.apply(options);
            requestBuilder.into(holder.image);
        }else if(rawHolder instanceof  MixedFavouriteHolder){
            MixedFavouriteHolder holder = (MixedFavouriteHolder)  rawHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            Document title = Jsoup.parse(newsObject.getTitle());
            holder.title.setText(title.text());
            Document description = Jsoup.parse(newsObject.getDescription());
            holder.tagline.setText(description.text());
            // Same date handling as the news card, and it also overwrites the shared dateInfo
            // field.
            dateInfo = AppUtils.parseDateTime(newsObject.getDate());
            holder.date.setText(dateInfo.getDate());
            holder.cardContainer.setTag(position);
            holder.cardContainer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    int position = (int) holder.cardContainer.getTag();
                    onItemClicked(position);
                }
            });
            // The delete handler reads the same tag as the card's click handler, so both report
            // the position from this holder's latest bind.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) holder.cardContainer.getTag();
                    onDeleteClicked(position);
                }
            });

            // The app icon serves as the placeholder while the image loads and as the fallback if
            // the load fails.
            RequestOptions options = new RequestOptions().
                    placeholder(AppConstants.ContentTypes.appIcon).
                    error(AppConstants.ContentTypes.appIcon);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newsObject.getImage());
            requestBuilder.apply(options);
            requestBuilder.into(holder.image);
        }
    }

    /**
     * Each holder starts its own ad work in its constructor. The number of ad requests therefore
     * follows how many holders RecyclerView creates, not how often ad rows are bound, and a
     * recycled holder keeps whatever its container already shows.
     */
    protected class MixedAdHolder extends RecyclerView.ViewHolder{
        private final LinearLayout adContainer;
        private com.facebook.ads.k nativeAd;
        public MixedAdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.layout_ad);
            // The list is built fresh for every holder and passed to e_2.a before the ad object is
            // created, so that call runs on each holder creation.
            List<String> testDeviceIDs = new ArrayList<>();
            testDeviceIDs.add(AppConstants.AdIds.interstitialAdUnitId);
            testDeviceIDs.add("HASHED_ID_2");
            com.facebook.ads.e_2.a(testDeviceIDs);

            // Built from the adapter's context and the placement id in AppConstants. It is kept in
            // a field so the listener callback can hand it to inflateAd.
            nativeAd = new com.facebook.ads.k(context, AppConstants.AdIds.facebookAdPlacementId);
            // Only the one-argument a(...) callback fills the row, by calling inflateAd. The
            // two-argument a(...) logs the string from b() on its second argument, and the
            // remaining callbacks do nothing.
            com.facebook.ads.m listener = new com.facebook.ads.m() {
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd);
                }
                @Override
                public void d(com.facebook.ads.a_2 ad) {
                }
                @Override
                public void c(com.facebook.ads.a_2 ad) {
                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }
                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                    AppUtils.logMessage("Erro Ad", adError.b());
                }
            };

            // The listener is attached before l() is called on the same object, so it is already
            // in place when l() runs.
            nativeAd.a(listener);
            nativeAd.l();
        }

        /**
         * Inflate the loaded ad into the ad container.
         */
        private void inflateAd(com.facebook.ads.k nativeAd) {

            // Inflates the ad layout with attach set to false, fills it from the ad object and
            // registers its views with the ad. Only then does it add the finished view to
            // adContainer.
            nativeAd.n();

            // Inflate the ad layout.
            RelativeLayout adView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.related_native_ads_item_layout, adContainer, false);

            // The view built from b_2 is inserted at index 0, so it comes before any children the
            // layout already places in that container.
            LinearLayout adChoiceContainer = adView.findViewById(R.id.ad_choices_container);
            com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(context, nativeAd, true);
            adChoiceContainer.addView(adChoicesView, 0);
            // Create native UI using the ad metadata.
            AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // The typeface is set in code from FontLoader, overriding whatever the layout gives
            // the button.
            nativeAdCallToAction.setTypeface(FontLoader.loadRalewayRegular(context));
            // Set the Text.
            nativeAdTitle.setText(nativeAd.f());
            // The button becomes INVISIBLE rather than GONE when i() is false, so it keeps its
            // space and the row layout does not shift.
            nativeAdCallToAction.setVisibility(nativeAd.i() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.b());
            nativeAdSocialContext.setText(nativeAd.g());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the button go into this list. The media and icon views are passed
            // to the registering call as separate arguments.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the ad views together with the clickable title and button.
            nativeAd.a(
                    adView, // parent view,
                    nativeAdMedia, // media view
                    nativeAdIconView, // icon view
                    clickableViews); // all clickable views

            // Attach the ad layout to the ad container
            adContainer.addView(adView);
        }
    }

    /**
     * Holder for message rows. It looks its views up once, so each bind only sets text and the
     * icon resource.
     */
    protected class MixedEmptyHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView tagline;
        private ImageView icon;
        public MixedEmptyHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.layout_notes_state);
            icon = itemView.findViewById(R.id.image_empty);
            title = itemView.findViewById(R.id.txt_error_title);
            tagline = itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * Holder for notice rows. Its action view gets a new listener, reporting position 0, on every
     * bind.
     */
    protected class MixedNoInternetHolder extends RecyclerView.ViewHolder{
        private UbuntuMediumTextview title;
        private UbuntuRegularTextview description;
        private UbuntuMediumTextview checkHistory;
        public MixedNoInternetHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            description =  itemView.findViewById(R.id.txt_description);
            checkHistory =  itemView.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Holder for news cards. The click listener is attached to cardView, not to the whole item
     * view.
     */
    protected class MixedNewsHolder extends RecyclerView.ViewHolder{
        private CardView cardView;
        private RoundedImageView image;
        private TextView title;
        private UbuntuLightTextview tagline;
        private TextView date;
        public MixedNewsHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview_news);
            image = itemView.findViewById(R.id.image_news);
            title = itemView.findViewById(R.id.txt_news_title);
            date = itemView.findViewById(R.id.txt_date);
            tagline = itemView.findViewById(R.id.txt_news_tagline);
        }
    }
    /**
     * In favourites_item_layout the cardview_news id is a LinearLayout, while news_item_layout has
     * a CardView under the same id. The layout file, not the id, decides the view class.
     */
    protected class MixedFavouriteHolder extends RecyclerView.ViewHolder{
        private LinearLayout cardContainer;
        private LinearLayout deleteButton;
        private RoundedImageView image;
        private TextView title;
        private UbuntuLightTextview tagline;
        private TextView date;
        public MixedFavouriteHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.cardview_news);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            image = itemView.findViewById(R.id.image_news);
            title = itemView.findViewById(R.id.txt_news_title);
            date = itemView.findViewById(R.id.txt_date);
            tagline = itemView.findViewById(R.id.txt_news_tagline);
        }
    }

    /**
     * Receives the tapped news or favourite row's position, or 0 from any notice row's action.
     */
    public abstract void onItemClicked(int position);
    /**
     * Receives the position of the favourite whose delete control was tapped. The adapter removes
     * nothing itself, so the subclass has to change the list and notify the adapter.
     */
    public abstract void onDeleteClicked(int position);

}
