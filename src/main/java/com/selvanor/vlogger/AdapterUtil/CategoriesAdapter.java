/*
 * Feeds a RecyclerView from one mixed list, choosing a row layout by the runtime class of each
 * element. KeyedLabel elements become message rows with an icon, RequestConfig elements become
 * category cards with a thumbnail, and Pair elements become two-line notice rows. getItemViewType
 * maps each element to an int code, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder casts the element back to that class to fill the holder, so all three
 * methods must agree on the mapping. Taps on a card reach the subclass through onItemClicked with
 * that row's position.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.RequestConfig;

import java.util.ArrayList;

public abstract class CategoriesAdapter extends RecyclerView.Adapter{
    /**
     * The constructor stores the caller's list itself, not a copy. Later changes to that list show
     * up only after the caller notifies the adapter.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder. Only their
     * distinctness within this adapter matters.
     */
    private int viewTypeEmpty = 1, viewTypeNoInternet = 2,
            viewTypeCategory = 3;

    /**
     * Only Glide uses this context. Inflation uses the parent's context instead.
     */
    private Context context;

    public CategoriesAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The order of the instanceof checks sets the priority for each element. Any element that is
     * none of the three classes falls to the empty-row code.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof KeyedLabel)
            return viewTypeEmpty;
        else if(items.get(position) instanceof RequestConfig)
            return viewTypeCategory;
        else if(items.get(position) instanceof Pair)
            return viewTypeNoInternet;
        else
            return viewTypeEmpty;
    }

    /**
     * holder stays null for a viewType outside the three codes. getItemViewType only ever produces
     * those three.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypeEmpty){
            // empty holder layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout,parent,false);
            holder =  new CategoriesEmptyHolder(view);
        }else if(viewType == viewTypeCategory){
            // category card layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_card_layout,parent,false);
            holder = new  CategoriesCardHolder(view);
        } else if(viewType == viewTypeNoInternet){
            // no internet layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            holder =  new CategoriesNoInternetHolder(view);
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the element's, relying on getItemViewType
     * having chosen the holder from the element at this same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        if(rawHolder instanceof  CategoriesEmptyHolder){
            CategoriesEmptyHolder holder = (CategoriesEmptyHolder)  rawHolder;
            KeyedLabel pair = (KeyedLabel) items.get(position);
            holder.title.setText(pair.getTitle());
            holder.tagline.setText(pair.getTagline());
            holder.icon.setImageResource(pair.getImageResource());
        }else if(rawHolder instanceof  CategoriesNoInternetHolder){
            CategoriesNoInternetHolder holder = (CategoriesNoInternetHolder)  rawHolder;
            Pair pair = (Pair) items.get(position);
            holder.title.setText(pair.getFirst());
            holder.description.setText(pair.getSecond());
            holder.checkHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if(rawHolder instanceof  CategoriesCardHolder){
            CategoriesCardHolder holder = (CategoriesCardHolder) rawHolder;
            RequestConfig requestConfig = (RequestConfig) items.get(position);
            holder.title.setText(requestConfig.getName());
            // The click handler reads the position back from this tag, and every bind overwrites
            // it. A recycled holder therefore reports the row it was last bound to, e.g. a holder
            // first used for row 2 and rebound to row 7 reports 7.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) holder.container.getTag();
                    onItemClicked(position);
                }
            });
            // The app icon serves both as the placeholder while the thumbnail loads and as the
            // image shown if the load fails.
            RequestOptions options = new RequestOptions().
                    placeholder(AppConstants.ContentTypes.appIcon).
                    error(AppConstants.ContentTypes.appIcon);
            // into() at the end starts the load into the card image, and Glide replaces any
            // earlier request still pending on that view when the holder is recycled.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(requestConfig.getThumbnail());
            requestBuilder.apply(options);
            requestBuilder.into(holder.image);
        }
    }

    /**
     * Holder for message rows. It looks its views up once at creation, so each bind only sets text
     * and the icon resource.
     */
    protected class CategoriesEmptyHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private UbuntuRegularTextview tagline;
        private ImageView icon;
        public CategoriesEmptyHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.layout_notes_state);
            icon = itemView.findViewById(R.id.image_empty);
            title = itemView.findViewById(R.id.txt_error_title);
            tagline = itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * Holder for notice rows. Its action view gets a new listener on every bind.
     */
    protected class CategoriesNoInternetHolder extends RecyclerView.ViewHolder{
        private UbuntuMediumTextview title;
        private UbuntuRegularTextview description;
        private UbuntuMediumTextview checkHistory;
        public CategoriesNoInternetHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            description =  itemView.findViewById(R.id.txt_description);
            checkHistory =  itemView.findViewById(R.id.txt_check_history);
        }
    }

   /**
    * Holder for category cards. Binding fills only container, image and title.
    */
   protected class CategoriesCardHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private RelativeLayout container;
        private TextView date;
        private TextView title;
        private UbuntuLightTextview tagline;
        public CategoriesCardHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_categories);
            image = itemView.findViewById(R.id.image_feature);
            title = itemView.findViewById(R.id.txt_category);
            date = itemView.findViewById(R.id.txt_date);
            tagline = itemView.findViewById(R.id.txt_news_tagline);
        }
    }

    /**
     * Called with the adapter position of a tapped category card. The subclass decides what to do
     * with it.
     */
    public abstract void onItemClicked(int position);

}
