/*
 * Drives the install screen through five cases: the game missing, the game present without storage
 * permission, the game and permission both present, an unwritable destination, and the finish
 * button. Each test selects the "yan" mod. The pack's manifest.json under external storage shows
 * whether the pack was unzipped.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrator.mod_mcpe_pokemonsters.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.mods.ui.support.AppUtils;

public class InstallTest extends AppTest {

    /**
     * Compared as an array, so the order must match the order in which the screen requests the
     * permissions.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    File packManifest;

    @Before
    public void selectMod() {
        AppUtils.SelectedMod.key = "yan";
        packManifest = new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/resource_packs/Pokemonsters/manifest.json");
    }

    /**
     * Registers a package with the game's id, so the package manager reports the game as
     * installed.
     */
    static void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    @Test
    public void withoutTheGameTheDialogOffersItsStorePage() {
        PokeCraftInstall install = start(PokeCraftInstall.class);
        install.installButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Robolectric records this start without resolving it, so the market URI is kept and the
        // web fallback never runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.mojang.minecraftpe", nextStarted(install).getDataString());
        assertFalse(packManifest.exists());
    }

    @Test
    public void withTheGameButNoPermissionBothAreRequestedAndAGrantUnzips() {
        installGame();
        PokeCraftInstall install = start(PokeCraftInstall.class);
        install.installButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(install).getLastRequestedPermission();
        // Code 1 is the same request code that is passed to onRequestPermissionsResult below.
        // Nothing is unzipped before that grant arrives.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertFalse(packManifest.exists());

        // Grants the permissions before delivering the result, as happens when a user accepts the
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        install.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(packManifest.exists());
    }

    @Test
    public void withTheGameAndPermissionInstallUnzipsAndRunsBothBars() throws Exception {
        installGame();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PokeCraftInstall install = start(PokeCraftInstall.class);
        install.installButton.performClick();
        assertTrue(packManifest.exists());
        // The button stays disabled while InstallProgressTask runs on its own thread. Only the
        // task's last posted step enables it again.
        assertFalse(install.installButton.isEnabled());
        // Each bar takes 100 steps of 20 ms, so both together take about 4 s. This loop waits up
        // to 400 × 50 ms = 20 s, idling the looper so the posted updates are applied.
        for (int i = 0; i < 400 && install.finishButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, install.firstProgress.getProgress());
        assertEquals(100, install.secondProgress.getProgress());
        assertEquals("100%", install.secondProgressLabel.getText().toString());
        assertEquals(View.VISIBLE, install.installButton.getVisibility());
        assertTrue(install.installButton.isEnabled());
    }

    @Test
    public void anUnwritableDestinationShowsTheFailureAndStartsNoProgress() throws Exception {
        installGame();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A plain file named games stops any directory from being created beneath it, so unzipping
        // fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games").createNewFile());
        PokeCraftInstall install = start(PokeCraftInstall.class);
        install.installButton.performClick();
        assertEquals("The pack could not be installed", ShadowToast.getTextOfLatestToast());
        // On failure no progress task starts, so the first bar keeps its GONE state.
        assertEquals(View.GONE, install.firstProgress.getVisibility());
        assertTrue(install.installButton.isEnabled());
    }

    @Test
    public void finishOpensTheScreenThatTellsHowToTurnThePackOn() {
        PokeCraftInstall install = start(PokeCraftInstall.class);
        install.finishButton.performClick();
        assertEquals(PokeCraftseter.class.getName(), nextStarted(install).getComponent().getClassName());
        // The first child of the content view must hold the how_to text.
        ViewGroup content = start(PokeCraftseter.class).findViewById(android.R.id.content);
        assertEquals(install.getString(R.string.how_to), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
