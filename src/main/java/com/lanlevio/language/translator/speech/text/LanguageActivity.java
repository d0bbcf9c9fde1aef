/*
 * Builds one Country per code in the Languages table, named by its Locale display name, sorts them
 * by that name and lists them in a RecyclerView. The countries list stays whole. Each edit of the
 * search field builds a fresh list of the names that contain the query, ignoring case, and passes
 * it to the adapter's filter.
 */
package com.lanlevio.language.translator.speech.text;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Hosts LanguageAdapter: lists the languages of Languages by name, narrowed by the search text.
 * LanguageAdapter returns the chosen one and finishes this screen.
 */
public class LanguageActivity extends AppCompatActivity {
    ArrayList<Country> countries = new ArrayList<>();
    LanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // Display names come from Locale.getDisplayName in the default locale, so the sort order
        // and the text that search matches both depend on the device language. In an English
        // locale, code "fr" shows as "French".
        for (String code : Languages.getFlagCodes().keySet())
            countries.add(new Country(new Locale(code).getDisplayName(), code));
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getCountryName().compareTo(b.getCountryName());
            }
        });

        adapter = new LanguageAdapter(this, countries);
        RecyclerView languageList = findViewById(R.id.languageList);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageList.setAdapter(adapter);

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query and each name are lower-cased with Locale.ROOT, so matching does not
                // change with the device locale. "fren" matches "French", and an empty query
                // matches every name, which brings back the full list.
                String query = s.toString().toLowerCase(Locale.ROOT);
                ArrayList<Country> matches = new ArrayList<>();
                for (Country country : countries) {
                    if (country.getCountryName().toLowerCase(Locale.ROOT).contains(query))
                        matches.add(country);
                }
                adapter.filter(matches);
            }
        });
    }
}
