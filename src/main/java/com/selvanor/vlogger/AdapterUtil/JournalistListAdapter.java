/*
 * Shows a horizontal strip of round-the-list entries, each a name and image taken from a
 * NewsObject, and reports taps through an abstract onItemClick. It follows the same two-type
 * scheme as the interview strip: NewsObject entries get a card, every other entry an empty view
 * that keeps indices aligned with the backing list.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;

import java.util.ArrayList;

public abstract class JournalistListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> items = new ArrayList<>();
    private int headerType = 1;
    /**
     * contentType applies only to NewsObject items; everything else, including KeyedLabel, is a
     * header.
     */
    private int contentType = 2;


    public JournalistListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof KeyedLabel) {
            return headerType;
        } else if (items.get(position) instanceof NewsObject) {
            return contentType;
        }
        // An item of an unexpected class falls back to the header type, so it gets an empty view
        // rather than being cast to NewsObject in onBindViewHolder.
        return headerType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        if(i == headerType)
        {
            // The empty header view is never bound with data; onBindViewHolder only casts it.
            viewHolder = new EmptyHolder(new View(parent.getContext()));
        }else if(i == contentType)
        {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.journalist_item_layout , parent , false);
            viewHolder = new JournalistItemHolder(v);
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if(viewHolder instanceof JournalistItemHolder)
        {
            final JournalistItemHolder itemHolder = (JournalistItemHolder) viewHolder;
            NewsObject newsObject = (NewsObject) this.items.get(position);
            // The entry's title is shown as the name; no other text field is set.
            itemHolder.nameText.setText(newsObject.getTitle());
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(context)
                    .load(newsObject.getImage());
            // The app icon appears while loading and replaces the image if loading fails.
            thumbnailRequest.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            thumbnailRequest.into(itemHolder.imageView);
            // The click reports the position stored at bind time, which is an index into this
            // strip's own list, not the home list.
            itemHolder.layout.setTag(position);
            itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) itemHolder.layout.getTag();
                    onItemClick(position);

                }
            });

        }else if(viewHolder instanceof EmptyHolder)
        {
            final EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
        }
    }

    /**
     * Supplied by the creator; in the home screen it is forwarded as onAnchorItemClick.
     */
    public abstract void onItemClick(int position);


    protected class EmptyHolder extends RecyclerView.ViewHolder {


        protected EmptyHolder(View itemView){
            super(itemView);

        }
    }

    protected class JournalistItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layout;
        private TextView nameText;
        private ImageView imageView;

        public JournalistItemHolder(View itemView) {
            super(itemView);
            layout  = itemView.findViewById(R.id.layout_journalist);
            imageView =itemView.findViewById(R.id.image_journalist);
            nameText = itemView.findViewById(R.id.txt_journalist);
        }
    }
}
