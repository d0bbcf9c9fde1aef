/*
 * Plain data holder for one history entry, mirroring the columns of the history table.
 * DataBaseHandler fills it from each row, and HistoryAdapter reads it to display, copy, speak,
 * share and delete the entry.
 */
package com.lanlevio.language.translator.speech.text;

public class HistoryModel {
    String sourceText;
    String targetText;
    String sourceLangCode;
    String targetLangCode;
    /**
     * Passed as the speech language during playback in HistoryAdapter, separately from
     * targetLangCode, which is only displayed.
     */
    String targetCode;
    String time;
    /**
     * Database row id. It stays 0 until set from a stored row, and delete uses it to find that
     * row.
     */
    int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSourceLangCode(String code) {
        this.sourceLangCode = code;
    }

    public void setSourceText(String text) {
        this.sourceText = text;
    }

    public void setTargetLangCode(String code) {
        this.targetLangCode = code;
    }

    public void setTargetText(String text) {
        this.targetText = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSourceLangCode() {
        return this.sourceLangCode;
    }

    public String getSourceText() {
        return this.sourceText;
    }

    public String getTargetLangCode() {
        return this.targetLangCode;
    }

    public String getTargetText() {
        return this.targetText;
    }

    public String getTime() {
        return this.time;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetCode() {
        return targetCode;
    }
}
