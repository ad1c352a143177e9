package com.daldazo.freeusavpn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate dialog's "Yes": opens the app's store page, the one that the share text names.
 */
class RateButtonListener implements DialogInterface.OnClickListener {
    final Context context;

    RateButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // ActivityNavTest compares this link with STORE_PAGE, so this link, the share text and
        // that constant must stay equal.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.usavpn")));
    }
}
