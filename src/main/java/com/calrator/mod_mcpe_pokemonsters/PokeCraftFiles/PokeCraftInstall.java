/*
 * Install screen for the mod picked on the list screen, which it finds through the static
 * AppUtils.SelectedMod.key: it shows that mod's picture, title and description, loads one native
 * ad, and unpacks a resource pack zip from the app's assets into the game's resource_packs folder
 * on external storage. The install click first checks that the game package named by
 * R.string.mcpe_package is present, and then that both storage permissions are held. If a
 * permission is missing, it is requested, and onRequestPermissionsResult replays the click once it
 * is granted. After a successful unzip the buttons are hidden and an InstallProgressTask thread is
 * started with this activity. The finish button opens PokeCraftseter.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calrator.mod_mcpe_pokemonsters.R;
import com.squareup.picasso.Picasso;

import app.data.prefs.Prefs;
import app.mods.ui.support.AppUtils;
import app.mods.ui.support.InstallAdListener;
import app.mods.ui.support.InstallProgressTask;
import app.mods.ui.support.McpeDialogListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PokeCraftInstall extends AppCompatActivity {
    public ImageView imageReceiver;
    public TextView titleView, descView, secondProgressLabel, firstProgressLabel;
    public ProgressBar secondProgress, firstProgress;
    /**
     * This class only sets the two progress counters to 0 here and never reads or changes them
     * afterwards.
     */
    public int firstProgressValue = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so work posted to it from a background thread runs where views may be
     * touched.
     */
    public Handler handler = new Handler();

    public TemplateView templateView;
    public NativeAdViewContentStream appodealAdView;
    public LinearLayout detailsLayout;

    /**
     * The AdLoader calls this when a native ad arrives. It makes the template visible and fills it
     * with the ad, using default styling.
     */
    public void showNativeAd(UnifiedNativeAd nativeAd) {
        templateView.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    public RelativeLayout installButton, finishButton;
    /**
     * Copied once in onCreate from the static selection. Later changes to AppUtils.SelectedMod.key
     * are not seen by this screen.
     */
    public String modKey;

    public int secondProgressValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokecraftdown);

        modKey = AppUtils.SelectedMod.key;

        imageReceiver = (ImageView) findViewById(R.id.image_receiver);
        titleView = (TextView) findViewById(R.id.title_receiver);
        descView = (TextView) findViewById(R.id.des_receiver);
        installButton = (RelativeLayout) findViewById(R.id.btn_installer);
        secondProgressLabel = (TextView) findViewById(R.id.after_second_progress);
        firstProgressLabel = (TextView) findViewById(R.id.after_first_progress);
        secondProgress = (ProgressBar) findViewById(R.id.second_progress);
        firstProgress = (ProgressBar) findViewById(R.id.first_progress);
        finishButton = (RelativeLayout) findViewById(R.id.btn_finally);

        templateView = findViewById(R.id.my_LastDetailstemplate);
        detailsLayout = findViewById(R.id.natLastLinearDetails);

        appodealAdView = findViewById(R.id.apAdPokeCraft);

        // A stored flag chooses the ad source. Only the exact string "true" loads a Google Mobile
        // Ads native ad with the unit id stored under poke_nat; any other value, or a missing key,
        // falls back to an Appodeal native ad.
        String checkAd=Prefs.with(this).getString("poke_see","");

        if (checkAd.equals("true")){
            // The listener is given this activity, and the loaded ad itself is delivered to
            // showNativeAd.
            AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).getString("poke_nat",""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new InstallAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // Load the native ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            AppUtils.showAppodealNative(this, appodealAdView);
        }


        // Only "yan", "sin" and "krad" are handled. Any other key leaves the image, title and
        // description as the layout defines them, and so does a null key, as when Android
        // recreates this screen in a new process.
        switch (String.valueOf(modKey)) {
            case "yan":

                Picasso.get()
                        .load("http://files.example/s/poke01.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.advenced_dragon);
                descView.setText(R.string.mydescript);
                break;

            case "sin":

                Picasso.get()
                        .load("http://files.example/s/poke02.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.dragons_mod_1);
                descView.setText(R.string.mydescript);
                break;

            case "krad":

                Picasso.get()
                        .load("http://files.example/s/poke03.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.dragons_mod_2);
                descView.setText(R.string.mydescript);
                break;

        }


        // Starts PokeCraftseter without finishing this activity, so Back returns to this screen.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(PokeCraftInstall.this, PokeCraftseter.class));


            }
        });


        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game counts as installed when PackageManager finds the package named by
                // R.string.mcpe_package. A NameNotFoundException means it is absent.
                String mcpePackage = getString(R.string.mcpe_package);
                boolean mcpeInstalled;
                try {
                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo(mcpePackage, PackageManager.GET_ACTIVITIES);
                    mcpeInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    mcpeInstalled = false;
                }

                // When the game is not installed, a dialog offers its store page and nothing is
                // unzipped here. McpeDialogListener handles both buttons.
                if (!mcpeInstalled) {

                    McpeDialogListener mcpe = new McpeDialogListener(PokeCraftInstall.this);
                    AlertDialog.Builder dlg = new AlertDialog.Builder(PokeCraftInstall.this).setTitle(getString(R.string.dlg_mcpe_title))
                            .setMessage(getString(R.string.dlg_mcpe_des))
                            .setPositiveButton("Yes", mcpe)
                            .setNegativeButton("No", mcpe);
                    dlg.show();

                } else {


                    // Only the runtime request on API 23 and above sets this to false. In that
                    // case this click stops here, and the flow resumes in
                    // onRequestPermissionsResult.
                    boolean permissionGranted = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "Permission is granted");
                        } else {

                            Log.v("TAG", "Permission is revoked");
                            // Request code 1 is the value that onRequestPermissionsResult matches
                            // on.
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            permissionGranted = false;
                        }
                    } else { //permission is automatically granted on sdk<23 upon installation
                        Log.v("TAG", "Permission is granted");
                    }
                    // The unzip runs on the UI thread and finishes before the progress views are
                    // reset. The progress thread starts only after it succeeds.
                    if (permissionGranted && unzipResourcePack()) {

                        // Both bars are reset to 0 and shown before the worker starts. The install
                        // button is disabled and hidden, and the finish button is hidden, so the
                        // user cannot start another install while progress runs.
                        firstProgress.setProgress(0);
                        secondProgress.setProgress(0);
                        firstProgress.setVisibility(View.VISIBLE);
                        firstProgressLabel.setVisibility(View.VISIBLE);
                        installButton.setEnabled(false);
                        finishButton.setVisibility(View.INVISIBLE);
                        installButton.setVisibility(View.INVISIBLE);

                        // A plain background thread runs InstallProgressTask, which holds a
                        // reference to this activity.
                        new Thread(new InstallProgressTask(PokeCraftInstall.this)).start();
                    }
                }
            }
        });
    }

    /**
     * Handles the request made with code 1. Only the first result is checked, which belongs to
     * WRITE_EXTERNAL_STORAGE, the first permission requested. On grant the install click runs
     * again, so the unzip gets its progress views and InstallProgressTask.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installButton.performClick();
            }
        }
    }

    /**
     * Extracts every entry of the asset zip named by R.string.file_name1 under
     * games/com.mojang/resource_packs/, keeping each entry's relative path. Existing files with
     * the same name are overwritten. On failure it shows a toast and returns false.
     */
    public boolean unzipResourcePack() {
        AssetManager assetManager = getApplicationContext().getAssets();

        String fileName = getString(R.string.file_name1);
        String externalStorageDirectory = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        final String packPath = externalStorageDirectory + "/games/com.mojang/resource_packs/";

        // try-with-resources closes the asset stream through the ZipInputStream, both on success
        // and on any exception.
        try (ZipInputStream zipInputs = new ZipInputStream(assetManager.open(fileName))) {
            ZipEntry ze;
            while ((ze = zipInputs.getNextEntry()) != null) {

                // A directory entry only creates folders. mkdirs also creates missing parents, and
                // if a folder cannot be made, the failure shows up when a file inside it fails to
                // open.
                if (ze.isDirectory()) {
                    String dstFolder = packPath + ze.getName();
                    File unzFolder = new File(dstFolder);
                    if (!unzFolder.isDirectory())
                        unzFolder.mkdirs();
                } else {
                    // No parent folders are created for file entries here, so a file's folder must
                    // already exist or come earlier in the zip as a directory entry.
                    String dstFile = packPath + ze.getName();
                    // Closing the buffered stream flushes its last partial chunk before the file
                    // stream is closed, also when a write throws.
                    try (FileOutputStream fOut = new FileOutputStream(dstFile);
                         BufferedOutputStream bufOut = new BufferedOutputStream(fOut)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole zip, so this loop copies exactly one file. It moves up to 1024
                        // bytes per pass; for example, a 2500-byte entry is written as 1024, 1024
                        // and 452 bytes.
                        while ((length = zipInputs.read(buffer)) != -1) {
                            bufOut.write(buffer, 0, length);
                        }
                    }
                    // Moves past the current entry before getNextEntry. After a full read, nothing
                    // is left to skip.
                    zipInputs.closeEntry();
                }
            }
            Log.d("Unzip", "Unzipping complete. path :  " + packPath);
        } catch (Exception e) {
            Log.e("Unzip", "Unzipping failed", e);
            Toast.makeText(this, "The pack could not be installed", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
