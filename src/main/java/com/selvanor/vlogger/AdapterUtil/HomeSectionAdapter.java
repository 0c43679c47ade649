/*
 * Renders the home screen as one vertical list of mixed sections: a feature pager, horizontal
 * strips of categories, related items, live TV entries and exclusive videos, single news rows, a
 * "more" row and a no-connection notice. getItemViewType maps each item to one of nine integer
 * view types, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the holder by its class. The horizontal strips get their own child adapters, whose clicks
 * are forwarded to the abstract callbacks a subclass must implement. All feature holders share the
 * adapter's fragments list, and the items field refers to the caller's list, so changes to it must
 * be followed by a notify call.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.RalewayLightTextview;
import com.selvanor.vlogger.TextviewUtil.RalewayRegularTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuLightTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.Placeholder;
import com.selvanor.vlogger.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Abstract so that the screen using it supplies every click callback declared at the bottom,
 * usually as an anonymous subclass.
 */
public abstract class HomeSectionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Replaced by the constructor with the caller's list itself, so getItemCount and binding
     * always read the caller's current contents.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * View type codes 1 to 9; getItemViewType returns one of these and onCreateViewHolder compares
     * against the same fields, so both methods must change together.
     */
    private int featureType = 1;
    private int categoryType = 2;
    private int articlesType = 3;
    private int liveTvType = 4;
    private int exclusiveType = 5;
    private int noInternetType = 6;
    private int placeholderType = 7;
    private int secondType = 8;
    private int moreType = 9;
    /**
     * Shared by every FeatureHolder this adapter creates; each bind of a feature item clears and
     * refills it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;


    public HomeSectionAdapter(Context context, ArrayList<Object> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A blank NewsObject stands in for other item classes so the getHomeElement comparisons
        // below can run without a cast failure.
        NewsObject newsObject = null;
        if (items.get(position) instanceof NewsObject) {
            newsObject = (NewsObject) items.get(position);
        } else {
            newsObject = new NewsObject();
        }
        // Pair is tested first, so a Pair item always becomes the no-connection row whatever else
        // follows.
        if (items.get(position) instanceof Pair) {
            return noInternetType;
        }
        if (items.get(position) instanceof Placeholder) {
            return moreType;
        } else if (newsObject.getHomeElement() == AppConstants.FeatureType.FEATURE) {
            return featureType;
        } else if (newsObject.getHomeElement() == AppConstants.FeatureType.CATEGORY) {
            return categoryType;
        } else if (newsObject.getHomeElement() == AppConstants.FeatureType.ARTICLES) {
            return articlesType;
        } else if (newsObject.getHomeElement() == AppConstants.FeatureType.LIVE_TV) {
            return liveTvType;
        } else if (newsObject.getHomeElement() == AppConstants.FeatureType.EXCLUSIVE_VIDEO) {
            return exclusiveType;
        } else if (AppConstants.notificationsEnabled) {
            return secondType;
        }
        return featureType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // A null holder returned here, or from the unmatched fall-through below, is skipped by the
        // null check at the top of onBindViewHolder.
        if (i == -1) {
            return null;
        } else if (i == featureType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_item_layout, parent, false);
            viewHolder = new FeatureHolder(v);
            return viewHolder;
        } else if (i == categoryType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, parent, false);
            viewHolder = new CategoryHolder(v);
            return viewHolder;
        } else if (i == articlesType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exclusive_video_item_layout, parent, false);
            viewHolder = new ExclusiveHolder(v);
            return viewHolder;
        } else if (i == liveTvType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.anchor_item_layout, parent, false);
            viewHolder = new AnchorHolder(v);
            return viewHolder;
        } else if (i == exclusiveType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exclusive_video_item_layout, parent, false);
            viewHolder = new InterviewHolder(v);
            return viewHolder;
        } else if (i == noInternetType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            viewHolder = new NoInternetHolder(v);
            return viewHolder;
        } else if (i == secondType) {
            AppUtils.logMessage("View", "Second " + i);
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_second_item_layout, parent, false);
            viewHolder = new NewsHolder(v);
            return viewHolder;
        } else if (i == moreType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item_layout, parent, false);
            viewHolder = new MoreHolder(v);
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Guards against the null holders onCreateViewHolder can return.
        if (viewHolder == null)
            return;
        if (viewHolder instanceof FeatureHolder) {
            FeatureHolder featureHolder = (FeatureHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // Example: a feature item with three sticky posts leaves exactly three fragments in
            // the shared list, whatever an earlier bind had put there.
            fragments.clear();
            for (int i = 0; i < newsObject.getStickyPosts().size(); i++) {
                fragments.add(AppUtils.newFeatureNewsFragment(newsObject.getStickyPosts().get(i)));
            }
            // The pager adapter was built with this same fragments list when the holder was
            // created, so it is told to refresh after the refill.
            featureHolder.adapter.notifyDataSetChanged();
        } else if (viewHolder instanceof CategoryHolder) {
            final CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // The child adapters take an ArrayList of Object, so the section's typed list is
            // copied into one.
            ArrayList<Object> itemList = new ArrayList<>();
            itemList.addAll(newsObject.getCategories());
            // A fresh adapter is made on every bind, so a recycled holder never keeps the previous
            // section's entries; the position it reports is the index within the categories list.
            categoryHolder.adapter = new NewsAdapter(context, itemList, true) {
                @Override
                public void onRetryClicked() {

                }

                @Override
                public void onItemClicked(int position) {
                    onCategoryClick(position);
                }
            };
            categoryHolder.recyclerView.setAdapter(categoryHolder.adapter);
            categoryHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCategoryMoreClick();
                }
            });
            // The "more" button is only shown for sections with at least four entries
            categoryHolder.moreLayout.setVisibility(View.VISIBLE);
            if (newsObject.getCategories().size() >= 4)
                return;
            categoryHolder.moreLayout.setVisibility(View.GONE);


        } else if (viewHolder instanceof ExclusiveHolder) {
            final ExclusiveHolder exclusiveHolder = (ExclusiveHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            exclusiveHolder.moreLayout.setTag(position);

            // These holders come from the shared exclusive layout, so the two headings are set
            // here to tell this section apart from the exclusive-video one.
            exclusiveHolder.exclusiveText.setText(AppUtils.getString(context, R.string.latest));
            exclusiveHolder.interviewText.setText(AppUtils.getString(context, R.string.headlines));
            ArrayList<Object> itemList = new ArrayList<>();
            itemList.addAll(newsObject.getRelatedItems());
            exclusiveHolder.adapter = new InterviewListAdapter(context, itemList) {
                @Override
                public void onItemClick(int position) {
                    // Sends the index within the related-items strip to the same onItemClick that
                    // single news rows use with their outer list index, so the receiver must know
                    // which list the index refers to.
                    HomeSectionAdapter.this.onItemClick(position);
                }
            };
            exclusiveHolder.recyclerView.setAdapter(exclusiveHolder.adapter);
            exclusiveHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) exclusiveHolder.moreLayout.getTag();
                    onExclusiveMoreClick();
                }
            });
            // Same rule as the category strip: with 3 related items the button ends up GONE, with
            // 4 or more it stays VISIBLE.
            exclusiveHolder.moreLayout.setVisibility(View.VISIBLE);
            if (newsObject.getRelatedItems().size() >= 4)
                return;
            exclusiveHolder.moreLayout.setVisibility(View.GONE);


        } else if (viewHolder instanceof AnchorHolder) {
            final AnchorHolder anchorHolder = (AnchorHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            anchorHolder.moreLayout.setTag(position);

            ArrayList<Object> itemList = new ArrayList<>();
            // Live TV entries are shown with the journalist list layout; clicks report their index
            // within this list.
            itemList.addAll(newsObject.getLiveTvs());
            anchorHolder.adapter = new JournalistListAdapter(context, itemList) {
                @Override
                public void onItemClick(int position) {
                    onAnchorItemClick(position);
                }
            };
            anchorHolder.recyclerView.setAdapter(anchorHolder.adapter);
            anchorHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) anchorHolder.moreLayout.getTag();
                    onAnchorMoreClick();
                }
            });
            anchorHolder.moreLayout.setVisibility(View.VISIBLE);
            if (newsObject.getLiveTvs().size() >= 4)
                return;
            anchorHolder.moreLayout.setVisibility(View.GONE);


        } else if (viewHolder instanceof InterviewHolder) {
            final InterviewHolder interviewHolder = (InterviewHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            interviewHolder.moreLayout.setTag(position);

            ArrayList<Object> itemList = new ArrayList<>();
            // Exclusive videos reuse the interview list adapter; clicks go to onInterviewItemClick
            // rather than onItemClick.
            itemList.addAll(newsObject.getExclusiveVideos());
            interviewHolder.adapter = new InterviewListAdapter(context, itemList) {
                @Override
                public void onItemClick(int position) {
                    onInterviewItemClick(position);
                }
            };
            interviewHolder.recyclerView.setAdapter(interviewHolder.adapter);
            interviewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) interviewHolder.moreLayout.getTag();
                    onInterviewMoreClick();
                }
            });
            interviewHolder.moreLayout.setVisibility(View.VISIBLE);
            if (newsObject.getExclusiveVideos().size() >= 4)
                return;
            interviewHolder.moreLayout.setVisibility(View.GONE);


        } else if (viewHolder instanceof EmptyHolder) {
            final EmptyHolder emptyHolder = (EmptyHolder) viewHolder;

        } else if (viewHolder instanceof NoInternetHolder) {
            final NoInternetHolder noInternetHolder = (NoInternetHolder) viewHolder;
            // A Pair item supplies the notice: its first value becomes the title and its second
            // the description.
            Pair pair = (Pair) items.get(position);
            noInternetHolder.titleText.setText(pair.getFirst());
            noInternetHolder.descriptionText.setText(pair.getSecond());
            noInternetHolder.checkHistoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoInternetClick();
                }
            });
        } else if (viewHolder instanceof NewsHolder) {
            final NewsHolder newsHolder = (NewsHolder) viewHolder;
            NewsObject newsObject = (NewsObject) items.get(position);
            newsHolder.titleText.setText(newsObject.getTitle());
            // The description may hold HTML, so Jsoup parses it and only the plain text is shown.
            Document articleItem = Jsoup.parse(newsObject.getDescription());
            newsHolder.descriptionText.setText(articleItem.text());
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(context)
                    .load(newsObject.getImage());
            // The app icon shows while the image loads and stays if loading fails.
            thumbnailRequest.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            thumbnailRequest.into(newsHolder.imageView);
            // The click listener reads the position back from this tag, so it reports the position
            // from the most recent bind.
            newsHolder.newsLayout.setTag(position);
            newsHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) newsHolder.newsLayout.getTag();
                    onItemClick(position);

                }
            });

        } else if (viewHolder instanceof MoreHolder) {
            // Bound for Placeholder items; it sets the same headings as the articles section and
            // its button opens the same "more" callback.
            final MoreHolder moreHolder = (MoreHolder) viewHolder;
            moreHolder.exclusiveText.setText(AppUtils.getString(context, R.string.latest));
            moreHolder.interviewText.setText(AppUtils.getString(context, R.string.headlines));
            moreHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExclusiveMoreClick();
                }
            });
        }
    }

    /**
     * Callbacks the subclass implements; the adapter calls them from click listeners set during
     * binding and does no navigation itself.
     */
    public abstract void onNoInternetClick();

    public abstract void onAnchorMoreClick();

    public abstract void onAnchorItemClick(int position);

    public abstract void onInterviewMoreClick();

    public abstract void onInterviewItemClick(int position);

    public abstract void onCategoryMoreClick();

    public abstract void onCategoryClick(int position);

    public abstract void onExclusiveMoreClick();

    /**
     * Receives either a position in this adapter's list, from a single news row, or an index
     * within a related-items strip.
     */
    public abstract void onItemClick(int position);


    protected class EmptyHolder extends RecyclerView.ViewHolder {


        protected EmptyHolder() {
            super(null);

        }
    }

    /**
     * Holds the no-connection row's title, description and the clickable text that triggers
     * onNoInternetClick.
     */
    protected class NoInternetHolder extends RecyclerView.ViewHolder {

        private UbuntuMediumTextview titleText;
        private UbuntuRegularTextview descriptionText;
        private UbuntuMediumTextview checkHistoryText;

        public NoInternetHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            descriptionText = itemView.findViewById(R.id.txt_description);
            checkHistoryText = itemView.findViewById(R.id.txt_check_history);

        }
    }

    /**
     * Holds the views of one news row: a rounded thumbnail, title, description and the clickable
     * container.
     */
    protected class NewsHolder extends RecyclerView.ViewHolder {

        private RalewayRegularTextview titleText;
        private RalewayLightTextview descriptionText;
        private RoundedImageView imageView;
        private LinearLayout newsLayout;


        public NewsHolder(View itemView) {
            super(itemView);
            newsLayout = itemView.findViewById(R.id.layout_news);
            imageView = itemView.findViewById(R.id.image_news);
            titleText = itemView.findViewById(R.id.txt_news_title);
            descriptionText = itemView.findViewById(R.id.txt_description);


        }


    }

    /**
     * Looks up the same view ids that ExclusiveHolder uses for its headings and button.
     */
    protected class MoreHolder extends RecyclerView.ViewHolder {
        private UbuntuLightTextview exclusiveText;
        private UbuntuRegularTextview interviewText;
        private LinearLayout moreLayout;


        public MoreHolder(View itemView) {
            super(itemView);
            exclusiveText = itemView.findViewById(R.id.txt_exclusive);
            interviewText = itemView.findViewById(R.id.txt_interview);
            moreLayout = itemView.findViewById(R.id.more_interview);


        }


    }

    protected class ExclusiveHolder extends RecyclerView.ViewHolder {


        /**
         * Each holder gets its own horizontal layout manager, built from the outer adapter's
         * context when the holder's fields are initialised.
         */
        private LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        private RecyclerView recyclerView;
        private InterviewListAdapter adapter;
        private TextView exclusiveText;
        private TextView interviewText;
        private LinearLayout moreLayout;

        public ExclusiveHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_interview);
            recyclerView.setLayoutManager(layoutManager);
            moreLayout = itemView.findViewById(R.id.more_interview);
            exclusiveText = itemView.findViewById(R.id.txt_exclusive);
            interviewText = itemView.findViewById(R.id.txt_interview);


        }
    }

    /**
     * Unlike ExclusiveHolder, this holder keeps no heading views, so binding leaves the layout's
     * heading texts unchanged.
     */
    protected class InterviewHolder extends RecyclerView.ViewHolder {


        private LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        private RecyclerView recyclerView;
        private InterviewListAdapter adapter;
        private LinearLayout moreLayout;

        public InterviewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_interview);
            recyclerView.setLayoutManager(layoutManager);
            moreLayout = itemView.findViewById(R.id.more_interview);


        }
    }

    protected class AnchorHolder extends RecyclerView.ViewHolder {


        private LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        private RecyclerView recyclerView;
        private JournalistListAdapter adapter;
        private LinearLayout moreLayout;

        public AnchorHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_anchors);
            recyclerView.setLayoutManager(layoutManager);
            moreLayout = itemView.findViewById(R.id.more_anchor);


        }
    }

    protected class CategoryHolder extends RecyclerView.ViewHolder {


        private LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        private RecyclerView recyclerView;
        private NewsAdapter adapter;
        private LinearLayout moreLayout;

        public CategoryHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_categories);
            recyclerView.setLayoutManager(layoutManager);
            moreLayout = itemView.findViewById(R.id.more_categories);


        }
    }

    /**
     * Builds its pager adapter once, from the adapter's fragmentManager and the shared fragments
     * list; later binds only refill that list and notify.
     */
    protected class FeatureHolder extends RecyclerView.ViewHolder {

        private ViewPager pager;
        private ArticlePagerAdapter adapter;
        ScrollingPagerIndicator indicator;

        public FeatureHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.view_pager_featured);
            indicator = itemView.findViewById(R.id.indicator);
            adapter = new ArticlePagerAdapter(fragmentManager, fragments);
            pager.setAdapter(adapter);
            indicator.a(pager);
        }
    }
}
