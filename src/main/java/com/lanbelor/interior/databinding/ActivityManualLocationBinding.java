/*
 * Inflates activity_manual_location and resolves its ten child views into final fields, so the
 * activity reaches each view without looking it up again. inflate is the only factory. It inflates
 * the layout with no parent, casts the root to FrameLayout and resolves each child through find.
 * find stops construction with a NullPointerException that carries the view's name.
 */
package com.lanbelor.interior.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;

import unnamed.ViewBinder;

/**
 * The views of activity_manual_location that ManualLocationActivity binds.
 */
public final class ActivityManualLocationBinding {
    public final FrameLayout root;
    public final RecyclerView autoCompleteRv;
    public final ImageView backIv;
    public final ImageView backgroundIv;
    public final TextView doneTv;
    public final ImageView editIv;
    public final ProgressBar itemClickedProgressbar;
    /**
     * Kept as a plain View with no cast, so the layout can use any view class for this ID without
     * a ClassCastException here.
     */
    public final View locateNowCv;
    public final RecyclerView locationRv;
    public final ProgressBar progressBar;
    public final EditText searchEt;

    public ActivityManualLocationBinding(FrameLayout root, RecyclerView autoCompleteRv, ImageView backIv,
                                         ImageView backgroundIv, TextView doneTv, ImageView editIv,
                                         ProgressBar itemClickedProgressbar, View locateNowCv,
                                         RecyclerView locationRv, ProgressBar progressBar, EditText searchEt) {
        this.root = root;
        this.autoCompleteRv = autoCompleteRv;
        this.backIv = backIv;
        this.backgroundIv = backgroundIv;
        this.doneTv = doneTv;
        this.editIv = editIv;
        this.itemClickedProgressbar = itemClickedProgressbar;
        this.locateNowCv = locateNowCv;
        this.locationRv = locationRv;
        this.progressBar = progressBar;
        this.searchEt = searchEt;
    }

    public static ActivityManualLocationBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached. Layout params
        // declared on its XML root are not applied until it is added to a parent.
        View root = inflater.inflate(R.layout.activity_manual_location, null, false);
        // Arguments are evaluated left to right, so the exception names the first absent ID in
        // this order. A view that exists but has another class raises ClassCastException from its
        // cast instead.
        return new ActivityManualLocationBinding((FrameLayout) root,
                (RecyclerView) find(R.id.autoCompleteRv, root, "autoCompleteRv"),
                (ImageView) find(R.id.backIv, root, "backIv"),
                (ImageView) find(R.id.backgroundIv, root, "backgroundIv"),
                (TextView) find(R.id.doneTv, root, "doneTv"),
                (ImageView) find(R.id.editIv, root, "editIv"),
                (ProgressBar) find(R.id.itemClickedProgressbar, root, "itemClickedProgressbar"),
                find(R.id.locateNowCv, root, "locateNowCv"),
                (RecyclerView) find(R.id.locationRv, root, "locationRv"),
                (ProgressBar) find(R.id.progressBar, root, "progressBar"),
                (EditText) find(R.id.searchEt, root, "searchEt"));
    }

    /** A layout without the view is a build mistake, so it fails at once with the view's name. */
    private static View find(int id, View root, String name) {
        // A null result is turned into an error at once, so no binding is built with a missing
        // field.
        View view = ViewBinder.find(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
