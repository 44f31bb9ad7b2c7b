/*
 * Binds the views of the dialog_settings layout to typed fields so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a caller may also hand an already
 * inflated view straight to bind. bind looks up all eleven child views by ID and throws a
 * NullPointerException naming the resource of the first one that is absent, so a built object has
 * every field set. The root must be a CardView, and getRoot returns it.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

/**
 * @noinspection ALL
 */
public final class DialogSettingsBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot; bind fills it by casting the
     * view it was given to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final LinearLayout llConsume;

    @NonNull
    public final LinearLayout llMoreApps;

    @NonNull
    public final LinearLayout llRate;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llSupport;

    @NonNull
    public final TextView tvConsume;

    @NonNull
    public final TextView tvMoreApps;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSupport;

    private DialogSettingsBinding(@NonNull CardView rootView, @NonNull LinearLayout contentLl,
                                  @NonNull LinearLayout llConsume, @NonNull LinearLayout llMoreApps,
                                  @NonNull LinearLayout llRate, @NonNull LinearLayout llShare,
                                  @NonNull LinearLayout llSupport, @NonNull TextView tvConsume,
                                  @NonNull TextView tvMoreApps, @NonNull TextView tvRate,
                                  @NonNull TextView tvShare, @NonNull TextView tvSupport) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.llConsume = llConsume;
        this.llMoreApps = llMoreApps;
        this.llRate = llRate;
        this.llShare = llShare;
        this.llSupport = llSupport;
        this.tvConsume = tvConsume;
        this.tvMoreApps = tvMoreApps;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.tvSupport = tvSupport;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that match it.
        // Attachment is refused here and done below by hand, so bind always receives the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_settings, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before its lookup, so when a break leaves this block id
        // still names the view that was not found. Lookups run in this fixed order, and only the
        // first absent view is reported.
        missingId: {
            id = R.id.content_ll;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has the ID.
            LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.ll_consume;
            LinearLayout llConsume = ViewBindings.findChildViewById(rootView, id);
            if (llConsume == null) {
                break missingId;
            }

            id = R.id.ll_more_apps;
            LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
            if (llMoreApps == null) {
                break missingId;
            }

            id = R.id.ll_rate;
            LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
            if (llRate == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_support;
            LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
            if (llSupport == null) {
                break missingId;
            }

            id = R.id.tv_consume;
            TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
            if (tvConsume == null) {
                break missingId;
            }

            id = R.id.tv_more_apps;
            TextView tvMoreApps = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreApps == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_support;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            // If the layout root is not a CardView, the cast throws ClassCastException instead of
            // the NullPointerException below.
            return new DialogSettingsBinding((CardView) rootView, contentLl, llConsume, llMoreApps,
                    llRate, llShare, llSupport, tvConsume, tvMoreApps, tvRate, tvShare, tvSupport);
        }
        // Turns the numeric ID into its full resource name in the form package:id/tv_rate, for
        // example when the rate label is missing, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
