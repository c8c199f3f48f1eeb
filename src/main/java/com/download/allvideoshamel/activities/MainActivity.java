package com.download.allvideoshamel.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.WAStoryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bottombar.ActiveIndexSetter;
import app.bottombar.BottomBarItem;
import app.bottombar.BottomBarSelectListener;
import app.download.ui.OptionClickListener;
import app.download.ui.StatusSaverAdapter;
import app.listeners.MultiActionClickListener;
import app.main.AdsHelper;
import app.ui.ExitDialogClickListener;
import app.ui.DialogActionListener;
import app.ui.DialogDismissListener;
import app.ui.MainButtonListener;
import app.ui.PurchaseUpdateListener;
import app.ui.TabPagerAdapter;
import app.ui2.MainActivityBinding;
import co3mK.CoYr4_2;
import rating.RatingButton;

/**
 * The main screen: four tabs in a view pager (home/download, status saver, story images, audio)
 * with a bottom bar, a banner slider, the subscription button, the purchase check and the main
 * dialogs (menu, exit, rate, feedback).
 */
public class MainActivity extends AppCompatActivity {
    private static final int MENU_ITEM_MAIN = 1;
    /** WhatsApp's statuses folders under external storage (newer and older WhatsApp versions). */
    public static final String[] STATUS_FOLDERS = {"Android/media/com.whatsapp/WhatsApp/Media/.Statuses",
            "WhatsApp/Media/.Statuses"};

    public MainActivityBinding binding;
    public TabPagerAdapter tabPagerAdapter;
    public ActiveIndexSetter activeIndexSetter;
    public PurchaseUpdateListener purchaseUpdateListener;
    public BillingClient billingClient;
    public ActivityResultLauncher<String[]> permissionLauncher;

    public Dialog menuDialog;
    public Dialog exitDialog;
    public Dialog rateDialog;
    public AlertDialog feedbackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 4, 0);
        binding.viewPager.setAdapter(tabPagerAdapter);

        // One bar item per tab; a tapped item turns the pager, a turned page moves the bar.
        List<BottomBarItem> items = new ArrayList<>();
        for (int titleId : new int[]{R.string.tab_home, R.string.tab_status, R.string.tab_stories, R.string.tab_audio}) {
            String title = getString(titleId);
            items.add(new BottomBarItem(title, title, null));
        }
        binding.bottomBar.setItems(items);
        binding.bottomBar.setOnItemSelectedListener(new BottomBarSelectListener(index -> {
            binding.viewPager.setCurrentItem(((Number) index).intValue());
            return kotlin.Unit.INSTANCE;
        }));
        activeIndexSetter = new ActiveIndexSetter(binding.bottomBar);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                activeIndexSetter.transform(position);
            }
        });

        AdsHelper.setupSlider(this, binding.bannerSlider, 2);

        purchaseUpdateListener = new PurchaseUpdateListener(this);
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(CoYr4_2 billingResult) {
                if (billingResult.responseCode == CoYr4_2.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SUBS, purchaseUpdateListener);
                } else {
                    Log.w("MainActivity", "Billing setup failed: " + billingResult.aux);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w("MainActivity", "Billing service disconnected");
            }
        });

        binding.subscriptionFab.setOnClickListener(v -> startActivityForResult(
                new Intent(this, SubscriptionActivity.class), SubscriptionActivity.requestCode));

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), purchaseUpdateListener);
        requestStoragePermissions();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });
    }

    /** The permissions the galleries need to read the saved files. */
    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Asks for the storage permissions that are not granted yet. */
    public void requestStoragePermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            permissionLauncher.launch(missing.toArray(new String[0]));
        }
    }

    /** The user's answer to the permission request: a refusal is told with a toast. */
    public static void onPermissionsResult(MainActivity activity, Map results) {
        for (Object granted : results.values()) {
            if (!Boolean.TRUE.equals(granted)) {
                Toast.makeText(activity, R.string.permission_needed, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /** Purchases that changed (e.g. after a purchase flow) are handled like held purchases. */
    public static void onPurchasesUpdated(MainActivity activity, CoYr4_2 billingResult, List purchases) {
        if (billingResult.responseCode == CoYr4_2.OK && purchases != null && !purchases.isEmpty()) {
            activity.purchaseUpdateListener.aux(billingResult, purchases);
        } else {
            Log.i("MainActivity", "Purchases update without purchases: " + billingResult);
        }
    }

    /** A purchase the user already holds turns the in-app ads off ("inappads" other than "nnn"). */
    public void handleitemAlreadyPuchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PURCHASED) {
            SharedPreferences.Editor edit = getSharedPreferences("whatsapp_pref", 0).edit();
            edit.putString("inappads", "yyy");
            edit.apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ITEM_MAIN, Menu.NONE, R.string.main_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ITEM_MAIN) {
            showMenuDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu: the four tabs, share, rate, feedback, exit, close, the features menu, the gallery,
     * the file browser and the WhatsApp statuses.
     */
    public void showMenuDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_main_menu);
        int[] buttons = {R.id.menu_home, R.id.menu_status, R.id.menu_stories, R.id.menu_audio, R.id.menu_share,
                R.id.menu_rate, R.id.menu_feedback, R.id.menu_exit, R.id.menu_close};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).setOnClickListener(new MainButtonListener(this, dialog, i));
        }
        dialog.findViewById(R.id.menu_features).setOnClickListener(v -> {
            dialog.dismiss();
            app.gartatra.FeaturesFragment.show(this);
        });
        dialog.findViewById(R.id.menu_gallery).setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, GalleryActivity.class));
        });
        dialog.findViewById(R.id.menu_files).setOnClickListener(v -> {
            dialog.dismiss();
            ui.FileFragment.open(this);
        });
        dialog.findViewById(R.id.menu_statuses).setOnClickListener(v -> {
            dialog.dismiss();
            showStatusesDialog();
        });
        menuDialog = dialog;
        dialog.show();
    }

    /** The WhatsApp statuses on the phone as cards (StatusSaverAdapter); a toast when there are none. */
    public Dialog showStatusesDialog() {
        ArrayList<WAStoryModel> statuses = new ArrayList<>();
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                // .nomedia keeps the folder out of the phone's gallery; it is not a status.
                if (!file.getName().startsWith(".")) {
                    statuses.add(new WAStoryModel(file.getName(), Uri.fromFile(file)));
                }
            }
        }
        if (statuses.isEmpty()) {
            Toast.makeText(this, R.string.statuses_none, Toast.LENGTH_LONG).show();
            return null;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new StatusSaverAdapter(this, statuses));
        Dialog dialog = new AppCompatDialog(this);
        dialog.setTitle(R.string.menu_statuses);
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }

    /** Asks before leaving: rate (store page), exit, or stay. */
    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_exit_rate).setOnClickListener(new OptionClickListener(this, dialog, 5));
        dialog.findViewById(R.id.btn_exit_yes).setOnClickListener(new ExitDialogClickListener(this, 0));
        dialog.findViewById(R.id.btn_exit_stay).setOnClickListener(new ExitDialogClickListener(this, 1));
        exitDialog = dialog;
        dialog.show();
    }

    /** Asks for a rating: rate now (store page), later, or close. */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.btn_rate_now).setOnClickListener(new OptionClickListener(this, dialog, 5));
        dialog.findViewById(R.id.btn_rate_later).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.findViewById(R.id.btn_rate_close).setOnClickListener(new DialogDismissListener(dialog, 0));
        rateDialog = dialog;
        dialog.show();
    }

    /** The rating dialog's feedback form with its custom feedback button. */
    public void showFeedbackDialog() {
        EditText feedback = new EditText(this);
        feedback.setHint(R.string.feedback_hint);
        RatingButton feedbackButton = new RatingButton(getString(R.string.feedback_send), null);
        feedbackDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.feedback_title)
                .setView(feedback)
                .setPositiveButton(feedbackButton.text, new MultiActionClickListener(feedback, feedbackButton, 3))
                .setNegativeButton(R.string.cancel_option, DialogActionListener.MAIN_ACTIVITY_ACTION)
                .create();
        feedbackDialog.show();
    }

    /** Shares the app's store link. */
    public void shareApp() {
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, link));
        startActivity(Intent.createChooser(send, getString(R.string.menu_share_app)));
    }

    private static void selectTab(MainActivity activity, Dialog dialog, int index) {
        dialog.dismiss();
        activity.binding.viewPager.setCurrentItem(index);
    }

    /** Menu: Home tab. */
    public static void onDialogFirstButtonClick(MainActivity activity, Dialog dialog, View v) {
        selectTab(activity, dialog, 0);
    }

    /** Menu: status saver tab. */
    public static void onDialogSecondButtonClick(MainActivity activity, Dialog dialog, View v) {
        selectTab(activity, dialog, 1);
    }

    /** Menu: story images tab. */
    public static void onDialogThirdButtonClick(MainActivity activity, Dialog dialog, View v) {
        selectTab(activity, dialog, 2);
    }

    /** Menu: audio tab. */
    public static void onDialogFourthButtonClick(MainActivity activity, Dialog dialog, View v) {
        selectTab(activity, dialog, 3);
    }

    /** Menu: share the app. */
    public static void onDialogFifthButtonClick(MainActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.shareApp();
    }

    /** Menu: rate the app. */
    public static void onDialogSixthButtonClick(MainActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.showRateDialog();
    }

    /** Menu: feedback. */
    public static void onDialogSeventhButtonClick(MainActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.showFeedbackDialog();
    }

    /** Menu: exit. */
    public static void onDialogEighthButtonClick(MainActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.showExitDialog();
    }

    /** Menu: close. */
    public static void onDialogNinthButtonClick(MainActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
    }

    /** Exit dialog: exit the app. */
    public static void onPrimaryClick(MainActivity activity, View v) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
        activity.finish();
    }

    /** Exit dialog: stay. */
    public static void onSecondaryClick(MainActivity activity, View v) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
    }

    /** Rate dialog's close button. */
    public static void onDialogClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /** Feedback dialog's cancel button. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
