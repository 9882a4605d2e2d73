/*
 * Runs the home screen of a word search game: a list of eleven categories, a start button, a side
 * drawer of settings, a coin counter, ads and an in-app purchase. onCreate builds the views and
 * the category list through findViews, wires the drawer items in setClickListeners, then sets up
 * ads for non-premium users, billing, music and the status bar. Coins, level, theme, highlight
 * style and music choices are all read and written through the shared SettingsStore, and most
 * drawer actions play a short animation before a Handler opens one of the dialog builders.
 * Starting a game compares the balance with WordListController.GAME_COST; when it is short, the
 * player is offered a rewarded ad or a purchase, and either one raises the balance and recreates
 * the activity.
 */
package com.norvato.wordsearch.Common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.norvato.wordsearch.R;

import app.db.CatRecordDatabase;
import app.model.CategoryItem;
import app.wordsearch.core.util.AppInitializer;
import app.wordsearch.core.wordlist.WordListController;
import app.util.NetworkUtils;
import media.audio.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so setupBilling can register the activity itself as the
 * listener; every billing-flow result then lands in onPurchasesUpdated on this instance.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Static, so it is shared by every instance of the screen. Only loadRecordTitles fills it:
     * that method clears the list and reloads it from recordDatabase. The custom-list drawer item
     * reads its size to choose between the clear-data dialog and the CustomCategory screen.
     */
    public static List<String> savedTitles = new ArrayList<>();
    /**
     * Read only in onResume. While it is true, each resume re-reads the coin label from settings
     * and opens the reward dialog if the balance is below GAME_COST. This class never assigns it,
     * so once it is true, every later resume repeats the check.
     */
    public static boolean shouldRefreshCoins = false;
    public static boolean isGameOpen = false;
    public static boolean subScreenOpened = false;
    /**
     * Assigned near the end of onCreate, after findViews and setClickListeners have run. Dialogs
     * use it for ContextCompat color lookups, so no dialog that tints an image may run earlier in
     * onCreate.
     */
    Context appContext;
    CircleView startShape;
    View topLayout;
    /**
     * Eleven raw sound ids used by the note picker in showSingleMusicDialog. Note buttons do not
     * map to indices in order: note 3 plays index 5 and note 8 plays index 2. Reordering or
     * resizing the array therefore changes which sound each button plays.
     */
    public static int[] musicRawIds =
            new int[]{R.raw.painob, R.raw.painobb, R.raw.painof, R.raw.painog, R.raw.painogg,  R.raw.pianoc, R.raw.pianocc, R.raw.pianod, R.raw.pianoe, R.raw.pianoeb, R.raw.pianoff};
    /**
     * Parallel to categoryImages: findViews pairs entry i of each, so both arrays must keep the
     * same order and at least the title count of images. Index 10, "Custom", is the custom-list
     * tile, and the item click handler recognises it by position, so it must stay at that index.
     */
    public static String[] categoryTitles ={"Amazon Rainforest Wildfires", "Australia Bushfire", "Climate Change Summit", "Activists", "About Climate Change", "Consequences",
            "1.5C Global Warming", "Solution", "Supportive Countries", "Causes", "Custom"};
    /**
     * Image i illustrates title i. For example, index 0 (amazon_fire) goes with the rainforest
     * title, and index 10 (ic_smiling) goes with Custom.
     */
    public static int[] categoryImages = {R.drawable.amazon_fire, R.drawable.australia_fire, R.drawable.summit, R.drawable.activist, R.drawable.climate_change, R.drawable.dought, R.drawable.global_warming,
            R.drawable.solution, R.drawable.cuntry, R.drawable.causes, R.drawable.ic_smiling};
    /**
     * Built once in findViews from the two parallel arrays and handed to categoryAdapter. Nothing
     * here changes it afterwards, so notifyDataSetChanged only redraws the same eleven rows.
     */
    ArrayList<CategoryItem> categories;
    ImageView startImg;
    ImageView shareImg;
    ImageView rateImg;
    ImageView customImg;
    LinearLayout difficultyLinear;
    ImageView difficultyImg;
    ImageView themeImg;
    ImageView pocketImg;
    ImageView musicImg;
    LinearLayout databaseLinear;
    LinearLayout themeLinear;
    LinearLayout musicLinear;
    LinearLayout pocketLinear;
    LinearLayout selectionColorLinear;
    LinearLayout customListLinear;
    Advance3DDrawerLayout drawerLayout;
    LinearLayout shareLinear;
    LinearLayout rateusLinear;
    RecyclerView categoryList;
    /**
     * Created in findViews over categories. The clear-data dialog calls notifyDataSetChanged on it
     * after wiping the database.
     */
    CategoryAdapter categoryAdapter;
    ImageView menuImg;
    /**
     * Created in findViews. Any use in onCreate, such as the purchase check, must come after
     * findViews has run.
     */
    SettingsStore settings;
    /**
     * Shows the balance read from settings. It is set in findViews and refreshed in onResume only
     * while shouldRefreshCoins is true.
     */
    CustomFontview coinText;
    /**
     * Built in setupBilling. startPurchase and launchBillingFlow use it after the asynchronous
     * connection has been started.
     */
    BillingClient billingClient;
    RipplePulseLayout ripplePulse;
    /**
     * Stores the custom-list records. loadRecordTitles reads every row from it, and the Fine
     * button of the clear-data dialog empties it.
     */
    CatRecordDatabase recordDatabase;
    /**
     * Replaced on each tap of the custom-list or share item. onRequestPermissionsResult forwards
     * to whichever helper was created last, so that tap's callback is the one that fires.
     */
    PermissionHelper permissionHelper;
    /**
     * Builds the screen in a fixed order. Views and settings come first, then click listeners,
     * then ads or the premium coin reset, then billing, music and the status bar color. The
     * startup check and the fade-in come last.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the full-screen flag before setContentView inflates the layout, which hides the
        // status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Constructed only for its side effects on the application context; the instance is not
        // kept.
        new AppInitializer(getApplicationContext());
        // Must run first. It creates settings, the views, the database and the adapter that
        // configureDrawer, setClickListeners and the purchase check below all rely on.
        findViews();
        configureDrawer();
        setClickListeners();


        // Premium users skip ad loading entirely. Their balance is set to 999 at every creation of
        // this screen, so a recreate after a purchase shows 999 straight away.
        if (!settings.getPurchase()) {
            // Initialize Audience Network for non-premium users
            com.facebook.ads.AudienceNetworkAds.initialize(this);
            // Each loader creates its ad object and starts loading. The objects are kept in fields
            // so releaseAds can destroy them in onDestroy.
            loadBannerAd();

            loadInterstitial();
            loadRewardedAd();
        } else {
            settings.setCoin(999);
        }

        // Runs for premium and non-premium users alike, so purchase results still reach
        // onPurchasesUpdated after a premium user reopens the screen.
        setupBilling();
        // Creates the MusicPlayer that playNote relies on. Calling playNote before this would find
        // musicPlayer null.
        startMusic(this);
        // Passes a "#rrggbb" string that Color.parseColor accepts. On devices older than Lollipop
        // the call does nothing.
        setStatusBarColor("#b4b3b2");
        this.appContext = this;
        topLayout = findViewById(R.id.top_lay);
        // post queues StartupChecker on the main thread, and it runs once topLayout is attached to
        // the window and the current frame has been handled.
        topLayout.post(new StartupChecker());
        // Fades the start button in over 2000 ms. Taps on it use a separate 700 ms RubberBand
        // animation.
        animateView(Techniques.FadeIn, startShape, 2000);
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner, interstitial and rewarded ads before the activity goes away.
        // Premium users have none of these, and releaseAds skips the null fields.
        releaseAds();
        super.onDestroy();
    }


    /**
     * Builds the billing client with this activity as its purchase listener, then opens the
     * connection asynchronously. startPurchase shows a "not ready" toast if it runs before the
     * client can take requests.
     */
    private void setupBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this); // Pass MainActivity as a PurchasesUpdatedListener
        builder.b();
        billingClient = builder.a();

        // startConnection returns at once and reports later through the callbacks below, so a tap
        // on Buy right after launch can still find the client not ready.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.a();
            }

            @Override
            public void a() {
            }
        });
    }
    /**
     * Raw list of product ids sent with the details query in startPurchase. startPurchase appends
     * adFreeProductId to it on every call before building the query.
     */
    List productIds= new ArrayList<>();
    /**
     * The only in-app product id this screen queries or sells.
     */
    String adFreeProductId ="ccws_ad_free";

    /**
     * Colors the status bar from a color string such as "#b4b3b2". Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse. Below Lollipop the method changes
     * nothing.
     */
    void setStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // For setStatusBarColor to take effect, the window must draw the system bar
            // backgrounds and must not have a translucent status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return from another screen, for example after a game or
        // after the record screen opened from the drawer.
        super.onResume();

        if (shouldRefreshCoins) {
            coinText.setText(String.valueOf(settings.getCoin()));
            // A balance below the price of one game opens the reward dialog right away. For
            // example, it appears after coming back from a game that spent the last coins.
            if (settings.getCoin() < WordListController.GAME_COST) {
                showRewardDialog();
            }

        }

    }

    /**
     * Closes only when the START-edge drawer is open. Dialog actions call it unconditionally, and
     * with the drawer already closed it does nothing.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * A non-cancelable confirmation, opened by the custom-list item when saved titles exist, so
     * the user has to pick Fine or No. Fine wipes the custom list completely: the stored title,
     * the unlock flag and every database record.
     */
    public void showClearDataDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialogfade);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        CustomFontview alldatatext = (CustomFontview) dialog.findViewById(R.id.allDatatxt);
        alldatatext.setText(getString(R.string.data_aledy_data));
        Button dialogDeleteBT = (Button) dialog.findViewById(R.id.dialogdelete);
        Button dialogCancelBT = (Button) dialog.findViewById(R.id.dialog_cancel);
        ImageView dialogImageIV = (ImageView) dialog.findViewById(R.id.dailogimage);
        dialogImageIV.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.ic_nodatafound));
        dialogImageIV.setColorFilter(ContextCompat.getColor(this.appContext, R.color.black), PorterDuff.Mode.SRC_IN);
        dialogDeleteBT.setText("Fine");
        dialogCancelBT.setText("No");
        dialogDeleteBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting unlock to false makes the Custom tile open showNoCustomDialog until a
                // new custom list sets the flag again.
                settings.setCustomTitle("");
                settings.setUnlock(false);
                // Empties the table that loadRecordTitles reads, so the next tap on the
                // custom-list item finds no saved titles and opens CustomCategory directly.
                recordDatabase.clear();
                // Redraws the category rows; the categories list itself is not changed. The user
                // stays on this screen and must tap the custom-list item again to create a new
                // list.
                categoryAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialogCancelBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Seven rows map to stored levels 5 through 11. Row k saves k + 4, so the third row saves 7
     * and the seventh saves 11. On opening, the row for the stored level is drawn in the accent
     * color and the others in light gray. A stored level outside 5 to 11 leaves every row at its
     * layout color.
     */
    public void showLevelDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_level);
        Button applyBtn = (Button) dialog.findViewById(R.id.applybtn);
        final LinearLayout L1 = (LinearLayout) dialog.findViewById(R.id.levelonewlinear);
        final LinearLayout L2 = (LinearLayout) dialog.findViewById(R.id.leveltwolinear);
        final LinearLayout L3 = (LinearLayout) dialog.findViewById(R.id.levelthreelinear);
        final LinearLayout L4 = (LinearLayout) dialog.findViewById(R.id.levelfourlinear);
        final LinearLayout L5 = (LinearLayout) dialog.findViewById(R.id.levelfivelinear);
        final LinearLayout L6 = (LinearLayout) dialog.findViewById(R.id.levelsixlinear);
        final LinearLayout L7 = (LinearLayout) dialog.findViewById(R.id.levelsevenlinear);
        final CustomFontview level1 = (CustomFontview) dialog.findViewById(R.id.level_one);
        final CustomFontview level2 = (CustomFontview) dialog.findViewById(R.id.level_two);
        final CustomFontview level3 = (CustomFontview) dialog.findViewById(R.id.level_three);
        final CustomFontview level4 = (CustomFontview) dialog.findViewById(R.id.level_four);
        final CustomFontview level5 = (CustomFontview) dialog.findViewById(R.id.level_five);
        final CustomFontview level6 = (CustomFontview) dialog.findViewById(R.id.level_six);
        final CustomFontview level7 = (CustomFontview) dialog.findViewById(R.id.level_seven);
        // Each branch sets the initial highlight and differs from the others only in which of the
        // seven labels gets colorAccent.
        if (this.settings.getLevel() == 5) {
            level1.setTextColor(getResources().getColor(R.color.colorAccent));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 6) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.colorAccent));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 7) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.colorAccent));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 8) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.colorAccent));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 9) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.colorAccent));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 10) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.colorAccent));
            level7.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getLevel() == 11) {
            level1.setTextColor(getResources().getColor(R.color.lightgray));
            level2.setTextColor(getResources().getColor(R.color.lightgray));
            level3.setTextColor(getResources().getColor(R.color.lightgray));
            level4.setTextColor(getResources().getColor(R.color.lightgray));
            level5.setTextColor(getResources().getColor(R.color.lightgray));
            level6.setTextColor(getResources().getColor(R.color.lightgray));
            level7.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // Each row tap saves its level at once, so the choice persists even if the dialog is then
        // cancelled with back instead of Apply.
        L1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(5);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(6);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(7);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(8);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(9);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(10);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        L7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setLevel(11);
                level1.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level2.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level3.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level4.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level5.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level6.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                level7.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
            }
        });
        // Apply only closes the dialog; the row taps have already saved the level.
        applyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A cancelable prompt opened by the back button. It offers rate, share, or finishing the
     * activity.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        // In this layout, the dialog_ok button acts as Share and dialog_cancel acts as Exit.
        Button shareBtn = (Button) dialog.findViewById(R.id.dialog_ok);
        Button exitBtn = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button ratebtn = (Button) dialog.findViewById(R.id.dialog_rate);
        ratebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rateApp();
                dialog.dismiss();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares directly from here, without the storage permission request that the
                // drawer's share item makes first.
                shareImage();
                dialog.dismiss();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing before finish closes the dialog window before its activity goes away.
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Music mode is stored as two flags. No music is musicBoolean false and singleTune false,
     * random is true and false, and single tune is true and true. The dialog cannot be cancelled,
     * so Apply is the only way out; every choice is saved when it is tapped.
     */
    public void showMusicDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_music);
        final CustomFontview modeText = (CustomFontview) dialog.findViewById(R.id.singleMusicrtxt);
        Button applyBtn = (Button) dialog.findViewById(R.id.applybtn);
        final CustomFontview noMusicText = (CustomFontview) dialog.findViewById(R.id.NoMusicbtn);
        final CustomFontview randmodeText = (CustomFontview) dialog.findViewById(R.id.RandomMusicrtxt);
        // On opening, the single-tune label is highlighted when singleTune is set, and the
        // no-music label when musicBoolean is clear. The random label keeps its layout color.
        if (this.settings.getSingleTune()) {
            modeText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            modeText.setTextColor(getResources().getColor(R.color.lightgray));
        }
        if (this.settings.getMusicBoolean()) {
            noMusicText.setTextColor(getResources().getColor(R.color.lightgray));
        } else {
            noMusicText.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        noMusicText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusicBoolean(false);
                MainActivity.this.settings.setSingleTune(false);
                randmodeText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                modeText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                // Reads back the flag it just wrote. The no-music label therefore ends up in the
                // accent color here, and light gray in the random and single handlers.
                if (MainActivity.this.settings.getMusicBoolean()) {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                } else {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                }
            }
        });
        randmodeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                randmodeText.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                modeText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                MainActivity.this.settings.setMusicBoolean(true);
                MainActivity.this.settings.setSingleTune(false);
                if (MainActivity.this.settings.getMusicBoolean()) {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                } else {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                }
            }
        });
        // Besides saving the single-tune mode, this opens the note picker on top of this dialog,
        // so a note can be chosen before Apply.
        modeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusicBoolean(true);
                MainActivity.this.settings.setSingleTune(true);
                modeText.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                randmodeText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                if (MainActivity.this.settings.getMusicBoolean()) {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                } else {
                    noMusicText.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                }
                MainActivity.this.showSingleMusicDialog();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when the Custom tile is tapped while unlock is false. "Make one" simulates a tap on
     * the drawer's custom-list item. That runs the item's 600 ms delayed permission request, which
     * then opens either the clear-data dialog or CustomCategory.
     */
    public void showNoCustomDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialogfade);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cofirmdataadd);
        RoundRectView roundRectView = (RoundRectView) dialog.findViewById(R.id.makeshape);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.notifyimage);
        CustomFontview textView = (CustomFontview) dialog.findViewById(R.id.notifytxt);
        Button closeBtn = (Button) dialog.findViewById(R.id.closebtn);
        Button addBtn = (Button) dialog.findViewById(R.id.makeonebtn);
        imageView.setColorFilter(ContextCompat.getColor(this.appContext, R.color.black), PorterDuff.Mode.SRC_IN);
        roundRectView.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // performClick runs the custom-list listener even though the drawer is closed,
                // including its RubberBand animation on customImg.
                customListLinear.performClick();
                dialog.dismiss();

            }
        });
        textView.setTextColor(MainActivity.this.getResources().getColor(R.color.black));
        imageView.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.ic_nodatafound));
        textView.setText(getString(R.string.no_custom));
        // Writes unlock as false every time this dialog opens, whatever its earlier value.
        settings.setUnlock(false);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Offered whenever the balance is below GAME_COST. The reward button needs a connection;
     * offline, it shows a two-second notice with the checkmark hidden instead of an ad. Buy starts
     * the in-app purchase flow. Every button closes the dialog.
     */
    public void showRewardDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rewardads);
        Button closeBtn = (Button) dialog.findViewById(R.id.btn_no);
        Button rewardBtn = (Button) dialog.findViewById(R.id.btn_reward);
        Button buyBtn = (Button) dialog.findViewById(R.id.btn_buy);
        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Does nothing when no rewarded ad is loaded or the ad has been invalidated,
                    // and the dialog still closes below.
                    showRewardedAd();
                } else {
                    // View.GONE hides the checkmark image, so the notice shows only the
                    // no-connection text.
                    showSaveDialog("No Internet Connection", View.GONE, 0);
                }
                dialog.dismiss();

            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The query and the purchase UI continue asynchronously after the dialog has
                // closed.
                startPurchase();
                dialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The highlight style is stored as the string word, letter or single. The chosen option gets
     * accent-colored text and border, and the other two get light gray. Any other stored value
     * leaves all three at their layout colors. Choosing single also opens the single-color picker.
     */
    public void showColorDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_selectioncolor);
        Button applyBtn = (Button) dialog.findViewById(R.id.applybtn);
        final CustomFontview wordclortxt = (CustomFontview) dialog.findViewById(R.id.wordclortxt);
        final CustomFontview lettcolortxt = (CustomFontview) dialog.findViewById(R.id.lettercolortxt);
        final CustomFontview singlecolortxt = (CustomFontview) dialog.findViewById(R.id.singlecolortxt);
        final RoundRectView wordRoundview = (RoundRectView) dialog.findViewById(R.id.wordRoundView);
        final RoundRectView lettRoundview = (RoundRectView) dialog.findViewById(R.id.letterRoundView);
        final RoundRectView singleRoundview = (RoundRectView) dialog.findViewById(R.id.singleRoundView);
        // The comparison uses equals on the stored value, so it must match one of the three
        // strings exactly, including case.
        if (this.settings.getSelection().equals("word")) {
            wordclortxt.setTextColor(getResources().getColor(R.color.colorAccent));
            lettcolortxt.setTextColor(getResources().getColor(R.color.lightgray));
            singlecolortxt.setTextColor(getResources().getColor(R.color.lightgray));
            wordRoundview.setBorderColor(getResources().getColor(R.color.colorAccent));
            lettRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
            singleRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getSelection().equals("letter")) {
            wordclortxt.setTextColor(getResources().getColor(R.color.lightgray));
            lettcolortxt.setTextColor(getResources().getColor(R.color.colorAccent));
            singlecolortxt.setTextColor(getResources().getColor(R.color.lightgray));
            wordRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
            lettRoundview.setBorderColor(getResources().getColor(R.color.colorAccent));
            singleRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
        } else if (this.settings.getSelection().equals("single")) {
            wordclortxt.setTextColor(getResources().getColor(R.color.lightgray));
            lettcolortxt.setTextColor(getResources().getColor(R.color.lightgray));
            singlecolortxt.setTextColor(getResources().getColor(R.color.colorAccent));
            wordRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
            lettRoundview.setBorderColor(getResources().getColor(R.color.lightgray));
            singleRoundview.setBorderColor(getResources().getColor(R.color.colorAccent));
        }
        // Each tap saves its style at once. Apply only closes the dialog.
        wordclortxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setSelection("word");
                wordclortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                lettcolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                singlecolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                wordRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                lettRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                singleRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        lettcolortxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setSelection("letter");
                wordclortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                lettcolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                singlecolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                wordRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                lettRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                singleRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
            }
        });
        singlecolortxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setSelection("single");
                wordclortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                lettcolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                singlecolortxt.setTextColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                wordRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                lettRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.lightgray));
                singleRoundview.setBorderColor(MainActivity.this.getResources().getColor(R.color.colorAccent));
                // Opens the swatch picker on top of this dialog, so the single color can be chosen
                // right after the style.
                MainActivity.this.showSingleColorDialog();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Eleven note buttons each save their key, note1 to note11, play their sound immediately, and
     * tint themselves in the accent color while tinting the rest light gray. All notes start
     * untinted, so the saved choice is not shown when the dialog opens.
     */
    public void showSingleMusicDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialogfade);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_singlemusic);
        final ImageView noteD1 = (ImageView) dialog.findViewById(R.id.note1);
        final ImageView noteD2 = (ImageView) dialog.findViewById(R.id.note2);
        final ImageView noteD3 = (ImageView) dialog.findViewById(R.id.note3);
        final ImageView noteD4 = (ImageView) dialog.findViewById(R.id.note4);
        final ImageView noteD5 = (ImageView) dialog.findViewById(R.id.note5);
        final ImageView noteD6 = (ImageView) dialog.findViewById(R.id.note6);
        final ImageView noteD7 = (ImageView) dialog.findViewById(R.id.note7);
        final ImageView noteD8 = (ImageView) dialog.findViewById(R.id.note8);
        final ImageView noteD9 = (ImageView) dialog.findViewById(R.id.note9);
        final ImageView noteD10 = (ImageView) dialog.findViewById(R.id.note10);
        final ImageView noteD11 = (ImageView) dialog.findViewById(R.id.note11);
        final Button okBtn = (Button) dialog.findViewById(R.id.okbtn);
        // Closes the picker. The saved note is whatever the last note tap stored.
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (!settings.getSingleTune()) {
                    settings.setSingleTune(false);
                    okBtn.setTextColor(getResources().getColor(R.color.lightgray));
                } else {
                    okBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    settings.setSingleTune(true);
                }
                dialog.dismiss();
            }
        });
        // Note button n stores "note" + n. Its sound comes from musicRawIds at the index passed to
        // its playNote call, which is not n - 1 for every note.
        noteD1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note1");
                // Each tap loads and plays its sound through the shared musicPlayer, so tapping
                // several notes in a row plays each of them in turn.
                MainActivity.this.playNote(musicRawIds[0]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note2");
                MainActivity.this.playNote(musicRawIds[1]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note3");
                // Note 3 plays index 5. For notes 1 to 11 the full index order is 0, 1, 5, 6, 7,
                // 8, 9, 2, 10, 3, 4, which uses every index of musicRawIds exactly once.
                MainActivity.this.playNote(musicRawIds[5]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note4");
                MainActivity.this.playNote(musicRawIds[6]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note5");
                MainActivity.this.playNote(musicRawIds[7]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note6");
                MainActivity.this.playNote(musicRawIds[8]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note7");
                MainActivity.this.playNote(musicRawIds[9]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note8");
                MainActivity.this.playNote(musicRawIds[2]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note9");
                MainActivity.this.playNote(musicRawIds[10]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note10");
                MainActivity.this.playNote(musicRawIds[3]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
            }
        });
        noteD11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setMusic("note11");
                MainActivity.this.playNote(musicRawIds[4]);
                noteD1.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD2.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD3.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD4.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD5.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD6.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD7.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD8.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD9.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD10.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.lightgray), PorterDuff.Mode.SRC_IN);
                noteD11.setColorFilter(ContextCompat.getColor(MainActivity.this.appContext, R.color.colorAccent),  PorterDuff.Mode.SRC_IN);
            }
        });
        dialog.show();
    }

    /**
     * Seven swatches save selectedg1 to selectedg7 and swap the preview image to the matching
     * selected_g drawable. The preview starts as the layout defines it, not from the saved color.
     */
    public void showSingleColorDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_singlecolor);
        Button applyBtn = (Button) dialog.findViewById(R.id.applybtn);
        final ImageView selectedimgone = (ImageView) dialog.findViewById(R.id.selectedg1);
        final ImageView selectedimgtwo = (ImageView) dialog.findViewById(R.id.selectedg2);
        final ImageView selectedimgthree = (ImageView) dialog.findViewById(R.id.selectedg3);
        final ImageView selectedimgfour = (ImageView) dialog.findViewById(R.id.selectedg4);
        final ImageView selectedimgfive = (ImageView) dialog.findViewById(R.id.selectedg5);
        final ImageView selectedimgsix = (ImageView) dialog.findViewById(R.id.selectedg6);
        final ImageView selectedimgseven = (ImageView) dialog.findViewById(R.id.selectedg7);
        final ImageView selectedimg = (ImageView) dialog.findViewById(R.id.selectedg);
        // Swatch n stores "selectedg" + n. For example, the fourth stores selectedg4 and previews
        // selected_g4.
        selectedimgone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg1");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g1));
            }
        });
        selectedimgtwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg2");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g2));
            }
        });
        selectedimgthree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg3");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g3));
            }
        });
        selectedimgfour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg4");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g4));
            }
        });
        selectedimgfive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg5");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g5));
            }
        });
        selectedimgsix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg6");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g6));
            }
        });
        selectedimgseven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setColor("selectedg7");
                selectedimg.setImageDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selected_g7));
            }
        });
        // Apply only closes the picker; each swatch tap has already saved its color.
        applyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Five theme labels save PLAIN, TURQUOISE, AMETHYST, RED or BROWN and close the dialog at
     * once. Apply and back therefore only matter when the user leaves without choosing a theme.
     */
    public void showThemeDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_theme);
        Button applyBtn = (Button) dialog.findViewById(R.id.applybtn);
        final TextView plainTheme = (CustomFontview) dialog.findViewById(R.id.plaintheme);
        final TextView turTheme = (CustomFontview) dialog.findViewById(R.id.turtheme);
        final TextView amtheme = (CustomFontview) dialog.findViewById(R.id.ametheme);
        final RoundRectView plainRoundview = (RoundRectView) dialog.findViewById(R.id.plainRoundView);
        final RoundRectView turRoundview = (RoundRectView) dialog.findViewById(R.id.turRoundView);
        final RoundRectView amRoundview = (RoundRectView) dialog.findViewById(R.id.ameRoundView);
        final TextView redTheme = (CustomFontview) dialog.findViewById(R.id.redtheme);
        final RoundRectView redRound = (RoundRectView) dialog.findViewById(R.id.RedRoundView);
        final TextView BrownTheme = (CustomFontview) dialog.findViewById(R.id.Browntheme);
        final RoundRectView BrownRound = (RoundRectView) dialog.findViewById(R.id.BrownRoundView);
        plainTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only saves the theme name. Nothing on this screen is restyled by it.
                MainActivity.this.settings.setTheme("PLAIN");
                dialog.dismiss();
            }
        });
        turTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setTheme("TURQUOISE");
                dialog.dismiss();
            }
        });
        amtheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setTheme("AMETHYST");
                dialog.dismiss();
            }
        });
        redTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setTheme("RED");
                dialog.dismiss();
            }
        });

        BrownTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.settings.setTheme("BROWN");
                dialog.dismiss();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created by loadInterstitial and destroyed in releaseAds; it stays null for premium users.
     */
    private InterstitialAd interstitialAd;

    /**
     * Created by loadBannerAd and added to banner_container. releaseAds destroys it but does not
     * remove it from the layout.
     */
    private AdView bannerAd;

    /**
     * Stays null for premium users, who never call loadRewardedAd. releaseAds sets it back to
     * null, and showRewardedAd checks for null before use.
     */
    private RewardedVideoAd rewardedAd;

    /**
     * Creates a 50-dp-high banner from the banner_ad_id string resource and adds it to
     * banner_container before loading it, so the layout must contain that LinearLayout.
     */
    public void loadBannerAd() {
        // Instantiate an AdView view
        bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Set ad listeners
        bannerAd.setAdListener(new AdListener() {
            // The callbacks are empty, so load errors, clicks and impressions are not acted on.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Load the banner ad
        bannerAd.loadAd();
    }


    /**
     * Builds the interstitial from the intertitial_ad_id string resource and starts loading it.
     * All its listener callbacks are empty.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.intertitial_ad_id));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading is asynchronous; the call returns before the ad is available.
        interstitialAd.loadAd();
    }


    /**
     * Builds the rewarded video from reward_ad_id and starts loading it. A completed video is the
     * only path in this class that adds coins: 90 per completed view, after which the activity is
     * recreated so findViews shows the new balance.
     */
    public void loadRewardedAd() {
        this.rewardedAd = new RewardedVideoAd(this, getResources().getString(R.string.reward_ad_id));
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Reward the user with coins
                settings.setCoin(settings.getCoin() + 90);
                // Recreating reruns onCreate, which rebuilds the coin label, the ads and billing.
                // For example, a balance of 30 coins shows as 120 after one completed video.
                restartActivity();
            }

            @Override
            public void onRewardedVideoClosed() {
            }
        };
        // The listener is attached before loadAd, so the completion callback can fire for this
        // load.
        this.rewardedAd.setAdListener(rewardedVideoAdListener);

        // Load a new rewarded ad
        this.rewardedAd.loadAd();
    }

    /**
     * Destroys each ad that was created; premium users have none, which is why every field is
     * null-checked. Only rewardedAd is set back to null, so later calls to showRewardedAd become
     * no-ops.
     */
    public void releaseAds() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    public void configureDrawer() {
        drawerLayout.c(GravityCompat.START, 0.96f);
        drawerLayout.a(GravityCompat.START, 20.0f);
        drawerLayout.b(GravityCompat.START, 8.0f);
        drawerLayout.d(GravityCompat.START, 15.0f);
    }

    /**
     * Looks up the views, creates settings, the database and analytics, and builds the category
     * list. The RecyclerView click handler here is where a category tap becomes a game launch.
     */
    public void findViews() {
        categories = new ArrayList<>();
        categoryList = (RecyclerView) findViewById(R.id.CatagoryList);
        menuImg = (ImageView) findViewById(R.id.menuimg);
        difficultyLinear = (LinearLayout) findViewById(R.id.difficultyLinear);
        musicLinear = (LinearLayout) findViewById(R.id.musicLinear);
        themeLinear = (LinearLayout) findViewById(R.id.themeLinear);
        pocketLinear = (LinearLayout) findViewById(R.id.pocketLinear);
        shareLinear = (LinearLayout) findViewById(R.id.shareLinear);
        rateusLinear = (LinearLayout) findViewById(R.id.rateusLinear);
        databaseLinear = (LinearLayout) findViewById(R.id.databaseLinear);
        customListLinear = (LinearLayout) findViewById(R.id.customListLinear);
        selectionColorLinear = (LinearLayout) findViewById(R.id.selectionColorLinear);
        startImg = (ImageView) findViewById(R.id.startimg);
        drawerLayout = (Advance3DDrawerLayout) findViewById(R.id.drawer_layout);
        startShape = (CircleView) findViewById(R.id.startImgShape);
        // Settings is created partway through this method; the coin label just below is its first
        // reader.
        this.settings = new SettingsStore(getApplicationContext());
        this.coinText = (CustomFontview) findViewById(R.id.coinvalue);
        // Fills the balance once per creation of the screen. Later changes appear only after
        // onResume with shouldRefreshCoins set, or after a recreate.
        this.coinText.setText(String.valueOf(this.settings.getCoin()));

        difficultyImg = (ImageView) findViewById(R.id.difficultImg);
        themeImg = (ImageView) findViewById(R.id.themeImg);
        pocketImg = (ImageView) findViewById(R.id.PocketImg);
        musicImg = (ImageView) findViewById(R.id.MusicImg);
        shareImg = (ImageView) findViewById(R.id.shareImg);
        rateImg = (ImageView) findViewById(R.id.rateImg);
        customImg = (ImageView) findViewById(R.id.CustomImg);
        ripplePulse = (RipplePulseLayout) findViewById(R.id.main_ripple);
        ripplePulse.a();
        // The database is opened with the activity context here, and loadRecordTitles and the
        // clear-data dialog both read it through this field.
        recordDatabase = new CatRecordDatabase(this);
        // Logs one select_content event with item id MainActivity each time the screen is created.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "MainActivity");
        analytics.logEvent("select_content", bundle);
        // Runs for every user, premium included, unlike the guarded call in onCreate.
        com.facebook.ads.AudienceNetworkAds.initialize(this); // Initialize Facebook Audience Network

        // Pairs title i with image i. The loop bound is the title count, so categoryImages must
        // have at least as many entries. For example, index 10 pairs "Custom" with ic_smiling.
        for (int i = 0; i < categoryTitles.length; i++) {
            categories.add(new CategoryItem(categoryTitles[i], categoryImages[i]));
        }
        // The adapter gets the application context and the list built above. The click listener
        // below decides between the reward dialog, the no-custom dialog and a game launch.
        categoryAdapter = new CategoryAdapter(getApplicationContext(), categories, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Called for its side effect of reloading savedTitles from the database.
                loadRecordTitles();
                // The coin check comes before the Custom check, so a short balance shows the
                // reward dialog even for the Custom tile.
                if (settings.getCoin() < WordListController.GAME_COST) {
                    showRewardDialog();
                } else {
                    // Position 10 is the Custom tile. It needs a saved custom list, which the
                    // unlock flag tracks.
                    if (position == 10) {
                        if (settings.getUnlock()) {
                            Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                            // Sends the 1-based category number. Position 0 (Amazon Rainforest
                            // Wildfires) sends 1, and the Custom tile sends 11.
                            intent.putExtra("Catagory", position + 1);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack after a tile
                            // launch. The start button launches without finishing.
                            finish();
                        } else {
                            showNoCustomDialog();
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                        intent.putExtra("Catagory", position + 1);
                        startActivity(intent);
                        finish();
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        // The adapter is set before the layout manager; the list lays out its rows once both are
        // present.
        categoryList.setAdapter(categoryAdapter);
        categoryList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


    }




    /**
     * Wires the drawer items and the two main buttons. Most handlers play a 700 ms RubberBand on
     * an icon and run their action 600 ms later through a Handler (share uses 500 ms), so the
     * action starts while the animation is still playing.
     */
    public void setClickListeners() {
        this.databaseLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity mainActivity = MainActivity.this;
                // Opens the saved-records screen at once, with no animation or delay, and keeps
                // this screen on the back stack.
                mainActivity.startActivity(new Intent(mainActivity, RecordActivity.class));

            }
        });
        this.menuImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.menuImg, 700);
                // new Handler() binds to the looper of the current thread. Click handlers run on
                // the main thread, so the delayed runnable runs on the UI thread as well.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Gravity.LEFT opens the drawer on the left edge. closeDrawer checks the
                        // same drawer through GravityCompat.START in left-to-right layouts.
                        MainActivity.this.drawerLayout.openDrawer(Gravity.LEFT);
                    }
                }, 600);
            }
        });
        this.startImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.startShape, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The balance is checked after the delay, so it reflects any change made
                        // during those 600 ms.
                        if (MainActivity.this.settings.getCoin() < WordListController.GAME_COST) {
                            MainActivity.this.showRewardDialog();
                            return;
                        }
                        Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                        // Sends category 0, a value no tile sends because tiles send 1 to 11. This
                        // screen is not finished, so back from the game returns here.
                        intent.putExtra("Catagory", 0);
                        MainActivity.this.startActivity(intent);
                    }
                }, 600);
            }
        });
        this.selectionColorLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Animates the start button, not a drawer icon, before opening the color dialog.
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.startShape, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.showColorDialog();
                        MainActivity.this.closeDrawer();

                    }
                }, 600);
            }
        });
        this.customListLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.customImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        permissionHelper = new PermissionHelper(MainActivity.this);
                        // Requests WRITE_EXTERNAL_STORAGE before going to the custom-list screen.
                        // The outcome comes back through onRequestPermissionsResult into onGranted
                        // or onDenied.
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {

                                loadRecordTitles();
                                // If any saved title exists, the user goes to the clear-data
                                // dialog first; only an empty record table opens CustomCategory
                                // directly.
                                if (savedTitles.size() > 0) {
                                    showClearDataDialog();
                                } else {
                                    // The drawer is closed only on this branch. When the
                                    // clear-data dialog opens instead, the drawer stays open
                                    // behind it.
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, CustomCategory.class));
                                    MainActivity.this.closeDrawer();
                                }
                            }

                            @Override
                            public void onDenied() {
                                // Denial shows only a toast and leaves the drawer open.
                                Toast.makeText(getApplicationContext(),"Please grant the Permission",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }, 600);
            }
        });
        this.difficultyLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.difficultyImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The dialog opens before the drawer starts closing, so the drawer slides
                        // away behind the dialog.
                        MainActivity.this.showLevelDialog();
                        MainActivity.this.closeDrawer();
                    }
                }, 600);
            }
        });
        this.themeLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.themeImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        MainActivity.this.showThemeDialog();
                        MainActivity.this.closeDrawer();
                    }
                }, 600);
            }
        });
        this.musicLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.musicImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.showMusicDialog();
                        MainActivity.this.closeDrawer();
                    }
                }, 600);
            }
        });
        this.pocketLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.pocketImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only closes the drawer; no further action is tied to this item here.
                        MainActivity.this.closeDrawer();
                    }
                }, 600);
            }
        });
        this.shareLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.shareImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Share asks for storage permission because shareImage writes the launcher
                        // icon into the media store.
                        permissionHelper = new PermissionHelper(MainActivity.this);
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The drawer starts closing before the share chooser opens.
                                MainActivity.this.closeDrawer();
                                MainActivity.this.shareImage();


                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(getApplicationContext(),"Please grant the Permission",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }, 500);
            }
        });
        this.rateusLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.animateView(Techniques.RubberBand, MainActivity.this.rateImg, 700);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.closeDrawer();
                        // The drawer starts closing before the store opens.
                        MainActivity.this.rateApp();
                    }
                }, 600);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the helper from the latest custom-list or share tap, so that tap's
        // onGranted or onDenied runs.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empties savedTitles, then appends column 1 of each row to both savedTitles and the returned
     * buffer, one title per line. Two rows titled A and B give [A, B] and "A\nB\n"; an empty table
     * gives an empty list and an empty buffer.
     */
    public StringBuffer loadRecordTitles() {

        // Clearing first means titles deleted from the database do not linger in the static list
        // from an earlier call.
        savedTitles.clear();
        StringBuffer stringBuffer = new StringBuffer();
        Cursor c = this.recordDatabase.getAll();
        // Returns early for an empty table, but the cursor still has to be closed first.
        if (c.getCount() == 0) {
            c.close();
            return stringBuffer;
        }

        while (c.moveToNext()) {
            // Column index 1 is read by position, so the table's column order must keep the title
            // second.
            stringBuffer.append(c.getString(1) + "\n");
            savedTitles.add(c.getString(1));
        }
        // Closing here covers the non-empty path; the early return above closes on its own.
        c.close();
        return stringBuffer;
    }

    /**
     * Tries the store app through a market URI built from the package name. If no activity can
     * handle that, it falls back to the web address in the playstoreadd string resource followed
     * by the package name.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.playstoreadd) + getApplicationContext().getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the Exit button of this dialog finishes the
        // activity.
        showExitDialog();
    }


    /**
     * Reloads the screen so the new coin and premium state are read again. From Honeycomb on, it
     * uses recreate(). The older path finishes and restarts the same intent with animations turned
     * off.
     */
    public void restartActivity() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        } else {
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            // Calling overridePendingTransition(0, 0) around finish and startActivity suppresses
            // both the exit and the enter animation.
            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    public void shareImage() {
        // Writes the launcher icon into MediaStore and parses the returned content URI string.
        // Each call inserts a new image into the store.
        Uri path = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null, null));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The shared text is the playstoreadd string followed by this package name, the same link
        // that rateApp falls back to.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.playstoreadd) + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        // createChooser lets the user pick the receiving app on every share instead of using a
        // saved default.
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Shows the rewarded video only when one is loaded and still valid. Otherwise it returns
     * silently; nothing here retries or reloads.
     */
    public void showRewardedAd() {
        if (rewardedAd != null && rewardedAd.isAdLoaded()) {
            if (rewardedAd.isAdInvalidated()) {
                return;
            }
            rewardedAd.show();
        }
    }
    /**
     * Returns true when an active network exists and is connected or connecting. It returns false
     * when there is no active network, for example in airplane mode.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Queries details for the ad-free product and passes the result to launchBillingFlow. Its else
     * branch reports, through its toast, that the client is not ready.
     */
    public void startPurchase() {
        if (billingClient.a()) {
            // Appends to the field list, so productIds gets one more copy of the same id on every
            // call.
            productIds.add(adFreeProductId);

            SkuDetailsParams.Builder builder = SkuDetailsParams.c();
            builder.setSkusList(productIds);
            // "inapp" asks for one-time products, matching the single ad-free id.
            builder.setType("inapp");

            SkuDetailsParams params = builder.a();

            // The response arrives asynchronously, and the toast or the billing flow follows from
            // it.
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    // Only when result.a() is 0 does the code go on to the purchase flow; any
                    // other value shows the query toast.
                    if (result.a() == 0) {
                        launchBillingFlow(skuDetailsList);
                    } else {
                        Toast.makeText(MainActivity.this , "Cannot query product", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(MainActivity.this, "Billing client is not ready", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Plays a YoYo animation of the given technique on the view for the given number of
     * milliseconds. Callers use a 700 ms RubberBand on taps and a 2000 ms FadeIn at start.
     */
    public void animateView(Techniques technique, View view, long duration) {
        YoYo.with(technique).duration(duration).playOn(view);
    }

    /**
     * Creates and starts the player kept in musicPlayer. onCreate calls this once for each
     * creation of the screen.
     */
    public void startMusic(Context context) {
        this.musicPlayer = new MusicPlayer(context, 1);
        this.musicPlayer.start();
    }



    /**
     * Loads and then plays the same resource id. musicPlayer must already exist from startMusic.
     */
    public void playNote(int resId) {
        this.musicPlayer.load(resId);
        this.musicPlayer.play(resId);
    }

    private MusicPlayer musicPlayer;

    /**
     * Posted from onCreate. It reads connectivity through NetworkUtils together with an isPopup
     * extra on the launching intent.
     */
    class StartupChecker implements Runnable {
        StartupChecker() {
        }

        public void run() {
            if (NetworkUtils.isConnected(MainActivity.this.getApplicationContext()) && MainActivity.this.getIntent().hasExtra("isPopup")) {

            }
        }
    }

    private FirebaseAnalytics analytics;


    /**
     * Starts the purchase UI for the first SkuDetails only. The list must not be empty, or get(0)
     * throws IndexOutOfBoundsException.
     */
    public void launchBillingFlow(List<SkuDetails> skuDetailsList) {
        BillingFlowParams.Builder builder = BillingFlowParams.k();
        builder.setSkuDetails(skuDetailsList.get(0));
        BillingFlowParams purchaseParams = builder.a();
        // The result of the purchase comes back later through onPurchasesUpdated on this activity.
        billingClient.launchBillingFlow(this, purchaseParams);
    }


    /**
     * Receives billing results for this client. When responseCode is 0 and purchases is present,
     * each purchase in the list marks the user premium, sets 999 coins, shows a toast and
     * recreates the screen. Code 7, named ITEM_ALREADY_OWNED in its own message, grants the same
     * premium state. Code 1 changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int responseCode = result.a();
        // purchases is @Nullable, so it is checked before the loop.
        if (purchases != null && responseCode == 0) {
            for (Purchase purchase : purchases) {
                settings.setPurchase(true);
                settings.setCoin(999);
                Toast.makeText(this, "now you are premium member ", Toast.LENGTH_SHORT).show();
                // Recreating runs onCreate again, where the premium flag skips ads and resets the
                // balance to 999.
                restartActivity();
            }
        } else if (responseCode == 1) {
            String restore = ": response code USER_CANCELED " + responseCode;
        } else if (responseCode == 7) {
            // Grants premium without a purchase list. The flag is written once before the toast
            // and again after it.
            settings.setPurchase(true);
            Toast.makeText(getApplicationContext(),"response code ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
            settings.setPurchase(true);
            settings.setCoin(999);

            restartActivity();

            String restore = ": response code ITEM_ALREADY_OWNED " + responseCode;
        }

    }
    /**
     * Shows a short cancelable notice with str as its text and the checkmark visibility the caller
     * chooses, then dismisses itself after 2000 ms through a Handler. The path line is always
     * hidden.
     */
    public void showSaveDialog(String str, int checkmarkVisibility, int drawable) {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogsave);
        TextView textView = (CustomFontview) dialog.findViewById(R.id.allAppName);
        TextView pathTV = (CustomFontview) dialog.findViewById(R.id.textpath);
        // Fixes the text at 14 sp for this notice, whatever size the layout sets.
        textView.setTextSize(14.0f);
        pathTV.setVisibility(View.GONE);
        ((ImageView) dialog.findViewById(R.id.checkmarkimg)).setVisibility(checkmarkVisibility);
        textView.setText(getApplicationContext().getString(R.string.SaveImage));
        textView.setText(str);
        // The delayed dismiss runs even if the user has already cancelled the dialog; dismissing a
        // dialog that is no longer showing has no effect.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
        dialog.show();
    }



}
