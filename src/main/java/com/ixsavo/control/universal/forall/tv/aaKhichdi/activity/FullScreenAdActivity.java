package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.AdModel;

import java.util.List;

import app.util.AppState;

/**
 * The house ad that the start screen opens over the menu: the maker's app at the current ad index
 * (of the first list, else the second); a tap opens its store page, the close button leaves.
 */
public class FullScreenAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        List ads = AppState.primaryAds.size() > 0 ? AppState.primaryAds : AppState.secondaryAds;
        AdModel ad = (AdModel) ads.get(AppState.currentAdIndex % ads.size());
        TextView name = findViewById(R.id.tv_ad_name);
        name.setText(ad.getName());
        name.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + ad.getPackage_name()))));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
