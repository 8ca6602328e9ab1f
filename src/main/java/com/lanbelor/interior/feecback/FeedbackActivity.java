/*
 * Collects a feedback message, tags from five chips and a list of attached image URIs, then hands
 * them all to a mail app as one send intent. The constructor only builds the view holders and
 * registers the result launchers. onCreate inflates the layout, creates the tag and URI lists, and
 * wires listeners that each receive this activity and an index. sendFeedbackEmail must run after
 * onCreate, because it reads both lists and throws if either is still null. It joins the trimmed
 * text, the tags and a one-line device summary into the body, and it attaches the images when
 * there are any.
 */
package com.lanbelor.interior.feecback;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.lanbelor.interior.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ActivityResultHandler;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BindingErrors;
import unnamed.ChipCheckListeners;
import unnamed.ClickListeners;
import androidx.activity.EdgeToEdge;
import kotlin.text.StringsKt;
import unnamed.InsetsHelper;
import unnamed.LazyViewModel;
import unnamed.ListUtils;
import unnamed.PhotoAdapter;
import unnamed.PhotoCallbacks;
import unnamed.ResultContract;
import unnamed.StringBuilderUtils;
import unnamed.TextWatcherAdapter;
import unnamed.ViewFinder;

public final class FeedbackActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Each view holder wraps a ViewFinder with an index. Its getValue() result is cast to a view
     * type, and it is first read in onCreate after setContentView.
     */
    public final LazyViewModel scrollView;
    public final LazyViewModel closeButton;
    public final LazyViewModel backButton;
    public final LazyViewModel feedbackInput;
    public final LazyViewModel photoList;
    public final LazyViewModel sendButton;
    public PhotoAdapter photoAdapter;

    /**
     * Both lists are created in onCreate and stay null before that, which sendFeedbackEmail treats
     * as an error.
     */
    public ArrayList imageUris;
    public ArrayList feedbackTags;

    public final LazyViewModel firstTagChip;
    public final LazyViewModel secondTagChip;
    public final LazyViewModel thirdTagChip;
    public final LazyViewModel fourthTagChip;
    public final LazyViewModel fifthTagChip;

    public final ActivityResultLauncher pickerLauncher;

    public FeedbackActivity() {
        this.scrollView = new LazyViewModel(new ViewFinder(this, 0));
        this.photoList = new LazyViewModel(new ViewFinder(this, 7));
        this.backButton = new LazyViewModel(new ViewFinder(this, 8));
        this.sendButton = new LazyViewModel(new ViewFinder(this, 9));
        new LazyViewModel(new ViewFinder(this, 10));
        this.firstTagChip = new LazyViewModel(new ViewFinder(this, 11));
        this.secondTagChip = new LazyViewModel(new ViewFinder(this, 1));
        this.thirdTagChip = new LazyViewModel(new ViewFinder(this, 2));
        this.fourthTagChip = new LazyViewModel(new ViewFinder(this, 3));
        this.fifthTagChip = new LazyViewModel(new ViewFinder(this, 4));
        this.feedbackInput = new LazyViewModel(new ViewFinder(this, 5));
        this.closeButton = new LazyViewModel(new ViewFinder(this, 6));
        
        // Registering in the constructor meets the AndroidX rule that result callbacks be
        // registered before the activity reaches STARTED.
        registerForActivityResult(new ResultContract(3), new ActivityResultHandler(this, 0));
        ActivityResultLauncher openDocument = registerForActivityResult(new ResultContract(0), new ActivityResultHandler(this, 1));
        
        pickerLauncher = openDocument;
    }

    /**
     * Builds the send intent and starts it. The body is the trimmed input, a comma-separated tag
     * list and the system info line, with blank lines between the blocks. If no app in the set
     * package handles the intent, a short toast is shown instead of the activity crashing.
     */
    public final void sendFeedbackEmail() {
        // String.valueOf turns a null text into the four characters "null" rather than failing.
        String text = StringBuilderUtils.trim(String.valueOf(getFeedbackInput().getText())).toString();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        String appVersion = "";
        // A missing package or a null versionName both leave the version empty rather than
        // stopping the send.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            appVersion = versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String model = Build.MODEL;
        String osVersion = Build.VERSION.SDK_INT + "";
        String screen = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
        String dpi = displayMetrics.densityDpi + "Dpi";
        String ram = "";
        // Used RAM is total minus available, so 4 GB total with 1 GB available shows 3 GB before
        // the slash and 4 GB after it. Any exception in this block just leaves the field empty.
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long availableMemory = memoryInfo.availMem;
            long totalMemory = memoryInfo.totalMem;
            String totalRamSize = Formatter.formatFileSize(this, totalMemory);
            String avU = Formatter.formatFileSize(this, totalMemory - availableMemory);
            ram = "Ram " + avU + "/" + totalRamSize;
        } catch (Exception unused) {
        }

        Locale locale = Locale.getDefault();
        // The clock is formatted in GMT whatever the device zone is, so 14:05 UTC becomes "GMT
        // +14:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", locale);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        String formatted = simpleDateFormat.format(date);
        String date2 = "GMT +" + formatted;
        String systemInfo = "System Info (App v " + appVersion + " , Model " + model + ", OS " + osVersion + ", Screen " + screen + ", " + dpi + ", " + ram + ", en, " + date2;
        
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@feedback.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Thermometer Feedback");

        ArrayList arrayList = this.feedbackTags;
        if (arrayList == null) {
            BindingErrors.throwMissing("feedBackTags");
            throw null;
        }
        
        // trimIndent removes the smallest indent shared by the non-blank lines, and it drops a
        // blank first and last line. The eight leading spaces are therefore stripped only when
        // every line is indented at least that far; a second line of user text starting at column
        // zero leaves them in place.
        String emailText = StringsKt.trimIndent("\n        " + text + "\n\n        Tags: " + ListUtils.joinToString(arrayList, ", ", null, null, null, 62) + "\n\n        System Info: " + systemInfo + "\n    ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        
        ArrayList arrayList2 = this.imageUris;
        if (arrayList2 == null) {
            BindingErrors.throwMissing("imageUris");
            throw null;
        }
        // The stream extra is added only for a non-empty list. It gets a fresh copy, so later
        // changes to imageUris do not alter the intent.
        if (!arrayList2.isEmpty()) {
            ArrayList arrayList3 = this.imageUris;
            if (arrayList3 == null) {
                BindingErrors.throwMissing("imageUris");
                throw null;
            }
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList(arrayList3));
        }
        // Pinning one package means no other mail app is offered. If that package is absent,
        // startActivity throws and the catch shows the toast.
        emailIntent.setPackage("com.google.android.gm");
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException unused2) {
            Toast.makeText(this, "Gmail app is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(AppUtils.applySavedLocale(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in place before
        // the layout is inflated.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_feedback);
        
        ScrollView sc = (ScrollView) this.scrollView.getValue();
        InsetsHelper.applyInsets(sc, this);
        
        // The URI list given to the adapter is the same instance that is kept in imageUris, so
        // both refer to the same entries.
        this.feedbackTags = new ArrayList();
        ArrayList list = new ArrayList();
        this.imageUris = list;
        
        this.photoAdapter = new PhotoAdapter(list, new PhotoCallbacks(this, 0), new PhotoCallbacks(this, 1));
        
        getPhotoList().setAdapter(this.photoAdapter);
        // With no item animator, changes to the photo list appear without animation.
        getPhotoList().setItemAnimator(null);

        ((AppCompatImageView) this.closeButton.getValue()).setOnClickListener(new ClickListeners(this, 0));
        ((ImageView) this.backButton.getValue()).setOnClickListener(new ClickListeners(this, 1));
        getSendButton().setOnClickListener(new ClickListeners(this, 2));
        
        getFeedbackInput().addTextChangedListener(new TextWatcherAdapter(this, 0));
        
        ((Chip) this.firstTagChip.getValue()).setOnCheckedChangeListener(new ChipCheckListeners(this, 0));
        ((Chip) this.secondTagChip.getValue()).setOnCheckedChangeListener(new ChipCheckListeners(this, 1));
        ((Chip) this.thirdTagChip.getValue()).setOnCheckedChangeListener(new ChipCheckListeners(this, 2));
        ((Chip) this.fourthTagChip.getValue()).setOnCheckedChangeListener(new ChipCheckListeners(this, 3));
        ((Chip) this.fifthTagChip.getValue()).setOnCheckedChangeListener(new ChipCheckListeners(this, 4));
    }

    @Override // android.app.Activity
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController controller = window.getInsetsController();
                // Without a controller, nothing is hidden.
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    // Bars swiped into view show temporarily and then hide again by themselves.
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    return;
                }
                return;
            }
            View decorView = window.getDecorView();
            // ORing them in keeps any flags already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The cast fails with ClassCastException if the holder yields a view of another type.
     */
    public final AppCompatEditText getFeedbackInput() {
        return (AppCompatEditText) this.feedbackInput.getValue();
    }

    public final RecyclerView getPhotoList() {
        return (RecyclerView) this.photoList.getValue();
    }

    public final AppCompatButton getSendButton() {
        return (AppCompatButton) this.sendButton.getValue();
    }
}
