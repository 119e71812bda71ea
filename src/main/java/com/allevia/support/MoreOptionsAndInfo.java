/*
 * Runs the options screen, with buttons to share, rate, browse the developer's other apps, open
 * the information and credits screens or the privacy policy, and a consent button. onCreate binds
 * each button, asks the consent library for a status update, and uses the status read right after
 * that request to show or hide the consent button. Tapping the consent button resets the state
 * and, once a fresh update succeeds, opens the privacy options form. Toolbar arrow and back key
 * both return to Main.
 */
package com.allevia.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allevia.main.Main;

import consent.ConsentDialog;
import consent.ConsentError;
import consent.ConsentManager;
import consent.ConsentRequest;
import consent.ConsentState;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class MoreOptionsAndInfo extends AppCompatActivity {
    public Toolbar toolbar;
    Button shareButton;
    Button rateButton;
    Button moreAppsButton;
    Button generalInfoButton;
    Button creditsButton;
    Button privacyButton;
    Context context;
    Button consentButton;
    private ConsentState consentInfo;
    private ConsentDialog consentForm;

    /**
     * The reorder flag brings a running Main forward instead of creating another; with NEW_TASK
     * and SINGLE_TOP, a Main already on top is reused.
     */
    private void returnToMain(View v) {
        Intent returnToMain = new Intent(this, Main.class);
        returnToMain.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        returnToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnToMain);
        finish();
        finish();

    }

    private static void onFormClosed(ConsentError formError) {
    }

    /**
     * Error callback for loading the consent dialog; shows the error's text in a short toast.
     */
    private void showConsentError(ConsentError error) {
        Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * On success onConsentFormLoaded stores and shows the dialog; on failure showConsentError
     * reports it.
     */
    public void requestConsentInfo() {
        ConsentManager.loadDialog(this, this::onConsentFormLoaded, this::showConsentError);
    }

    /**
     * Searches the store app for the publisher named by R.string.storeDeveloper, in quotes; when
     * no app handles the market scheme, the developer web page opens instead.
     */
    private void openDeveloperPage(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "\"" + getString(R.string.storeDeveloper) + "\"")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getString(R.string.storeDeveloper))));
        }
    }

    private void shareApp(View v) {
        // The store link for this package is appended straight after the share text, so any
        // separator has to be part of that string resource.
        shareText(getString(R.string.shareMessageHeading), getString(R.string.shareMessageText) + "https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    /**
     * Besides opening the store page, sets the launch counter to 200, above the limit of 7 in
     * HelperClass.shouldPromptRating, so the rating prompt is not offered again.
     */
    private void rateApp(View v) {
        HelperClass.openStorePage(this, getPackageName());

        SharedPreferences launcheds = getSharedPreferences("mAppLaunchedCounter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = launcheds.edit();
        editor.putInt("mAppLaunchedCounter", 200);
        editor.apply();
    }

    private void openGeneralInformations(View v) {
        startActivity(new Intent(this, GeneralInformations.class));
        // This screen finishes here, so returning from GeneralInformations or Credits starts a new
        // instance of it.
        finish();
    }

    private void openCredits(View v) {
        startActivity(new Intent(this, Credits.class));
        finish();
    }

    private void openPrivacyPolicy(View v) {
        try {
            Uri uri = Uri.parse(HelperClass.privacyPolicyUrl);
            Intent browserintent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browserintent);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.couldNotOpen), Toast.LENGTH_SHORT).show();
        }
    }

    protected void shareText(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.shareVia)));
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and finishes this activity; Main is then started with
        // the same flags the toolbar arrow uses.
        super.onBackPressed();
        Intent returnToMain = new Intent(this, Main.class);
        returnToMain.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        returnToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnToMain);
        finish();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options_and_info);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Kept so the consent button's lambda and showErrorToast have a context for their toasts.
        context = this;

        shareButton = findViewById(R.id.buttonShare);
        rateButton = findViewById(R.id.buttonRate);
        moreAppsButton = findViewById(R.id.buttonMoreApps);
        generalInfoButton = findViewById(R.id.buttonGeneralInfo);
        creditsButton = findViewById(R.id.buttonCredits);
        toolbar = findViewById(R.id.toolbarMoreOptions);
        privacyButton = findViewById(R.id.buttonPrivacyMore);
        consentButton = findViewById(R.id.buttonConsent);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.moreOptions);
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
            toolbar.setNavigationOnClickListener(this::returnToMain);
        }

        // Each button looked up above must exist in the layout, or these listener calls throw;
        // only the toolbar is checked for null.
        moreAppsButton.setOnClickListener(this::openDeveloperPage);
        shareButton.setOnClickListener(this::shareApp);
        rateButton.setOnClickListener(this::rateApp);
        generalInfoButton.setOnClickListener(this::openGeneralInformations);
        creditsButton.setOnClickListener(this::openCredits);
        privacyButton.setOnClickListener(this::openPrivacyPolicy);

        // Consent form code
        ConsentRequest consentRequestParameters = new ConsentRequest.Builder()
                .build();
        // The same request parameters object is reused later by the consent button.
        consentInfo = ConsentManager.getConsentState(this);
        consentInfo.requestUpdate(
                this,
                consentRequestParameters,
                MoreOptionsAndInfo::onConsentGranted,
                MoreOptionsAndInfo::onConsentCheckFailed);

        // Status codes 3 and 2 show the consent button; others hide it
        if (consentInfo.getStatus() == 3) {
            consentButton.setVisibility(View.VISIBLE);
        } else if (consentInfo.getStatus() == 2) {
            consentButton.setVisibility(View.VISIBLE);
            // Only with status 2 and an available dialog is the dialog loaded and shown without a
            // tap.
            if (consentInfo.isDialogAvailable()) {
                requestConsentInfo();
            }
        } else {
            consentButton.setVisibility(View.GONE);
        }

        consentButton.setOnClickListener(v ->
        {
            Toast.makeText(context, "Requesting...", Toast.LENGTH_SHORT).show();
            // The state is reset and fetched again so the update starts over; on success
            // showPrivacyForm opens the privacy options, on failure showErrorToast reports it.
            consentInfo.reset();
            consentInfo = ConsentManager.getConsentState(this);
            consentInfo.requestUpdate(
                    this,
                    consentRequestParameters,
                    this::showPrivacyForm,
                    this::showErrorToast);
        });


    }

    /**
     * The callbacks for the first update in onCreate and for dialog dismissal do nothing; button
     * visibility is decided from the status read in onCreate, not here.
     */
    private static void onConsentGranted() {
    }

    private static void onConsentCheckFailed(ConsentError error) {
    }

    private void onConsentFormLoaded(ConsentDialog consentForm) {
        this.consentForm = consentForm;
        consentForm.show(this, MoreOptionsAndInfo::onFormDismissed);
    }

    private static void onFormDismissed(ConsentError formError) {
    }

    private void showPrivacyForm() {
        ConsentManager.showPrivacyOptions(
                this,
                MoreOptionsAndInfo::onFormClosed);
    }

    private void showErrorToast(ConsentError error) {
        Toast.makeText(context, "Error:" + error, Toast.LENGTH_SHORT).show();
    }

}
