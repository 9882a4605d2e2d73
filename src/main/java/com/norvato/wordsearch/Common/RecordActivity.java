/*
 * Lists saved score records from HighScoreDatabase in a RecyclerView and lets the user wipe them.
 * onCreate looks up the views, fills the records list from the database, builds a ScoreAdapter
 * over that same list and shows a no-data label when it is empty; ads load only when no purchase
 * is recorded. The delete icon shows a progress panel and, one second later, clears the table,
 * refills the list in place and refreshes the adapter and label. Because the adapter holds the
 * list object itself, loadRecords clears and refills it rather than replacing it.
 */
package com.norvato.wordsearch.Common;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.HighScoreDatabase;
import app.model.RecordItem;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norvato.wordsearch.R;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends AppCompatActivity {
    RecyclerView recordList;
    ImageView deleteImage;
    /**
     * Created once in findViews and shared with the adapter; afterwards it is only cleared and
     * refilled.
     */
    List<RecordItem> records;
    CustomFontview noDataText;
    LinearLayout deleteProgress;
    SettingsStore prefs;

    ScoreAdapter recordAdapter;
    HighScoreDatabase recordDatabase;

    /**
     * Stay null when a purchase is recorded; showInterstitial and destroyAds check for that.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Puts the banner into banner_container before requesting an ad; none of the listener
     * callbacks act.
     */
    public void loadBannerAd(){
        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

// Request an ad
        bannerAd.setAdListener(listener);
        bannerAd.loadAd();
    }
    public void setClickListeners(){
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-argument Handler binds to the looper of the thread creating it, here the
                // main thread, so the delayed task may update views; the progress panel stays up
                // for the full 1000 ms delay.
                deleteProgress.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordDatabase.clear();
                        loadRecords();
                        recordAdapter.notifyDataSetChanged();
                        // The label follows whatever the reload finds: no rows shows it, any rows
                        // hide it.
                        if(records.size() > 0){
                            noDataText.setVisibility(View.GONE);

                        }
                        else{
                            noDataText.setVisibility(View.VISIBLE);
                        }
                        deleteProgress.setVisibility(View.GONE);

                    }
                },1000);

            }
        });
    }
    /**
     * Also creates the database helper and the records list, so it must run before loadRecords.
     */
    public void findViews(){
        recordDatabase = new HighScoreDatabase(this);
        recordList = (RecyclerView) findViewById(R.id.scorelist);
        deleteImage = (ImageView) findViewById(R.id.deleteRecord);
        records = new ArrayList<>();

        deleteProgress = (LinearLayout) findViewById(R.id.deleteprogress);

        noDataText = (CustomFontview) findViewById(R.id.nodatatxt);
    }

    /**
     * Returns without showing anything when the ad was never created, has not loaded yet or has
     * been invalidated; the back press continues either way.
     */
    public void showInterstitial() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an expired or invalidated ad
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd.show();
    }
    /**
     * Starts an asynchronous load; the callbacks are empty, so readiness is only checked through
     * isAdLoaded when back is pressed.
     */
    public void loadInterstitial(){
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.intertitial_ad_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();

    }
    /**
     * Clears the shared list, then adds one RecordItem per row, passing columns 4, 3, 1 and 2 to
     * the constructor in that order. With no rows the cursor is closed and the list stays empty.
     */
    public StringBuffer loadRecords(){
        records.clear();
        StringBuffer buffer = new StringBuffer();
        Cursor cursor = recordDatabase.getAll();
        if (cursor.getCount() == 0) {
            cursor.close();
            return buffer;
        }else {
            while (cursor.moveToNext()) {
                records.add(new RecordItem(cursor.getString(4), cursor.getString(3), cursor.getString(1),cursor.getString(2)));
            }
        }
        cursor.close();
        return buffer;
    }

    public void destroyAds(){
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    @Override
    public void onBackPressed() {

        showInterstitial();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record);
        findViews();
        MainActivity.subScreenOpened = true;
        loadRecords();
        // Created after loadRecords; only the purchase check below reads it.
        prefs = new SettingsStore(this);
        setClickListeners();
        if(!prefs.getPurchase()){
            loadBannerAd();
            loadInterstitial();

        }
        // Built after loadRecords so the first layout already has the rows; its click callbacks do
        // nothing.
        recordAdapter = new ScoreAdapter(this, records, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        if(records.size()>0){
            noDataText.setVisibility(View.GONE);

        }
        else{
            noDataText.setVisibility(View.VISIBLE);
        }
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);


    }

    @Override
    public void onDestroy() {
        destroyAds();
        super.onDestroy();
    }
}
