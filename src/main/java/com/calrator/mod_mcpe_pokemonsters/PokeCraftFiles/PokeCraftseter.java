package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrator.mod_mcpe_pokemonsters.R;

/**
 * Opened by the install screen's finish button: tells how to turn the installed pack on in the game.
 */
public class PokeCraftseter extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokecraftseter);
    }
}
