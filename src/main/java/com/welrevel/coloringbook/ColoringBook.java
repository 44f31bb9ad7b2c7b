package com.welrevel.coloringbook;

import android.app.Application;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrevel.coloringbook.billing.BillingClientHelper;
import com.welrevel.coloringbook.billing.BillingStatusListener;

import java.util.Locale;

/**
 * The application: fills the catalogue, owns the text-to-speech engine and the billing helper,
 * and hands billing reports on to the listener that the current screen set.
 */
public class ColoringBook extends Application implements BillingStatusListener {

    private static ColoringBook instance;

    public BillingClientHelper billingClientHelper;
    /**
     * True once the store reports an owned purchase of the unlock product, or a new one is made.
     */
    public boolean isPurchased = false;
    /**
     * True once billing setup has finished, whatever its result; the splash screen waits for it.
     */
    public boolean isBillingInitialise = false;

    private BillingStatusListener billingStatusListener;
    private FirebaseAnalytics firebaseAnalytics;
    private TextToSpeech textToSpeech;

    public static ColoringBook getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // init() appends to lists that live as long as the process, so it runs only while they
        // are empty.
        if (ImageDetails.Companion.getCategoryIds().isEmpty()) {
            ImageDetails.Companion.init();
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);
            }
        });
        billingClientHelper = new BillingClientHelper(this, this, () -> isBillingInitialise = true);
    }

    public void setBillingStatusListener(BillingStatusListener billingStatusListener) {
        this.billingStatusListener = billingStatusListener;
    }

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    public void createFirebaseEvent(String event) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void onBillingInitSuccess() {
        if (billingStatusListener != null) {
            billingStatusListener.onBillingInitSuccess();
        }
    }

    @Override
    public void onProductPurchased(Purchase purchase) {
        isPurchased = true;
        if (billingStatusListener != null) {
            billingStatusListener.onProductPurchased(purchase);
        }
    }
}
