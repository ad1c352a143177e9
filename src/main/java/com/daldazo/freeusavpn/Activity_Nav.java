/*
 * Hosts the main screen: a portrait-locked activity with a toolbar, a navigation drawer and a
 * server location row. onCreate wires the drawer toggle to the toolbar and drawer, sends drawer
 * taps to handleNavItem, and shows the first entry of ServerList.getServers() in the row. Tapping
 * the row opens a dialog listing the same servers with a search box that filters them as the user
 * types, and picking an entry calls back into showLocation, which rewrites the row. Drawer items
 * open dialogs, share text or launch view intents, and every selection ends by closing the drawer.
 */
package com.daldazo.freeusavpn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daldazo.freeusavpn.location.Location;
import com.daldazo.freeusavpn.location.LocationAdapter;
import com.google.android.material.navigation.NavigationView;

public class Activity_Nav extends AppCompatActivity {
    /**
     * Each opening of the rate or about dialog replaces the reference held here with the newly
     * created dialog.
     */
    private AlertDialog rateDialog;
    private AlertDialog aboutDialog;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced before the layout is inflated, which is what the SuppressLint
        // annotation on this method refers to.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Layout
        setContentView(R.layout.activity_navigation);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the action bar set on the line above; the home-as-up slot is where the drawer
        // toggle draws its indicator.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Navigation Menu

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle needs both drawerLayout and toolbar, so it is created only after both fields
        // are assigned; syncState matches the icon to the drawer's current state, and registering
        // it as a listener keeps the icon in step as the drawer moves.
        drawerToggle = createDrawerToggle();
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the menu icons keep their own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);
        // Returning true marks the tapped item as the selected one.
        navigationView.setNavigationItemSelectedListener(item -> {
            handleNavItem(item);
            return true;
        });

        // Server location: the row shows the pick, a tap on it opens the picker
        showLocation(ServerList.getServers().get(0));
        findViewById(R.id.location_row).setOnClickListener(view -> showLocationDialog());
    }

    /**
     * Writes a location's name and flag into the row views; it serves both as the start-up display
     * and as the callback the picker dialog fires.
     */
    private void showLocation(Location location) {
        ((TextView) findViewById(R.id.country_name)).setText(location.getName());
        ((ImageView) findViewById(R.id.flag)).setImageResource(location.getFlagResId());
    }

    /**
     * A new dialog and adapter, over a freshly built server list, are made on every tap. The
     * adapter is given the dialog so that a row tap can dismiss it before calling back with the
     * chosen location.
     */
    private void showLocationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.location_dialog);
        LocationAdapter adapter = new LocationAdapter(this, ServerList.getServers(), (position, location) -> showLocation(location), dialog);
        ((RecyclerView) dialog.findViewById(R.id.location_list)).setAdapter(adapter);
        ((EditText) dialog.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each change re-runs the filter with the full current text, so matching always
                // starts from the complete list rather than narrowing the previous result.
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        dialog.show();
    }
    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }
    /**
     * Item ids are compared with generated resource ids; an id matching no case skips straight to
     * closing the drawer.
     */
    public void handleNavItem(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.rateapp_nav:
                showRateDialog();
                break;

            case R.id.shareapp_nav:
                // Plain text is sent through a chooser, so the user picks which app does the
                // sharing.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "USA VPN - Free & Unlimited VPN for Android, with the Best VPN service and Fastest speed. \n\nhttps://play.google.com/store/apps/details?id=com.example.usavpn\n");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.example.usavpn");
                Intent chooser = Intent.createChooser(shareIntent, "Share using");
                startActivity(chooser);
                break;


            case R.id.privacypolicy_nav:
                // The policy page address is handed to whichever app can view it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
                startActivity(browserIntent);
                break;

            case R.id.moreapp_nav:
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.othervpn"));
                startActivity(browserIntent);
                break;

            case R.id.aboutus_nav:
                // Both buttons only dismiss; the built dialog is kept in aboutDialog before it is
                // shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("About Us");
                builder.setMessage("ACME APPS CREW (EXAMPLE)");
                builder.setPositiveButton("Ok", (dialog, id) -> {
                    dialog.dismiss();
                });
                builder.setNegativeButton("Cancel", (dialog, id) -> {
                    dialog.dismiss();
                });
                aboutDialog = builder.create();
                aboutDialog.show();
                break;


        }
        // Runs after every case, so any selection, including one that opens a dialog or another
        // app, closes the drawer.
        drawerLayout.closeDrawers();
    }



    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us");
        builder.setMessage("Please take a moment to Rate our Application");

        // Yes is handled by a RateButtonListener given this activity; Later only dismisses.
        builder.setPositiveButton("Yes", new RateButtonListener(this));
        builder.setNegativeButton("Later", (dialog, id) -> {
            dialog.dismiss();

        });
        rateDialog = builder.create();
        rateDialog.show();

    }

    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
