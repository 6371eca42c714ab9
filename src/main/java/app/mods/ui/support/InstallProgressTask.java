package app.mods.ui.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftInstall;

/**
 * Runs on its own thread after the install click: fills the first progress bar, then the second,
 * then gives back the buttons that the click disabled and hid. Views change only on the main thread,
 * through the activity's handler.
 */
public class InstallProgressTask implements Runnable {

    public PokeCraftInstall activity;

    public InstallProgressTask(PokeCraftInstall activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final PokeCraftInstall install = activity;
        for (install.progressValue = 0; install.progressValue < 100; ) {
            step(install.firstProgress, install.firstProgressLabel, ++install.progressValue);
        }
        install.handler.post(() -> {
            install.secondProgress.setVisibility(View.VISIBLE);
            install.secondProgressLabel.setVisibility(View.VISIBLE);
        });
        for (install.counter = 0; install.counter < 100; ) {
            step(install.secondProgress, install.secondProgressLabel, ++install.counter);
        }
        install.handler.post(() -> {
            install.installButton.setEnabled(true);
            install.installButton.setVisibility(View.VISIBLE);
            install.finishButton.setVisibility(View.VISIBLE);
        });
    }

    public void step(ProgressBar bar, TextView label, int value) {
        activity.handler.post(() -> {
            bar.setProgress(value);
            label.setText(value + "%");
        });
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
