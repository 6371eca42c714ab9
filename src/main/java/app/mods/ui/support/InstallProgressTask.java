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
        for (activity.firstProgressValue = 0; activity.firstProgressValue < 100; ) {
            step(activity.firstProgress, activity.firstProgressLabel, ++activity.firstProgressValue);
        }
        activity.handler.post(() -> {
            activity.secondProgress.setVisibility(View.VISIBLE);
            activity.secondProgressLabel.setVisibility(View.VISIBLE);
        });
        for (activity.secondProgressValue = 0; activity.secondProgressValue < 100; ) {
            step(activity.secondProgress, activity.secondProgressLabel, ++activity.secondProgressValue);
        }
        activity.handler.post(() -> {
            activity.installButton.setEnabled(true);
            activity.installButton.setVisibility(View.VISIBLE);
            activity.finishButton.setVisibility(View.VISIBLE);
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
