/*
 * Search screen. A keyword confirmed with the keyboard's search action, or spoken through the
 * speech recognizer, is sent as a JSON request, and the reply fills a one-column RecyclerView. The
 * results list starts with a "start searching" placeholder and is replaced on each outcome: news
 * items on success, a no-news label when the reply has no related items, and the placeholder again
 * on failure or when the query is cleared. refresh swaps in a no-internet message. The mic and
 * close buttons swap visibility as text appears and is cleared.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.AdapterUtil.NewsAdapter;
import com.selvanor.vlogger.EditTextUtil.UbuntuRegularEditText;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Search extends AppCompatActivity implements View.OnClickListener
,TextView.OnEditorActionListener, TextWatcher,Listener,Refreshable {

    private ImageView backButton,closeButton, micButton;
    private UbuntuRegularEditText searchInput;
    /**
     * Mixed rows handed to the adapter: KeyedLabel placeholders, Pair messages or NewsObject
     * items. Each update clears the list, refills it, then calls notifyDataSetChanged.
     */
    private ArrayList<Object> results = new ArrayList<>();
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private NewsAdapter adapter;
    private AppDataStore session;

    private void startActivityWithExtra(Class activity, String key, Parcelable object){
        Intent intent = new Intent(this, activity);
        intent.putExtra(key,object);
        startActivity(intent);
    }

    /**
     * The text argument is only logged. The search runs on the field's current content, and the
     * keyboard is hidden first.
     */
    private void onSearchSubmitted(String text){
        AppUtils.logMessage("Search Text",text+" ");
        if(!AppUtils.isEmpty(searchInput.getText().toString())){
            AppUtils.hideKeyboard(this,searchInput);
            search(searchInput.getText().toString());
        }
    }

    private void search(String keyword){
        // An empty keyword sends nothing, so the list keeps what it already shows.
        if(!AppUtils.isEmpty(keyword)){
            session.sendRequest(new RequestInfo(AppConstants.ScreenType.SEARCH,
                    buildSearchJson(keyword),this,null));
        }
    }

    /**
     * Launches free-form speech recognition; the spoken text returns in onActivityResult under the
     * voice search request code.
     */
    private void startVoiceSearch(){
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(voiceIntent,
                AppConstants.Flags.voiceSearchRequest);
    }

    private void setupAds(){
        final AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AppConstants.AdIds.interstitialAdUnitId)
                .build();

        adView.loadAd(adRequest);
        // The listener only reacts to a failed load. GONE, unlike INVISIBLE, also frees the
        // banner's space in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // hide the banner when no ad could be loaded
                adView.setVisibility(View.GONE);
            }
        });
    }

    private void setupViews(){
        backButton = (ImageView)findViewById(R.id.image_back);
        searchInput = (UbuntuRegularEditText)findViewById(R.id.edit_search);
        closeButton = (ImageView)findViewById(R.id.image_close);
        micButton = (ImageView)findViewById(R.id.image_mic);
        micButton.setVisibility(View.VISIBLE);
        session = new AppDataStore(this);

        // This is the initial row shown before any search; the same placeholder is rebuilt in
        // onFailure and when the close button is tapped.
        KeyedLabel placeholder = new KeyedLabel();
        placeholder.setTitle(AppUtils.getString(this,R.string.start_searching));
        placeholder.setTagline(AppUtils.getString(this,R.string.searching_tagline));
        placeholder.setImageResource(R.drawable.place_holder_search);
        results.add(placeholder);
        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_search);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(this,results) {
            @Override
            public void onItemClicked(int position) {
                // Opens ReadNews with the tapped row cast to NewsObject and passed as the news
                // extra.
                startActivityWithExtra(ReadNews.class,
                        AppConstants.ExtraKeys.newsKey,(NewsObject)results.get(position));
            }

            @Override
            public void onRetryClicked() {
                // Retry repeats the search with whatever is in the field now, and does nothing
                // when the field is empty.
                if(!AppUtils.isEmpty(searchInput.getText().toString())){
                    search(searchInput.getText().toString());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        AppUtils.hideKeyboard(this,searchInput);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        // Registering the watcher lets onTextChanged swap the mic and close buttons while the user
        // types.
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupViews();
        setupAds();
    }

    @Override
    public void onSuccess(Object result) {
        if(result !=null){
            if(result!=null){
                NewsObject object = (NewsObject)result;
                results.clear();
                // For example, a reply with 3 related items yields 3 news rows, and one with none
                // yields a single no-news label.
                if(object.getRelatedItems().size()>0){
                    for(int i=0; i<object.getRelatedItems().size(); i++){
                        NewsObject item = object.getRelatedItems().get(i);
                        results.add(item);
                    }
                }else {
                    results.add(new KeyedLabel(AppUtils.getString(this,R.string.no_news_title),
                            AppUtils.getString(this,R.string.no_news_tagline),
                            R.drawable.ic_no_news));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Any failure returns the list to the start-searching placeholder; the message itself is
        // not shown.
        results.clear();
        KeyedLabel placeholder = new KeyedLabel();
        placeholder.setTitle(AppUtils.getString(this,R.string.start_searching));
        placeholder.setTagline(AppUtils.getString(this,R.string.searching_tagline));
        placeholder.setImageResource(R.drawable.place_holder_search);
        results.add(placeholder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions lets the keyboard
        // handle them as usual.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            onSearchSubmitted(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only on non-empty text: once anything is typed, the mic hides and close shows. The
        // close button's handler is what brings the mic back.
        if(!AppUtils.isEmpty(s.toString())){
            micButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void refresh() {
        // Replaces all rows with a single no-internet Pair built from the title and description
        // strings.
        results.clear();
        results.add(new Pair(AppUtils.getString(this,R.string.no_internet),
                AppUtils.getString(this,R.string.no_internet_description)));
        adapter.notifyDataSetChanged();
    }

    public String buildSearchJson(String searchText){
        JSONObject jsonObject = new JSONObject();
        try {
            // The body has one field, so "cats" becomes {"keyword":"cats"}.
            jsonObject.accumulate("keyword",searchText);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String object = jsonObject.toString();
        AppUtils.logMessage("JSON",object);
        return  object;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled recognition and results for other request codes.
        if(requestCode == AppConstants.Flags.voiceSearchRequest && resultCode == RESULT_OK){
            ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first match, which the recognizer ranks as the most likely.
            String voiceText = textMatchList.get(0);
            // Setting the text fires onTextChanged, so the close button appears before the search
            // is sent.
            searchInput.setText(voiceText);
            search(voiceText);
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a tapped view matches at most one of them.
        if(v == backButton){
            finish();
        }
        if(v == closeButton){
            // Resets to the empty state: placeholder list, empty field, and mic visible again.
            closeButton.setVisibility(View.GONE);
            results.clear();
            KeyedLabel placeholder = new KeyedLabel();
            placeholder.setTitle(AppUtils.getString(this,R.string.start_searching));
            placeholder.setTagline(AppUtils.getString(this,R.string.searching_tagline));
            placeholder.setImageResource(R.drawable.place_holder_search);
            results.add(placeholder);
            adapter.notifyDataSetChanged();
            // Clearing the text runs onTextChanged with empty input, which changes nothing, so the
            // mic is made visible explicitly afterwards.
            searchInput.setText(null);
            micButton.setVisibility(View.VISIBLE);
        }
        if(v == micButton){
            startVoiceSearch();
        }
    }
}
