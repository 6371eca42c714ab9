/*
 * Handles the buttons of the dialog the install screen shows when the game is missing. The
 * positive button sends the user to the game's store page, and any other button only closes the
 * dialog.
 */
package app.mods.ui.support;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftInstall;
import com.calrator.mod_mcpe_pokemonsters.R;

/**
 * The game dialog's buttons: Yes opens the game's store page, No closes the dialog.
 */
public class McpeDialogListener implements DialogInterface.OnClickListener {

    public PokeCraftInstall activity;

    public McpeDialogListener(PokeCraftInstall activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String game = activity.getString(R.string.mcpe_package);
            // The store app's market scheme is tried first. If no activity can handle it, the same
            // package id is opened as a web store page instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + game)));
            }
        } else {
            dialog.dismiss();
        }
    }
}
