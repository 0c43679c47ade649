/*
 * Feeds a RecyclerView for an article screen from one mixed list of objects, choosing a row layout
 * from each object's class and, for NewsObject items, from getHomeElement. getItemViewType maps
 * each item to one of eight TYPE_ codes, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the row by testing the holder's class. Online, the article
 * body row rewrites the item's HTML so that each iframe becomes a tappable thumbnail whose click
 * calls the JavaScript bridge registered as "Android". Offline, it loads a saved .mht file
 * instead. User actions go to the abstract methods a subclass implements, and the last article
 * WebView bound online is kept for getWebView.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.font.FontLoader;
import com.selvanor.vlogger.interfaces.LifecycleCallback;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.ItemStatus;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.PlaceholderModel;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import net.bohush.geometricprogressview.GeometricProgressView;

public abstract class ArticleAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructors store the caller's list itself rather than a copy, so the adapter sees
     * whatever the caller puts there. getItemCount and every binding index into this list.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LifecycleCallback listener;
    /**
     * Only the five-argument constructor sets offline and htmlFileName. When offline is true, the
     * article body loads <filesDir>/<htmlFileName>.mht instead of the item's HTML.
     */
    private boolean offline = false;
    private String htmlFileName;
    /**
     * Set each time an article body row is bound online, and read through getWebView.
     */
    private WebView webView;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. They only
     * need to differ from one another.
     */
    private int TYPE_EMPTY = 1;
    private int TYPE_IMAGE_ARTICLE = 2;
    private int TYPE_ARTICLE_DETAIL = 3;
    private int TYPE_RELATED = 4;
    private int TYPE_NO_INTERNET = 5;
    private int TYPE_PROGRESS = 6;
    private int TYPE_COMMENT = 7;
    private int TYPE_NATIVE_AD = 8;

    /**
     * Online mode: offline stays false and htmlFileName stays null.
     */
    public ArticleAdapter(Context context, ArrayList<Object> items, LifecycleCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    public ArticleAdapter(Context context, ArrayList<Object> items, LifecycleCallback listener, boolean offline, String htmlFileName) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.offline = offline;
        this.htmlFileName = htmlFileName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called from the comment row with ADD_COMMENT or VIEW_COMMENT.
     */
    public abstract void onItemAction(AppConstants.FeatureType featureType);

    /**
     * Called when the report text in the image header row is tapped.
     */
    public abstract void onReportClick();

    /**
     * Receives the body row's WebView just before online HTML is loaded into it, so a subclass can
     * set the view up first. It is not called in offline mode.
     */
    public abstract void bindWebView(WebView v);

    /**
     * Called with the network of whichever of the five share icons was tapped.
     */
    public abstract void onShare(AppConstants.ShareNetwork network);

    @Override
    public int getItemViewType(int position) {
        // The class checks come first, so KeyedLabel, Pair, PlaceholderModel and Stub items never
        // reach getHomeElement, and any other item is read as a NewsObject. For example, a
        // NewsObject whose home element is COMMENT gives TYPE_COMMENT, while one whose home
        // element is none of the three listed features gives TYPE_RELATED.
        NewsObject activeElement = null;
        if (items.get(position) instanceof NewsObject) {
            activeElement = (NewsObject) items.get(position);
        }
        if (items.get(position) instanceof KeyedLabel) {
            return TYPE_EMPTY;
        } else if (items.get(position) instanceof Pair) {
            return TYPE_NO_INTERNET;
        } else if (items.get(position) instanceof PlaceholderModel) {
            return TYPE_PROGRESS;
        } else if (items.get(position) instanceof Stub) {
            return TYPE_NATIVE_AD;
        } else if (activeElement.getHomeElement() == AppConstants.FeatureType.ARTICLE_IMAGE) {
            return TYPE_IMAGE_ARTICLE;
        } else if (activeElement.getHomeElement() == AppConstants.FeatureType.ARTICLE_DETAIL) {
            return TYPE_ARTICLE_DETAIL;
        } else if (activeElement.getHomeElement() == AppConstants.FeatureType.COMMENT) {
            return TYPE_COMMENT;
        } else if (items.get(position) instanceof NewsObject) {
            return TYPE_RELATED;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a code not listed below, but all eight codes from getItemViewType
        // are listed.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false);
            holder = new EmptyHolder(view);
        } else if (viewType == TYPE_IMAGE_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_image_view_layout, parent, false);
            holder = new ImageArticleHolder(view);
        } else if (viewType == TYPE_ARTICLE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_article_view_layout, parent, false);
            holder = new ArticleBodyHolder(view);
        } else if (viewType == TYPE_RELATED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_post_view_layout, parent, false);
            holder = new RelatedHolder(view);
        } else if (viewType == TYPE_NO_INTERNET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            holder = new NoInternetHolder(view);
        } else if (viewType == TYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            holder = new ProgressHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_coment_item_layout, parent, false);
            holder = new CommentHolder(view);
        } else if (viewType == TYPE_NATIVE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_native_item_layout, parent, false);
            holder = new NativeAdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

         // Dispatches on the holder class, which onCreateViewHolder chose from the same position's
         // view type, so each cast of items.get(i) matches the item kind.
         if (viewHolder instanceof ImageArticleHolder) {
            ImageArticleHolder holder = (ImageArticleHolder) viewHolder;
            NewsObject element = (NewsObject) items.get(i);
            holder.author.setText(element.getAuthorName());
            // The date string is parsed, wrapped in an ItemStatus with the short-date flag set,
            // and then formatted by AppUtils into the text shown.
            ItemStatus lastStatus = new ItemStatus();
            lastStatus.setDate(AppUtils.parseDate(element.getDate()));
            lastStatus.setShortDate(true);
            DateInfo dateInfo = AppUtils.formatDateTime(lastStatus);
            holder.date.setText(dateInfo.getDate());
            holder.title.setText(element.getTitle());
            holder.category.setText(element.getCategoryNames());
            // Shows the count, a space, then the R.string.comments text; a count of 12 gives "12 "
            // followed by that text.
            holder.comment.setText(element.getCommentCount() + " " + AppUtils.getString(context, R.string.comments));

            RequestBuilder<Drawable> authorImageRequest = Glide.with(context)
                    .load(element.getAuthorImage());

            // For both the author and post images, the options passed to apply name the app icon
            // as the placeholder and error image.
            authorImageRequest.apply(new RequestOptions()
                    .placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            authorImageRequest.into(holder.authorImage);

            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(element.getImage());

            request.apply(new RequestOptions()
                    .placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            request.into(holder.image);

            holder.reportArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReportClick();
                }
            });
        } else if (viewHolder instanceof EmptyHolder) {
            EmptyHolder holder = (EmptyHolder) viewHolder;
            KeyedLabel noteModel = (KeyedLabel) items.get(i);
            holder.title.setText(noteModel.getTitle());
            holder.tagline.setText(noteModel.getTagline());
            holder.image.setImageResource(noteModel.getImageResource());
        } else if (viewHolder instanceof NoInternetHolder) {
            NoInternetHolder holder = (NoInternetHolder) viewHolder;
            Pair pair = (Pair) items.get(i);
            holder.title.setText(pair.getFirst());
            holder.description.setText(pair.getSecond());
            // The retry link only hands control to the subclass through onRetry; the adapter
            // reloads nothing itself.
            holder.checkHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        } else if (viewHolder instanceof ArticleBodyHolder) {
            ArticleBodyHolder holder = (ArticleBodyHolder) viewHolder;
            NewsObject element = (NewsObject) items.get(i);

            if (offline) {
                holder.relatedLayout.setVisibility(View.INVISIBLE);
                holder.webView.loadUrl("file://" + context.getFilesDir().getAbsolutePath() + "/" + htmlFileName + ".mht");
                // Returning here skips storing webView and wiring the share icons. In offline mode
                // getWebView therefore keeps its previous value, and this bind adds no icon
                // listeners.
                return;
            } else {
                bindWebView(holder.webView);
                // Plain newlines would collapse when rendered as HTML, so they become <br> before
                // parsing.
                String replacedDescription = element.getDescription().replaceAll("\n", "<br>");
                Document doc = Jsoup.parse(replacedDescription);
                // Every iframe is replaced by a clickable video thumbnail
                ArrayList<Element> iFrameTags = doc.getElementsByTag("iframe");
                // The matched elements are gathered before the loop, so renaming them to div below
                // does not change the list being walked.
                for (int j = 0; j < iFrameTags.size(); j++) {
                    Element iframeTag = iFrameTags.get(j);
                    if (iframeTag != null) {
                        // jsoup gives an empty string for a missing src. Backslashes are escaped
                        // before quotes because order matters: a'b becomes a\'b, whereas escaping
                        // quotes first would yield a\\'b and end the JavaScript string early.
                        String videoUrl = iframeTag.attr("src");
                        // Escaped for use inside a single-quoted JavaScript string
                        String jsVideoUrl = videoUrl == null ? null : videoUrl.replace("\\", "\\\\").replace("'", "\\'");
                        if (AppUtils.isYoutubeUrl(videoUrl)) {
                            //Added Youtube Thumbnail
                            String youtubeThumbnail = String.format(AppConstants.ApiUrls.youtubeThumbnailFormat, AppUtils.extractYoutubeId(videoUrl));
                            // Removing the children and renaming the tag turns the iframe into a
                            // relatively positioned div that holds the button icon and the
                            // thumbnail.
                            iframeTag.empty();
                            iframeTag.tagName("div");
                            iframeTag.attr("style", "position: relative; left: 0; top: 0;");

                            // An image-type input shows the thumbnail. Its onClick calls
                            // openYoutube on the bridge added under the name Android in
                            // ArticleBodyHolder, passing the escaped URL.
                            Element imageOsThumbnail = iframeTag.appendElement("input");
                            imageOsThumbnail.attr("src", youtubeThumbnail);
                            imageOsThumbnail.attr("onClick", "Android.openYoutube('" + jsVideoUrl + "')");
                            imageOsThumbnail.attr("type", "image");
                            imageOsThumbnail.addClass("youtubeThumbnail");

                            // Prepended, so the button icon comes before the thumbnail inside the
                            // div. Its relative src resolves against the asset base URL given to
                            // loadDataWithBaseURL.
                            Element imageOfButton = iframeTag.prependElement("img");
                            imageOfButton.attr("src", "Pictures/ic_youtube.png");
                            imageOfButton.attr("width", "50px");
                            imageOfButton.attr("height", "50px");
                            imageOfButton.attr("align", "middle");
                            imageOfButton.addClass("youtubeButton");

                            Element openedTag = new Element("div");
                            openedTag.prependElement("img");
                            openedTag.attr("src", "Pictures/ic_youtube.png");

                            AppUtils.logMessage("Added Element", openedTag.text());
                        } else {
                            // Sources that are not YouTube reuse the article's own image as the
                            // thumbnail, fixed at 320 by 180 pixels, and call openVideo instead of
                            // openYoutube.
                            String thumbnailUrl = element.getImage();
                            iframeTag.empty();
                            iframeTag.tagName("div");
                            iframeTag.attr("style", "position: relative; left: 0; top: 0;");

                            Element imageOsThumbnail = iframeTag.appendElement("input");
                            imageOsThumbnail.attr("src", thumbnailUrl);
                            imageOsThumbnail.attr("height", "180px");
                            imageOsThumbnail.attr("width", "320px");
                            imageOsThumbnail.attr("onClick", "Android.openVideo('" + jsVideoUrl + "')");
                            imageOsThumbnail.attr("type", "image");
                            imageOsThumbnail.addClass("youtubeThumbnail");

                            Element imageOfButton = iframeTag.prependElement("img");
                            imageOfButton.attr("src", "Pictures/ic_play.png");
                            imageOfButton.attr("width", "50px");
                            imageOfButton.attr("height", "50px");
                            imageOfButton.attr("align", "middle");
                            imageOfButton.addClass("youtubeButton");

                            Element openedTag = new Element("div");
                            openedTag.prependElement("img");
                            openedTag.attr("src", "Pictures/ic_play.png");
                        }
                    }
                }

                AppUtils.logMessage("Modified Html", doc.toString());
                String bodyContent = doc.toString();

                // With the asset base URL, relative paths such as Pictures/ic_play.png load from
                // the app's assets. AppUtils.wrapHtmlBody wraps the modified document before it is
                // loaded.
                holder.webView.loadDataWithBaseURL("file:///android_asset/", AppUtils.wrapHtmlBody(doc.toString()), "text/html", "utf-8", null);
            }
            // Only the most recently bound online body WebView is kept.
            webView = holder.webView;
            // Each icon passes its own network to onShare; the adapter does no sharing itself.
            holder.facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShare(AppConstants.ShareNetwork.FACEBOOK);
                }
            });
            holder.twitterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShare(AppConstants.ShareNetwork.TWITTER);
                }
            });
            holder.linkedinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShare(AppConstants.ShareNetwork.LINKEDIN);
                }
            });
            holder.googleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShare(AppConstants.ShareNetwork.GOOGLE);
                }
            });
            holder.pinterestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShare(AppConstants.ShareNetwork.PINTEREST);
                }
            });
        } else if (viewHolder instanceof RelatedHolder) {
            RelatedHolder holder = (RelatedHolder) viewHolder;
            NewsObject element = (NewsObject) items.get(i);
            ItemStatus lastStatus = new ItemStatus();

            lastStatus.setDate(AppUtils.parseDate(element.getDate()));
            lastStatus.setShortDate(true);

            DateInfo dateInfo = AppUtils.formatDateTime(lastStatus);
            holder.title.setText(element.getTitle());
            // Puts the category names and short date on one line; categories "Tech" and date text
            // D give "Tech - D".
            holder.category.setText(element.getCategoryNames() + " - " + dateInfo.getDate());
            RequestBuilder<Drawable> album = Glide.with(context)
                    .load(element.getImage());
            album.apply(new RequestOptions()
                    .placeholder(AppConstants.ContentTypes.appIcon)
                    .error(AppConstants.ContentTypes.appIcon));
            album.into(holder.image);

            // The position is stored on the view at bind time and read back on click, so a tap
            // reports the position this holder was last bound to.
            holder.layout.setTag(i);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) holder.layout.getTag();
                    onRelatedClick(position);
                }
            });

        } else if (viewHolder instanceof CommentHolder) {
            CommentHolder holder = (CommentHolder) viewHolder;
            // The comment row uses no data from its NewsObject; it only routes the two taps to
            // onItemAction.
            holder.addComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemAction(AppConstants.FeatureType.ADD_COMMENT);
                }
            });

            holder.viewComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemAction(AppConstants.FeatureType.VIEW_COMMENT);
                }
            });
        } else if (viewHolder instanceof NativeAdHolder) {
            // Nothing is bound here, because the ad content is set up once in the NativeAdHolder
            // constructor.
            NativeAdHolder holder = (NativeAdHolder) viewHolder;

        }
    }

    /**
     * Receives the adapter position of a tapped related post.
     */
    public abstract void onRelatedClick(int pos);

    /**
     * Called from the check-history link in the no-internet row.
     */
    public abstract void onRetry();

    /**
     * Returns null until an article body row is bound online, and after that the most recently
     * bound one.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Holder for TYPE_PROGRESS rows; binding does nothing for it.
     */
    protected class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(View itemView) {
            super(itemView);
            GeometricProgressView progressView = (GeometricProgressView) itemView.findViewById(R.id.progressView);
        }
    }

    /**
     * Holder for related-post rows. layout is the tap target and carries the bound position as its
     * tag.
     */
    protected class RelatedHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView title;
        private TextView category;
        private LinearLayout layout;

        public RelatedHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.cardview_news);
            image = (RoundedImageView) itemView.findViewById(R.id.image_news);
            title = (TextView) itemView.findViewById(R.id.txt_news_title);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_news);
            category = (TextView) itemView.findViewById(R.id.txt_categories);
        }
    }

    protected class CommentHolder extends RecyclerView.ViewHolder {

        private TextView addComment;
        private TextView viewComment;

        public CommentHolder(View itemView) {
            super(itemView);
            viewComment = itemView.findViewById(R.id.txt_view_comment);
            addComment = itemView.findViewById(R.id.txt_add_comment);
        }
    }

    /**
     * Built once per body row, so the WebView settings and bridge set here carry over when the
     * holder is rebound.
     */
    protected class ArticleBodyHolder extends RecyclerView.ViewHolder {

        private WebView webView;
        private LinearLayout relatedLayout;
        private ImageView googleButton;
        private ImageView facebookButton;
        private ImageView twitterButton;
        private ImageView linkedinButton;
        private ImageView pinterestButton;

        public ArticleBodyHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.webview_article);
            webView.getSettings().setDefaultFontSize(15);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // JavaScript must be on because the thumbnails' onClick handlers call the Android
            // bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The name "Android" must match the Android.openYoutube and Android.openVideo calls
            // written into the HTML during binding.
            webView.addJavascriptInterface(new WebViewBridge(context, listener), "Android");
            facebookButton = (ImageView) itemView.findViewById(R.id.image_facebook);
            googleButton = (ImageView) itemView.findViewById(R.id.image_google);
            twitterButton = (ImageView) itemView.findViewById(R.id.image_twitter);
            linkedinButton = (ImageView) itemView.findViewById(R.id.image_linkedin);
            pinterestButton = (ImageView) itemView.findViewById(R.id.image_pinterest);
            relatedLayout = (LinearLayout) itemView.findViewById(R.id.layout_related);
        }

    }

    /**
     * Holder for Pair items: the first and second values fill the title and description, and the
     * check-history text triggers onRetry.
     */
    protected class NoInternetHolder extends RecyclerView.ViewHolder {

        private UbuntuMediumTextview title;
        private UbuntuRegularTextview description;
        private UbuntuMediumTextview checkHistory;

        public NoInternetHolder(View itemView) {
            super(itemView);
            title = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            description = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            checkHistory = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Holder for KeyedLabel items, showing the item's title, tagline and image resource.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private UbuntuRegularTextview tagline;

        public EmptyHolder(View itemView) {
            super(itemView);
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.layout_notes_state);
            image = (ImageView) itemView.findViewById(R.id.image_empty);
            title = (TextView) itemView.findViewById(R.id.txt_error_title);
            tagline = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * All ad work happens in the constructor, so each created holder builds its own adView and
     * callback, and a recycled holder keeps whatever it already shows.
     */
    protected class NativeAdHolder extends RecyclerView.ViewHolder {

        private com.facebook.ads.k adView;
        private final LinearLayout layout;

        public NativeAdHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_ad);
            List<String> testDevices = new ArrayList<>();
            testDevices.add(AppConstants.AdIds.interstitialAdUnitId);
            testDevices.add("HASHED_ID_2");
            com.facebook.ads.e_2.a(testDevices);
            adView = new com.facebook.ads.k(context, AppConstants.AdIds.facebookAdPlacementId);
            // The callback is registered before l() is called at the end of the constructor.
            adView.a(new com.facebook.ads.m() {
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    adView.n();
                    // Inflated without attaching, so the views can be filled first and the layout
                    // added to layout as the last step.
                    RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.related_native_ads_item_layout, layout, false);
                    LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                    com.facebook.ads.b_2 adOptionsView = new com.facebook.ads.b_2(context, adView, true);
                    adChoicesContainer.addView(adOptionsView, 0);
                    AdIconView nativeAdIcon = (AdIconView) adLayout.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adLayout.findViewById(R.id.native_ad_media);
                    TextView sponsoredLabel = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
                    // The call-to-action button gets the LemonMilk font from FontLoader.
                    nativeAdCallToAction.setTypeface(FontLoader.loadLemonMilk(context));

                    nativeAdTitle.setText(adView.f());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when it is
                    // hidden.
                    nativeAdCallToAction.setVisibility(adView.i() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(adView.b());
                    sponsoredLabel.setText(adView.g());

                    // Only the title and the button go into this list, which is passed to adView.a
                    // together with the layout, media and icon views.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    adView.a(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
                    layout.addView(adLayout);
                }

                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {

                    AppUtils.logMessage("Erro Ad", adError.b());

                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void d(com.facebook.ads.a_2 ad) {

                }
            });
            adView.l();

        }
    }

    /**
     * Holder for the header row of TYPE_IMAGE_ARTICLE items.
     */
    protected class ImageArticleHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView reportArticle;
        private TextView comment;
        private TextView category;
        private TextView title;
        private TextView date;
        private TextView author;
        private RoundedImageView authorImage;


        public ImageArticleHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_post);
            authorImage = (RoundedImageView) itemView.findViewById(R.id.image_author);
            author = (TextView) itemView.findViewById(R.id.txt_author);
            date = (TextView) itemView.findViewById(R.id.txt_date);
            title = (TextView) itemView.findViewById(R.id.txt_title);
            category = (TextView) itemView.findViewById(R.id.txt_category);
            comment = (TextView) itemView.findViewById(R.id.txt_comment);
            reportArticle = (TextView) itemView.findViewById(R.id.txt_report_article);
        }
    }
}
