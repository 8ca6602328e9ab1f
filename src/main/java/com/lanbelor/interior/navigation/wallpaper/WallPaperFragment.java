/*
 * Flow: onCreateView binds six views by hand, and onViewCreated reads the premium flag, draws the
 * current wallpaper and queues a Volley GET. The response reaches WallpaperResultHandler, which
 * hands a list to showWallpapers. showWallpapers gives the adapter this fragment, so
 * onWallpaperClicked can be called back with the tapped item. The chosen URL is written both to
 * preferences and to the static PreferenceStore.imageCode, and showCurrentWallpaper reads the
 * static copy. Every callback that may run after onDestroyView has to cope with binding being
 * null.
 */
package com.lanbelor.interior.navigation.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lanbelor.interior.R;
import com.lanbelor.interior.model.WallpaperResponse;
import com.lanbelor.interior.premium.PremiumActivity;

import java.util.List;

import unnamed.ConfigTask;
import unnamed.FragmentWallpaperBinding;
import unnamed.InsetsHelper;
import unnamed.PreferenceStore;
import unnamed.ResultContract;
import unnamed.ViewBinder;
import unnamed.VolleyRequestQueue;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperResultHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wallpaper page: the server's wallpapers and a pick from the gallery. The choice is stored under
 * IMAGE_CODE_KEY, the wallpaper every screen draws behind its content; a premium wallpaper goes
 * through the premium screen first.
 */
public final class WallPaperFragment extends Fragment {
    public static final String WALLPAPER_LIST_URL = "https://wallpaper-service.example/wallpapers?count=12";

    /**
     * Set in onCreateView and cleared in onDestroyView. The Volley error callback and
     * showCurrentWallpaper check it because they can run after the view is gone.
     */
    public FragmentWallpaperBinding binding;
    /**
     * Set from the store in onViewCreated. onWallpaperClicked reads it to choose between the
     * premium screen and applying the wallpaper at once.
     */
    public boolean isPremiumUser;
    /** The wallpaper waiting for the premium screen's answer. */
    public String selectedImgUrl;
    // Registered in field initializers, before the fragment is created, as the API requires.
    public final ActivityResultLauncher mediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new WallpaperResultHandler(this, 1));
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ResultContract(3), new WallpaperResultHandler(this, 2));
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ResultContract(2), new WallpaperResultHandler(this, 3));
    public final ActivityResultLauncher premiumLauncher = registerForActivityResult(new ResultContract(3), new WallpaperResultHandler(this, 0));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // The order of these IDs must match the positional casts in the binding constructor below:
        // content, back button, wallpaper image, gallery text, progress bar, grid.
        int[] ids = {R.id.wallpaperContentLl, R.id.backImg, R.id.imageView2, R.id.galleryTv, R.id.wallpaperPb, R.id.wallpaperRv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBinder.find(ids[i], view);
            if (views[i] == null) {
                // throwJavaNpe always throws, so the return after it is never reached.
                // getResourceName gives the full package:type/entry name of the missing view.
                Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        binding = new FragmentWallpaperBinding((ConstraintLayout) view, (LinearLayout) views[0], (ImageView) views[1], (ImageView) views[2],
                (TextView) views[3], (ProgressBar) views[4], (RecyclerView) views[5]);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPremiumUser = PreferenceStore.getStore().isPremium();
        InsetsHelper.applyInsets(binding.wallpaperContentLl, this);
        // Drawn before the list request, so the page has its background while the request is in
        // flight.
        showCurrentWallpaper();
        binding.backImg.setOnClickListener(v -> requireActivity().finish());
        // Photo picker on API 33+, else the gallery once storage may be read (ConfigTask kind 19).
        binding.galleryTv.setOnClickListener(v -> new ConfigTask(this, 19).invoke());
        // Set before the request, so the grid already has a two-column layout manager when
        // showWallpapers attaches the adapter.
        binding.wallpaperRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getWallpaperViaApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree while the fragment instance lives on. It is
        // also what the null checks test to see that the view is gone.
        binding = null;
    }

    /** Asks the server for the list; WallpaperResultHandler parses it into showWallpapers. */
    public final void getWallpaperViaApi() {
        // Method 0 is Volley's GET. The error callback hides the spinner only if the view still
        // exists.
        StringRequest request = new StringRequest(0, WALLPAPER_LIST_URL, new WallpaperResultHandler(this, 0), error -> {
            Log.e("WallpaperFragment", "Wallpaper list failed", error);
            if (binding != null) {
                binding.wallpaperPb.setVisibility(View.GONE);
            }
        });
        // Volley runs the request off the main thread and posts both callbacks back to the main
        // thread.
        VolleyRequestQueue.getInstance(requireContext()).queue.add(request);
    }

    public final void showWallpapers(List wallpapers) {
        binding.wallpaperPb.setVisibility(View.GONE);
        // The raw List is cast without a check. An element of another type fails only when the
        // adapter reads it.
        binding.wallpaperRv.setAdapter(new WallpaperAdapter((List<WallpaperResponse>) wallpapers, this));
    }

    /** A premium wallpaper needs a premium user; the others are set at once. */
    public final void onWallpaperClicked(WallpaperResponse wallpaper) {
        // Stored before the branch, so the field holds the last tapped URL on both paths.
        selectedImgUrl = wallpaper.getUrl();
        // A premium wallpaper and a free user open the premium screen. A premium user, or any
        // non-premium wallpaper, applies at once.
        if (wallpaper.isPremium() && !isPremiumUser) {
            premiumLauncher.launch(new Intent(requireActivity(), PremiumActivity.class));
        } else {
            applyWallpaper(selectedImgUrl);
        }
    }

    /** Stores the wallpaper for every screen and shows it behind this page. */
    public final void applyWallpaper(String url) {
        // apply() writes to disk asynchronously. The static copy is set right after, so readers in
        // this process see the new URL at once.
        PreferenceStore.getStore().prefs.edit().putString("IMAGE_CODE_KEY", url).apply();
        PreferenceStore.imageCode = url;
        showCurrentWallpaper();
    }

    public final void showCurrentWallpaper() {
        if (binding == null) {
            return;
        }
        String url = PreferenceStore.imageCode;
        // An empty URL stands for no chosen wallpaper and shows the bundled drawable. Any other
        // value is loaded from the network.
        if (url.length() == 0) {
            binding.imageView2.setImageDrawable(ContextCompat.getDrawable(requireContext(), 2131165335));
        } else {
            // Glide.with(view) ties the load to that view's lifecycle, so the load is dropped if
            // the view goes away.
            Glide.with(binding.imageView2).load(url).into(binding.imageView2);
        }
    }
}
