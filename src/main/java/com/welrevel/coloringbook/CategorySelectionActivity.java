/*
 * Builds the home screen from the catalogue that ColoringBook.onCreate fills. onCreate sizes a
 * ViewPager2 to the number of category pages, ties a TabLayout to it and wires the free-draw and
 * settings buttons. showSettingsDialog builds a fresh dialog on every tap and routes each row
 * through onRowClick, which dismisses the dialog before the row's action runs. The share and rate
 * rows both point at the store page of this app's own package. The consume row clears
 * ColoringBook.isPurchased only after the billing helper reports the consumption done.
 */
package com.welrevel.coloringbook;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welrevel.coloringbook.databinding.ActivityCategorySelectionBinding;
import com.welrevel.coloringbook.databinding.DialogSettingsBinding;

/**
 * Pages of four categories each, with a dot per page; free draw and the settings dialog.
 */
public class CategorySelectionActivity extends AppCompatActivity {

    private static final int CATEGORIES_PER_PAGE = 4;
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCategorySelectionBinding binding = ActivityCategorySelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int categories = ImageDetails.Companion.getCategoryIds().size();
        // Rounds up so that a partly filled last page still gets a page: 7 categories give (7 + 3)
        // / 4 = 2 pages, 8 give 2, 9 give 3, and an empty catalogue gives 0.
        int pages = (categories + CATEGORIES_PER_PAGE - 1) / CATEGORIES_PER_PAGE;
        binding.categoryPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ScreenSlidePageFragment.newInstance(position, "");
            }

            @Override
            public int getItemCount() {
                return pages;
            }
        });
        // The configure callback leaves every tab blank, so each tab is only a marker. attach()
        // creates one tab per adapter item and keeps the selected tab in step with swiping.
        new TabLayoutMediator(binding.intoTabLayout, binding.categoryPager, (tab, position) -> {
        }).attach();

        binding.ivFreeDraw.setOnClickListener(view -> startActivity(new Intent(this, FreeDrawActivity.class)));
        binding.ivSettings.setOnClickListener(view -> showSettingsDialog());
    }

    private void showSettingsDialog() {
        Dialog dialog = new Dialog(this);
        // This must come before setContentView, since Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSettingsBinding settings = DialogSettingsBinding.inflate(getLayoutInflater());
        dialog.setContentView(settings.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible, in
            // place of the dialog's default frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        onRowClick(settings.llShare, dialog, () -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, STORE_PAGE + getPackageName()));
            startActivity(Intent.createChooser(share, getString(R.string.share_app)));
        });
        onRowClick(settings.llRate, dialog, () ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + getPackageName()))));
        onRowClick(settings.llMoreApps, dialog, () ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DEVELOPER_PAGE + getString(R.string.publisher_name)))));
        onRowClick(settings.llSupport, dialog, () -> {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(mail, getString(R.string.support)));
        });
        // The product id here must equal BillingClientHelper.INAPP_PRODUCT_ID. isPurchased becomes
        // false only in the success callback, so a failed consume leaves it set.
        onRowClick(settings.llConsume, dialog, () ->
                ColoringBook.getInstance().billingClientHelper.consume("coloringbook_inapp1",
                        () -> ColoringBook.getInstance().isPurchased = false));
        dialog.show();
    }

    /**
     * Each row closes the dialog and then does its one thing.
     */
    private void onRowClick(View row, Dialog dialog, Runnable action) {
        row.setOnClickListener(view -> {
            dialog.dismiss();
            action.run();
        });
    }
}
