/*
 * Lets the user build a custom word category: a title kept in SettingsStore and a list of items
 * kept in CatRecordDatabase, previewed in a RecyclerView through PreviewAdapter. onCreate looks up
 * the views and creates the database, settings and list, then wires the click listeners, and loads
 * ads only when no purchase is recorded. Adding an item strips its spaces, rejects duplicates,
 * inserts it and reloads the list, which also refills MainActivity.savedTitles. The checkmark sets
 * the unlock flag only once at least 20 items are stored; leaving while still locked, or
 * confirming the delete dialog, wipes the title, the flag and every stored item.
 */
package com.norvato.wordsearch.Common;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.CatRecordDatabase;
import app.model.WordHolder;
import app.model.WordItem;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.norvato.wordsearch.R;

import java.util.ArrayList;

public class CustomCategory extends AppCompatActivity {

    /**
     * Entry fields for a new item, the category title and an item to delete; findViews fills these
     * and the other view fields, so it must run before setClickListeners touches them.
     */
    EditText itemInput, titleInput , deleteInput;
    ImageView deleteImage, checkmarkImage;
    CustomFontview addButton, customTextButton, previewButton, titleNameText, deleteButton;


    CatRecordDatabase dbHelper;
    RecyclerView previewList;

    /**
     * Created only in onCreate when no purchase is recorded and otherwise left null, which
     * showInterstitial and destroyAds check for.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Backing list handed to each PreviewAdapter that reloadCategories builds; it is cleared and
     * refilled in place on every reload rather than replaced.
     */
    ArrayList<WordHolder> categories;
    PreviewAdapter categoryAdapter;
    SettingsStore prefs;
    RoundRectView titleShape;

    /**
     * Empties the item field only when insertCat reports success, so a failed insert leaves the
     * typed text in place for another try.
     */
    public void clearItemInput(String item){
        if (dbHelper.insertCat(new WordItem(item))){
            itemInput.setText(null);
        }
    }
    public void setClickListeners(){
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only marks the field with an error; otherwise spaces are stripped
                // the same way as when adding, so typing "big cat" targets the stored "bigcat",
                // and deleteByItem is skipped when no such item is stored.
                String delete = deleteInput.getText().toString();
                if(delete.isEmpty()){
                    deleteInput.setError("entre item u want to delete");
                }
                else{
                    if (dbHelper.containsItem(delete.replaceAll(" ", ""))){
                        dbHelper.deleteByItem(delete.replaceAll(" ", ""));
                    }

                }

            }
        });
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The title badge is shown only when a non-empty title has been saved; an empty
              // title leaves the badge as it was.
              String customTitle = prefs.getCustomTitle();
              if(!customTitle.isEmpty()){
              titleShape.setVisibility(View.VISIBLE);
              titleNameText.setText(customTitle);}
            }
        });
        checkmarkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Reloading first refills MainActivity.savedTitles from the database, so the size
             // passed on reflects what is stored now.
             reloadCategories();
             showSizeDialog(MainActivity.savedTitles.size());
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.show returns at once, so this preview runs before the user picks Delete
                // or Cancel and reflects the title stored before any deletion.
                showDeleteDialog();
                previewButton.performClick();
            }
        });
        customTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored custom-list flag and colors the button to match: accent while
                // on, light gray while off.
                boolean mode = prefs.getCustomList();
                if(mode) {
                    prefs.setCustomList(false);
                    customTextButton.setTextColor(getResources().getColor(R.color.lightgray));
                }
                else {
                    prefs.setCustomList(true);
                    customTextButton.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is saved and shown before it is checked, so an empty field also stores
                // an empty title and then gets the error.
                String title = titleInput.getText().toString();
                prefs.setCustomTitle(title);
                titleNameText.setText(title);
                if (prefs.getCustomTitle().isEmpty()){
                    titleInput.setError(getString(R.string.error_tittle));
                }
                else{
                    String item = itemInput.getText().toString();
                    // Once a title exists the badge is shown, even if the item field turns out to
                    // be empty.
                    titleShape.setVisibility(View.VISIBLE);
                    if (item.isEmpty()){
                        itemInput.setError(getString(R.string.error_item));
                    }
                    else{
                        // Spaces are removed before both the duplicate check and the insert, so
                        // "big cat" and "bigcat" count as the same item.
                        if (!dbHelper.containsItem(item.replaceAll(" ", ""))){
                            clearItemInput(item.replaceAll(" ", ""));
                            addButton.setError(null);
                        }
                        else{
                            addButton.setError(getString(R.string.error_samedta));
                            Toast.makeText(getApplicationContext(),getString(R.string.samedata),Toast.LENGTH_SHORT).show();

                        }

                        // Runs after both the insert and the duplicate branch, keeping the preview
                        // list and MainActivity.savedTitles in step with the database.
                        reloadCategories();

                    }

                }
            }
        });


    }
    public void showDeleteDialog(){
        final Dialog dialog = new Dialog(this, R.style.WideDialogfade);
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        Button dialogDelete = (Button) dialog.findViewById(R.id.dialogdelete);
        Button dialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialogDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming resets the same state as leaving while locked: empty title, unlock
                // flag off, every item removed, badge hidden.
                prefs.setCustomTitle("");
                prefs.setUnlock(false);
                dbHelper.clear();
                titleShape.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Returns without showing anything when the ad was never created because of a purchase, has
     * not loaded yet or has been invalidated; onBackPressed goes on closing the screen either way.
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
     * Creates the interstitial and starts an asynchronous load; every listener callback is empty,
     * so readiness is only learned by polling isAdLoaded in showInterstitial.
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
     * Rebuilds MainActivity.savedTitles and the local list from column 1 of each row. Returns the
     * items newline-separated, so rows "cat" and "dog" give "cat\ndog\n". With no rows it returns
     * an empty buffer right after clearing both lists, without touching the RecyclerView.
     */
    public StringBuffer reloadCategories(){
        // Both lists are emptied before the query so rows from an earlier reload never linger,
        // even when the table is now empty.
        MainActivity.savedTitles.clear();
        categories.clear();
        StringBuffer buffer = new StringBuffer();
        Cursor cursor= dbHelper.getAll();

        if (cursor.getCount() == 0) {
            cursor.close();
            return buffer;
        }else {
            while (cursor.moveToNext()) {
                buffer.append(cursor.getString(1)+ "\n");
                MainActivity.savedTitles.add(cursor.getString(1));
                categories.add(new WordHolder(cursor.getString(1)));
            }
            cursor.close();
            // A fresh adapter is built over the refilled categories list on every non-empty
            // reload; its click callbacks do nothing.
            categoryAdapter = new PreviewAdapter(getApplicationContext(), categories, new com.norvato.wordsearch.Common.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
        // The layout manager is set anew each time the adapter is replaced.
        previewList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        previewList.setAdapter(categoryAdapter);



        return buffer;

    }
    /**
     * The null checks cover the purchased case, where neither ad was created.
     */
    public void destroyAds(){
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    /**
     * Besides looking up views, this creates the database helper, settings store and backing list,
     * so it must run before anything reads them. The title badge starts hidden until a title is
     * added or previewed.
     */
    public void findViews(){
        itemInput = (EditText) findViewById(R.id.edititem);
        titleInput = (EditText) findViewById(R.id.editTittle);
        checkmarkImage = (ImageView) findViewById(R.id.checkmark);
        deleteImage = (ImageView) findViewById(R.id.deletedatac);

        addButton = (CustomFontview) findViewById(R.id.Addbtn);
        customTextButton = (CustomFontview) findViewById(R.id.customText);
        previewButton =  (CustomFontview) findViewById(R.id.previewtxt);
        deleteButton = (CustomFontview) findViewById(R.id.deletebtn);

        deleteInput = (EditText) findViewById(R.id.deleteitem);
        titleNameText = (CustomFontview) findViewById(R.id.titlename);

        previewList = (RecyclerView) findViewById(R.id.previewCategory);

        dbHelper = new CatRecordDatabase(this);
        prefs = new SettingsStore(this);
        categories = new ArrayList<>();

        titleShape = (RoundRectView) findViewById(R.id.titleshape);
        titleShape.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // The interstitial is shown if ready, then both branches close the screen.
        showInterstitial();
        Boolean unlocked = prefs.getUnlock();
        if (unlocked){
            super.onBackPressed();
        }
        else{
            // Without the unlock flag the partial category is discarded on the way out; an
            // unlocked one, confirmed at 20 or more items through the checkmark, is kept.
            prefs.setCustomTitle("");
            prefs.setUnlock(false);
            dbHelper.clear();
            titleShape.setVisibility(View.GONE);
            super.onBackPressed();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_category);
        MainActivity.subScreenOpened = true;
        // findViews must come first because setClickListeners and the purchase check below use the
        // fields it fills.
        findViews();
        setClickListeners();
        if(!prefs.getPurchase()){
            loadBannerAd();
            loadInterstitial();

        }


    }

    @Override
    public void onDestroy() {
        destroyAds();
        super.onDestroy();
    }
    /**
     * Sets the unlock flag from sizetotal against a fixed minimum of 20: with 20 items it shows
     * the done icon and success text and stores true; with 19 it shows the no-data icon with
     * "Currently : 19 / 20" and stores false. The count in that text is read from
     * MainActivity.savedTitles, which matches sizetotal when the checkmark calls this.
     */
    public void showSizeDialog(int sizetotal){
        final Dialog dialog = new Dialog(this, R.style.WideDialogfade);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cofirmdataadd);

        final ImageView imgtype = (ImageView) dialog.findViewById(R.id.notifyimage);
        final CustomFontview txt = (CustomFontview) dialog.findViewById(R.id.notifytxt);
        final Button closebtn = (Button) dialog.findViewById(R.id.closebtn);

        // Icon and text are tinted black before the branch below picks which icon to show.
        imgtype.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);

        txt.setTextColor(getResources().getColor(R.color.black));

        if (sizetotal >= 20){
            imgtype.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            txt.setText(getString(R.string.cat_add));
            prefs.setUnlock(true);
        }
        else{
            imgtype.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodatafound));
            txt.setText("Atleast 20 item Needed\n" + "Currently : "+MainActivity.savedTitles.size()+" / "+"20");
            prefs.setUnlock(false);

        }


        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });dialog.show();
    }
    /**
     * Adds the banner to banner_container before requesting an ad; none of the listener callbacks
     * take any action.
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
}
