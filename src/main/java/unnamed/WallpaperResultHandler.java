/*
 * Routes results back to a wallpaper fragment, where kind decides how the result is read: kind 1
 * takes a picked Uri, kind 2 an activity result that carries a data Uri, kind 3 a permission
 * answer that may open the gallery, and any other kind a result that carries a PREMIUM_USER flag.
 * Each image path ends in the fragment's applyWallpaper with a string. As a Volley listener, the
 * handler parses a JSON response into a wallpaper list and passes any non-empty list to
 * showWallpapers.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanbelor.interior.navigation.wallpaper.WallPaperFragment;
import com.lanbelor.interior.navigation.wallpaper.ApiWallpaperListType;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperResultHandler implements Response.Listener, ActivityResultCallback {
    public final WallPaperFragment fragment;
    public final int kind;

    @Override
    public void onActivityResult(Object res) {
        switch (kind) {
            case 1:
                Uri uri = (Uri) res;
                // A null Uri is only logged, so nothing is applied.
                if (uri != null) {
                    Log.d("PhotoPicker", "Selected URI: " + uri);
                    fragment.applyWallpaper(uri.toString());
                } else {
                    Log.d("PhotoPicker", "No media selected");
                }
                return;

            case 2:
                ActivityResult result = (ActivityResult) res;
                // -1 is Activity.RESULT_OK; a cancelled result, missing data or a null Uri leaves
                // the wallpaper unchanged.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    Uri data = intent != null ? intent.getData() : null;
                    if (data != null) {
                        fragment.applyWallpaper(data.toString());
                    }
                }
                return;

            case 3:
                ActivityResultLauncher launcher = fragment.galleryLauncher;
                boolean value = ((Boolean) res).booleanValue();
                // true means the permission was granted, so the picker for external images opens
                // at once.
                if (value) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    launcher.launch(intent);
                } else if (fragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so the gallery opens when the
                    // permission is already held; otherwise the permission request is launched
                    // again.
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        launcher.launch(intent);
                    } else {
                        fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    }
                } else {
                    // When no rationale is to be shown, the request is not repeated; a short toast
                    // (0 is LENGTH_SHORT) asks the user to enable the permission in settings.
                    Toast.makeText(fragment.requireContext(), "Permission denied, Please enable it from setting", 0).show();
                }
                return;

            default:
                ActivityResult result2 = (ActivityResult) res;
                if (result2.getResultCode() == -1) {
                    Intent intent = result2.getData();
                    if (intent != null) {
                        // A missing extra counts as false, and the flag is stored on the fragment
                        // before anything is applied.
                        boolean premiumUser = intent.getBooleanExtra("PREMIUM_USER", false);
                        fragment.isPremiumUser = premiumUser;
                        if (premiumUser) {
                            String url = fragment.selectedImgUrl;
                            if (url != null) {
                                fragment.applyWallpaper(url);
                            } else {
                                // selectedImgUrl must be set before this result arrives; when it
                                // is null, the Kotlin helper throws
                                // UninitializedPropertyAccessException, so throw null is never
                                // reached.
                                Intrinsics.throwUninitializedPropertyAccessException("selectedImgUrl");
                                throw null;
                            }
                        }
                    }
                }
        }
    }

    /**
     * kind stays fixed, so each instance always takes the same onActivityResult branch.
     */
    public WallpaperResultHandler(WallPaperFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object s) {
        String result = (String) s;
        // When the binding is null, the response is ignored.
        if (fragment.binding != null) {
            try {
                // nothing below declares JSONException; this keeps the handler legal
                if (false) {
                    throw (JSONException) null;
                }
                // The Type from ApiWallpaperListType tells Gson what kind of list to build from
                // the string.
                Type ss = new ApiWallpaperListType().getType();
                Object data = new Gson().fromJson(result, ss);
                List wallpaperData = (List) data;

                // Gson returns null for empty input, and a null or empty list leaves the current
                // display unchanged.
                if (wallpaperData != null && !wallpaperData.isEmpty()) {
                    fragment.showWallpapers(wallpaperData);
                }
            } catch (JSONException | RuntimeException e) {
                // Malformed JSON makes Gson throw a RuntimeException, which is caught here, so
                // this callback does not throw for bad input.
                e.printStackTrace();
                Log.e("WallpaperFragment", "JSON Parsing Error", e);
            }
        }
    }
}
