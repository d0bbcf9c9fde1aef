package com.lanlevio.language.translator.speech.text;

import java.util.HashMap;

/**
 * The languages the app offers: each language code mapped to the country code whose flag stands
 * for it.
 */
public class Languages {

    private static final String[][] LANGUAGES = {
            {"af", "za"}, {"ar", "sa"}, {"bn", "bd"}, {"bg", "bg"}, {"zh", "cn"}, {"hr", "hr"},
            {"cs", "cz"}, {"da", "dk"}, {"nl", "nl"}, {"en", "gb"}, {"et", "ee"}, {"fi", "fi"},
            {"fr", "fr"}, {"de", "de"}, {"el", "gr"}, {"gu", "in"}, {"hi", "in"}, {"hu", "hu"},
            {"id", "id"}, {"it", "it"}, {"ja", "jp"}, {"ko", "kr"}, {"lv", "lv"}, {"lt", "lt"},
            {"ms", "my"}, {"no", "no"}, {"fa", "ir"}, {"pl", "pl"}, {"pt", "pt"}, {"ro", "ro"},
            {"ru", "ru"}, {"sr", "rs"}, {"sk", "sk"}, {"es", "es"}, {"sw", "ke"}, {"sv", "se"},
            {"ta", "in"}, {"th", "th"}, {"tr", "tr"}, {"uk", "ua"}, {"ur", "pk"}, {"vi", "vn"},
    };

    private static final HashMap<String, String> MAP = new HashMap<>();

    static {
        for (String[] language : LANGUAGES)
            MAP.put(language[0], language[1]);
    }

    /** The one shared table: LanguageAdapter reads it for every row it binds. */
    public static HashMap<String, String> getFlagCodes() {
        return MAP;
    }
}
