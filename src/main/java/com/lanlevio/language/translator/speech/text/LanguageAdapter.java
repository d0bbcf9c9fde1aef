/*
 * Lists languages, each a Country with a name and a code, as rows showing the name and a flag.
 * Tapping a row returns that entry to the calling activity as "name" and "code" extras with
 * RESULT_OK, then finishes the activity. An interstitial ad is requested when the adapter is
 * created; if one has loaded by the time of the tap, the result is delivered only after that ad
 * closes. filter swaps in a new list for search results.
 */
package com.lanlevio.language.translator.speech.text;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.haipq.android.flagkit.FlagImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.CountryHolder> {

    Activity context;
    /**
     * filter replaces this with a copy of the list passed in, so later changes to that argument do
     * not reach the adapter.
     */
    ArrayList<Country> countries;
    /**
     * Null until a load succeeds; the row click handler checks it to decide whether an ad is shown
     * first.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    InterstitialAd fbInterstitial;

    public LanguageAdapter(Activity context, ArrayList<Country> countries) {
        this.context = context;
        this.countries = countries;

        if (AdHelper.canShowAd())
            loadInterstitial();
    }


    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.langauage_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CountryHolder holder, final int position) {

        // A null entry leaves the holder exactly as it was, including any text, flag and click
        // handler from an earlier binding.
        final Country country = countries.get(position);
        if (country != null) {
            if (country.getCountryName() != null) {
                holder.languageName.setText(country.getCountryName());
            }
            try {
                // The flag is looked up by country code. A missing key leaves the flag unchanged,
                // and any exception is printed without stopping the bind.
                HashMap<String, String> map = Languages.getFlagCodes();
                if (map != null && country.getCountryCode() != null && map.containsKey(country.getCountryCode())) {

                    holder.countryFlag.setCountryCode(map.get(country.getCountryCode()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With an ad loaded, the result is delivered only after the ad is dismissed
                    // or fails to show.
                    // Otherwise it is delivered immediately.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(context);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // Requests the next ad after this one closes, when ads are
                                // allowed, so a later tap may show an ad again.
                                if (AdHelper.canShowAd())
                                    loadInterstitial();

                                Intent intent = new Intent();
                                intent.putExtra("name", country.getCountryName());
                                intent.putExtra("code", country.getCountryCode());
                                context.setResult(Activity.RESULT_OK, intent);
                                context.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                        });
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra("name", country.getCountryName());
                        intent.putExtra("code", country.getCountryCode());
                        context.setResult(Activity.RESULT_OK, intent);
                        context.finish();

                    }


                }
            });


        }
    }

    /**
     * Replaces the list with a copy of new_countries and redraws every row; passing an empty list
     * clears the display.
     */
    public void filter(ArrayList<Country> new_countries) {
        this.countries = new ArrayList<>();
        this.countries.addAll(new_countries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class CountryHolder extends RecyclerView.ViewHolder {
        TextView languageName;
        FlagImageView countryFlag;

        public CountryHolder(View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.languageName);
            countryFlag = itemView.findViewById(R.id.countryFlag);
        }
    }


    /**
     * Loads an interstitial asynchronously. On success the ad is stored for the next tap; on
     * failure the field is cleared, so taps deliver the result straight away. Called from the
     * constructor and again after each ad closes, when allowed.
     */
    public void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context,
                context.getResources().getString(R.string.interstitial_ad_unit_splash), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@androidx.annotation.NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

}
