package com.lanlevio.language.translator.speech.text;

/**
 * One selectable language: its display name and its language code.
 */
public class Country {
    String countryName;
    String countryCode;

    public Country(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
