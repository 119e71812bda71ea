/*
 * Shows the credit lines from a string-array resource in a list, under a toolbar whose back arrow
 * leads to the options screen. onCreate loads the layout, reads the array and hands it to
 * CreditsAdapter. Both the toolbar arrow and the back key start MoreOptionsAndInfo and finish this
 * activity.
 */
package com.allevia.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class Credits extends AppCompatActivity {
    public Toolbar toolbar;
    CreditsAdapter adapter;
    String[] creditNames;
    ListView listView;

    /**
     * Sent with the reorder flag, which brings an existing options screen forward rather than
     * stacking another one; the back key starts it without that flag.
     */
    private void returnToMoreOptions(View v) {
        Intent intent = new Intent(Credits.this, MoreOptionsAndInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreOptionsAndInfo.class));
        finish();
        // The default handling runs after this activity is already finishing, so the options
        // screen started above is what remains.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        listView = findViewById(R.id.listViewOptions);
        creditNames = getResources().getStringArray(R.array.creditsArray);

        toolbar = findViewById(R.id.toolbarCredits);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.credits);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_white));
        toolbar.setNavigationOnClickListener(this::returnToMoreOptions);

        //ADAPTER
        adapter = new CreditsAdapter(this, creditNames);
        listView.setAdapter(adapter);


    }
}
