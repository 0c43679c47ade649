/*
 * Shows a horizontal strip of news items, each with a thumbnail, title and category names, and
 * reports taps through an abstract onItemClick. Only NewsObject entries get a visible card; any
 * other entry gets a bare empty view, so index positions still line up with the backing list.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;

import java.util.ArrayList;

public abstract class InterviewListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * View type codes; headerType also covers any item that is neither a KeyedLabel nor a
     * NewsObject.
     */
    private int headerType = 1;
    private int contentType = 2;


    public InterviewListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of a KeyedLabel followed by two NewsObjects yields types 1, 2, 2, so
        // only the last two positions render cards.
        if (items.get(position) instanceof KeyedLabel) {
            return headerType;
        } else if (items.get(position) instanceof NewsObject) {
            return contentType;
        }
        return headerType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        if (i == headerType) {
            // Header rows get a plain View with no content, so they take no visible space beyond
            // its default size.
            viewHolder = new EmptyHolder(new View(parent.getContext()));
        } else if (i == contentType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.interview_item_layout, parent, false);
            viewHolder = new InterviewItemHolder(v);
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof InterviewItemHolder) {
            final InterviewItemHolder interviewItemHolder = (InterviewItemHolder) viewHolder;
            // The cast holds because only NewsObject items map to contentType and so reach this
            // holder.
            NewsObject newsObject = (NewsObject) this.items.get(position);
            interviewItemHolder.titleText.setText(newsObject.getTitle());
            interviewItemHolder.tagText.setText(newsObject.getCategoryNames());
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(context)
                    .load(newsObject.getImage());
            // The app icon is the loading placeholder and also the fallback when the image fails.
            thumbnailRequest.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            thumbnailRequest.into(interviewItemHolder.imageView);
            // The tag keeps the position from this bind, and the listener passes it to onItemClick
            // when tapped.
            interviewItemHolder.layout.setTag(position);
            interviewItemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) interviewItemHolder.layout.getTag();
                    onItemClick(position);
                }
            });

        } else if (viewHolder instanceof EmptyHolder) {
            final EmptyHolder emptyHolder = (EmptyHolder) viewHolder;

        }
    }

    /**
     * Implemented by the creator of the adapter; the position is an index into the list given to
     * the constructor.
     */
    public abstract void onItemClick(int position);


    protected class EmptyHolder extends RecyclerView.ViewHolder {


        protected EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    protected class InterviewItemHolder extends RecyclerView.ViewHolder {

        private TextView tagText;
        private TextView titleText;
        private ImageView imageView;
        private LinearLayout layout;

        public InterviewItemHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_interview);
            imageView = itemView.findViewById(R.id.image_interview);
            titleText = itemView.findViewById(R.id.txt_interview);
            tagText = itemView.findViewById(R.id.txt_tag);


        }
    }
}
