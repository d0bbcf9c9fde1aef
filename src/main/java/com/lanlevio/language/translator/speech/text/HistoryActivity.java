/*
 * Reads every saved translation once in onCreate and mixes banner views in before the records. It
 * then hands the mixed list to HistoryAdapter on a vertical RecyclerView. Each banner slot gets a
 * new view from newBanner, which only requests an ad when AdHelper allows it.
 */
package com.lanlevio.language.translator.speech.text;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: saved translations from DataBaseHandler, shown through HistoryAdapter with a
 * banner at positions 0, 3, 6 and so on.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        List<Object> items = new ArrayList<>();
        for (HistoryModel model : new DataBaseHandler(this).getAllItems()) {
            // A banner goes in whenever the list size is a multiple of three before a record is
            // added. Five records give banner, r1, r2, banner, r3, r4, banner, r5, and an empty
            // database gives an empty list with no banner.
            if (items.size() % 3 == 0)
                items.add(newBanner());
            items.add(model);
        }

        RecyclerView historyList = findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(new HistoryAdapter(this, items));
    }

    /**
     * Size and unit id are set before loadAd, and the view is returned even when no ad is
     * requested, so the slot still holds a banner.
     */
    private AdView newBanner() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        if (AdHelper.canShowAd())
            adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
