/*
 * Shows a mixed RecyclerView list in which each element's runtime class picks its row. KeyedLabel
 * items get an empty-state row, MediaItem items get a comment row with name, description, parsed
 * date and avatar, and Pair items get a no-internet row whose retry control calls the abstract
 * onRetry. getItemViewType maps the item class to an int code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills that holder from the item at the same
 * position. The caller supplies the list, and the adapter keeps that reference instead of copying
 * it.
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
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.MediaItem;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Subclasses supply onRetry, which is the action taken when the no-internet row's retry control is
 * tapped.
 */
public abstract class CommentAdapter extends RecyclerView.Adapter {
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * The codes 1, 2 and 4 only need to be distinct; getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    private int viewTypeEmpty = 1;
    private int viewTypeComment = 2;
    private int viewTypeNoInternet = 4;
    private Context context;
    /**
     * This is overwritten on every comment bind, so it only holds the date of the most recently
     * bound comment row.
     */
    private DateInfo dateInfo;

    /**
     * The list is stored as passed, so later changes made by the caller appear only after the
     * adapter is notified of them.
     */
    public CommentAdapter(Context context, ArrayList<Object> mediaItems) {
        this.context = context;
        this.items = mediaItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a Pair at some position yields 4, which leads to the no-internet layout and
        // holder.
        if (items.get(position) instanceof KeyedLabel) {
            return viewTypeEmpty;
        } else if (items.get(position) instanceof MediaItem) {
            return viewTypeComment;
        } else if (items.get(position) instanceof Pair) {
            return viewTypeNoInternet;
        }
        // Unknown item types fall back to the empty-state layout
        return viewTypeEmpty;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a view type outside the three codes; getItemViewType never
        // returns such a type.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        if (viewType == viewTypeEmpty) {
            // attachToRoot is false so the RecyclerView attaches the row itself, while the
            // parent's layout params still apply to it.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_empty_item_layout,
                    parent, false);
            viewHolder = new EmptyHolder(view);
        } else if (viewType == viewTypeComment) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_layout,
                    parent, false);
            viewHolder = new CommentHolder(view);
        } else if (viewType == viewTypeNoInternet) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,
                    parent, false);
            viewHolder = new NoInternetHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, and the cast of items.get(position) relies on
        // getItemViewType having chosen that holder for the same item class.
        if (holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder) holder;
            MediaItem comment = (MediaItem) items.get(position);
            commentHolder.name.setText(comment.getName());
            commentHolder.description.setText(comment.getDescription());
            // The raw date string is parsed by AppUtils, and only its date part is displayed.
            dateInfo = AppUtils.parseDateTime(comment.getDate());
            commentHolder.date.setText(dateInfo.getDate());
            AppUtils.logMessage("Picture in Comment",comment.getPicture());

            // Glide loads the picture asynchronously into the avatar, showing the app icon while
            // loading and again if loading fails.
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(comment.getPicture());
            drawableTypeRequest.apply(new RequestOptions()
                    .placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            drawableTypeRequest.into(commentHolder.avatar);
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            KeyedLabel empty = (KeyedLabel) items.get(position);
            emptyHolder.title.setText(empty.getTitle());
            emptyHolder.tagline.setText(empty.getTagline());
            emptyHolder.image.setImageResource(empty.getImageResource());
        } else if (holder instanceof NoInternetHolder) {
            NoInternetHolder navigationHolder = (NoInternetHolder) holder;
            Pair pair = (Pair) items.get(position);
            navigationHolder.title.setText(pair.getFirst());
            navigationHolder.description.setText(pair.getSecond());
            // A fresh listener is set on every bind, so a recycled row never keeps an earlier one;
            // a tap calls onRetry without passing the Pair.
            navigationHolder.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }
    }

    // Called when the retry view of the no-internet item is tapped
    public abstract void onRetry();

    protected class CommentHolder extends RecyclerView.ViewHolder {
        private RoundedImageView avatar;
        private TextView date, name, description;

        public CommentHolder(View itemView) {
            super(itemView);
            // Each id must exist in comment_item_layout, or the field stays null and the first
            // setText in onBindViewHolder fails.
            avatar = (RoundedImageView) itemView.findViewById(R.id.image_profile);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            date = (TextView) itemView.findViewById(R.id.txt_date);
            description = (TextView) itemView.findViewById(R.id.txt_description);
        }
    }

    protected class NoInternetHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview title;
        private UbuntuRegularTextview description;
        private UbuntuMediumTextview retryButton;

        public NoInternetHolder(View itemView) {
            super(itemView);
            title = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            description = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            // The retry control is a text view looked up by txt_check_history, and
            // onBindViewHolder attaches its click listener.
            retryButton = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);
        }
    }

    protected class EmptyHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private UbuntuRegularTextview tagline;


        public EmptyHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.layout_notes_state);
            image = (ImageView) itemView.findViewById(R.id.image_empty);
            title = (TextView) itemView.findViewById(R.id.txt_error_title);
            // The tagline is cast to UbuntuRegularTextview, so the view under txt_error_tagline in
            // comment_empty_item_layout must be of that class.
            tagline = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_error_tagline);
        }
    }

}
