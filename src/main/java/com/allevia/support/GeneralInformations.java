/*
 * Shows a general information screen with a privacy policy button and a toolbar back arrow.
 * onCreate sets up the toolbar when the layout has one, then wires the button to open
 * HelperClass.privacyPolicyUrl in whatever app handles that link. Leaving by the arrow or the back
 * key starts MoreOptionsAndInfo and finishes this screen.
 */
package com.allevia.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import java.util.Objects;

public class GeneralInformations extends AppCompatActivity {
    Button privacyButton;
    public Toolbar toolbar;

    private void returnToMoreOptions(View v) {
        Intent intent = new Intent(GeneralInformations.this, MoreOptionsAndInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * When no installed app can view the link, the failure is shown as a short toast with the
     * exception text instead of crashing the screen.
     */
    private void openPrivacyPolicy(View v) {
        try {
            Uri uri = Uri.parse(HelperClass.privacyPolicyUrl);
            Intent browserintent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browserintent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Error: " + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreOptionsAndInfo.class));
        finish();
        // Runs after this activity is already finishing, so the options screen started above is
        // what the user sees.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_informations);
        // Without the toolbar in the layout, no title or back arrow is set.
        toolbar = findViewById(R.id.toolbarGeneralInformations);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.general_information);
        }
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
            this.toolbar.setNavigationOnClickListener(this::returnToMoreOptions);
        }

        // The layout must contain buttonPrivacy, since findViewById returns null otherwise and the
        // listener call below throws.
        privacyButton = findViewById(R.id.buttonPrivacy);
        privacyButton.setOnClickListener(this::openPrivacyPolicy);

    }
}
