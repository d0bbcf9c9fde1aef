/*
 * Shows a mixed list of history entries and banner ads in a RecyclerView; each element of
 * recyclerViewItems is either a HistoryModel or an AdView. getItemViewType picks the view type
 * from the element's class, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then either fills a history row and wires its copy, speak, share and delete buttons, or moves
 * the AdView into the banner container. Delete acts on both the database, through the
 * DataBaseHandler created here, and the list passed to the constructor, which this adapter
 * modifies.
 */
package com.lanlevio.language.translator.speech.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    /**
     * Holds HistoryModel and AdView objects side by side; each adapter position is an index into
     * this list.
     */
    public List<Object> recyclerViewItems;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    /**
     * Used only by the delete button, which removes the database row whose id matches the entry.
     */
    DataBaseHandler dataBaseHandler;

    public HistoryAdapter(Activity context, List<Object> recyclerViewItems) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
        dataBaseHandler = new DataBaseHandler(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the banner type gets a history row holder.
        switch (viewType) {

            case BANNER_AD_VIEW_TYPE:
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(bannerLayoutView);
            default:
                return new CountryHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_history, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Binding requires both the item class and the holder type to agree. The view type is
        // taken from the item, so they do.
        if (recyclerViewItems.get(position) instanceof HistoryModel && holder instanceof CountryHolder) {

            CountryHolder countryHolder = (CountryHolder) holder;
            final HistoryModel historyModel = (HistoryModel) recyclerViewItems.get(position);
            // The language codes appear twice: in sourceLang and targetLang, and again in
            // first_lang and second_lang.
            countryHolder.sourceLang.setText(historyModel.getSourceLangCode());
            countryHolder.sourceText.setText(historyModel.getSourceText());
            countryHolder.targetLang.setText(historyModel.getTargetLangCode());

            countryHolder.first_lang.setText(historyModel.getSourceLangCode());
            countryHolder.second_lang.setText(historyModel.getTargetLangCode());
            countryHolder.targetText.setText(historyModel.getTargetText());
            countryHolder.time.setText(historyModel.getTime());


            countryHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty target text shows a message instead of copying. A clipboard exception
                    // is printed, and the Copied message still shows.
                    if (!historyModel.getTargetText().isEmpty()) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Translation ", historyModel.getTargetText());
                            clipboard.setPrimaryClip(clip);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "No text found", Toast.LENGTH_SHORT).show();

                }
            });

            countryHolder.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Trimmed, so whitespace-only text counts as empty. The speech language
                        // comes from getTargetCode, not from the displayed target language code.
                        String getSearchText = historyModel.getTargetText().trim();

                        if (getSearchText.isEmpty()) {

                            Toast.makeText(context, "No text found", Toast.LENGTH_SHORT).show();
                        } else {

                            String url = "";
                            String getLang = historyModel.getTargetCode();

                            // Only up to 120 characters are sent. For example, with 150 characters
                            // whose last space within the first 120 is at index 110, s is 120
                            // characters long and s1 is the first 110.
                            if (getSearchText.length() > 120) {

                                String s = getSearchText.substring(0, 120);
                                // Cut at the last word boundary; text without spaces keeps the full 120 chars
                                int lastSpace = s.lastIndexOf(' ');
                                String s1 = lastSpace < 0 ? s : s.substring(0, lastSpace);
                                // The text is percent-encoded; spaces become %20.
                                url += "&q=" + Uri.encode(s1);
                            } else {
                                url += "&q=" + Uri.encode(getSearchText);
                            }


                            // Playback is asynchronous: the source is set, prepareAsync starts
                            // loading, the prepared listener starts playing, and the completion
                            // listener resets and releases the player.
                            MediaPlayer mp = new MediaPlayer();
                            try {

                                // The query string carries the encoded text in q, the language in
                                // tl, and fixed ie and client values.
                                mp.setDataSource(context, Uri.parse("https://translate.google.com/translate_tts?ie=UTF-8" + url + "&tl=" + getLang + "&client=tw-ob"));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    mediaPlayer.start();
                                }
                            });
                            mp.prepareAsync();

                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mp.reset();
                                    mp.release();
                                    return;
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            countryHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the system chooser with the target text as plain text; empty text
                    // shows a message instead.
                    if (!historyModel.getTargetText().isEmpty()) {

                        ShareCompat.IntentBuilder.from(context)
                                .setText(historyModel.getTargetText())
                                .setType("text/plain")
                                .setChooserTitle("Share Using :- ")
                                .startChooser();

                    } else
                        Toast.makeText(context, "No text found", Toast.LENGTH_SHORT).show();

                }
            });

            countryHolder.clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletion needs confirmation; choosing No or cancelling the dialog leaves
                    // both the list and the database unchanged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to delete this record ?.");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The row is removed from the database by id and from the list
                                    // by object identity. The full refresh then rebinds every
                                    // position, since the items after it shift.
                                    dataBaseHandler.deleteItem(historyModel.getId());
                                    recyclerViewItems.remove(historyModel);
                                    notifyDataSetChanged();

                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });


        } else if (recyclerViewItems.get(position) instanceof AdView && holder instanceof AdViewHolder) {

            AdView adView = (AdView) recyclerViewItems.get(position);
            AdViewHolder bannerHolder = (AdViewHolder) holder;
            ViewGroup adContainer = (ViewGroup) bannerHolder.itemView;
            // An AdView can have only one parent. Before the AdView is added here, any earlier
            // child is cleared from this container and the AdView is detached from the container
            // it was last bound to.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // AdView items are banners; all others are history rows.
        return (recyclerViewItems.get(position) instanceof AdView) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Counts ads and history rows alike.
        return recyclerViewItems.size();
    }


    /**
     * Row holder for a history entry; the view lookups run once here and are reused each time the
     * row is rebound.
     */
    public class CountryHolder extends RecyclerView.ViewHolder {
        TextView first_lang, second_lang, sourceText, sourceLang, targetText, targetLang;
        ImageView speak, copy, share, clear;
        TextView time;

        public CountryHolder(View itemView) {
            super(itemView);

            sourceLang = itemView.findViewById(R.id.sourceLang);
            sourceText = itemView.findViewById(R.id.sourceText);
            targetLang = itemView.findViewById(R.id.targetLang);
            targetText = itemView.findViewById(R.id.targetText);


            first_lang = itemView.findViewById(R.id.first_lang);
            second_lang = itemView.findViewById(R.id.second_lang);

            speak = itemView.findViewById(R.id.speak);
            copy = itemView.findViewById(R.id.copy);
            share = itemView.findViewById(R.id.share);
            clear = itemView.findViewById(R.id.clear);
            time = itemView.findViewById(R.id.time);

        }
    }

    /**
     * Holder for a banner; its itemView is the container that binding places the AdView into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

}
