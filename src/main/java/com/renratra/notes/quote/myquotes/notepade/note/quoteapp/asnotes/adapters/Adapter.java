/*
 * Binds a list of Notes to note cards in a RecyclerView, reading theme and layout settings from
 * SessionManager each time a row is bound. The constructor picks a date pattern once, from the
 * device's 24-hour setting. onBindViewHolder fills a holder's cached views from the note at that
 * position, and getShadowColor derives the card's dark shadow from the note's colour. The list is
 * kept by reference, so the adapter sees any change the caller makes to it.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.ShapeType;

/**
 * Row state such as selection, lock, completion and reminder is read from each Notes object rather
 * than kept in the adapter.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private final Context context;
    /**
     * Built once in the constructor, so a later change to the 24-hour setting shows only in
     * adapters created afterwards.
     */
    private final SimpleDateFormat formatter;

    private final String TAG = Adapter.class.getSimpleName();

    private final List<Notes> titleList;


    public Adapter(Context context, List<Notes> titleList) {
        this.context = context;
        this.titleList = titleList;

        // A quarter past two in the afternoon shows as 02:15 with an AM/PM marker in this pattern,
        // and as 14:15 in the 24-hour one; the marker's text follows the default locale.
        String pattern = "dd/MM/yy hh:mm a";
        if (DateFormat.is24HourFormat(context)) {
            pattern = "dd/MM/yy HH:mm";
        }
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
        // since every row uses one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An exception while binding is reported through Global.sendExceptionToFirebase, and the
        // remaining steps for that row are skipped, so it can keep values from the row its
        // recycled views last showed.
        try {

            Notes model = titleList.get(position);

            // Both branches set visibility, check state and shape, because a recycled holder still
            // carries the previous row's values.
            if (model.isItemSelected()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
                holder.cardViewRoot.setShapeType(ShapeType.PRESSED);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
                holder.cardViewRoot.setShapeType(ShapeType.FLAT);

            }
            if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                holder.tvTitle.setText(model.getTitle());

                // The stored HTML is parsed and only its plain text is shown; an empty result
                // hides the description.
                String noteText = Html.fromHtml(model.getNote()).toString();
                if (!noteText.isEmpty()) {
                    holder.tvDescription.setVisibility(View.VISIBLE);
                    holder.tvDescription.setText(noteText);
                } else {
                    holder.tvDescription.setVisibility(View.GONE);
                }
                holder.tvDescription.setTypeface(Typeface.create(model.getFontFamily(), Typeface.NORMAL));

            } else {
                // Without a title, the note text with every whitespace character removed is used
                // as the title, so a note reading "Buy milk" shows "Buymilk".
                String titleText = Html.fromHtml(model.getNote()).toString().replaceAll("\\s", "");

                holder.tvTitle.setText(titleText);
                holder.tvDescription.setVisibility(View.GONE);
            }
            // A note without a modified date shows no date.
            if (model.getModifiedDate() != null) {
                holder.tvCreatedDate.setText(formatter.format(model.getModifiedDate()));
            } else {
                holder.tvCreatedDate.setText("");
            }

            holder.cardViewRoot.setBackgroundColor(model.getSelectColour());

            // Shadows are set only outside the dark theme: the dark shadow is lightened from the
            // card colour by getShadowColor, and the light shadow is white.
            if (!Objects.equals(SessionManager.getInstance(context).getCurrentTheme(), Global.THEME_DARK)) {
                holder.cardViewRoot.setShadowColorDark(getShadowColor(model.getSelectColour()));
                holder.cardViewRoot.setShadowColorLight(ActivityCompat.getColor(context, R.color.white));
            }

            // Titles get one line in both layouts; descriptions get five lines in grid mode and
            // three in list mode.
            if (SessionManager.getInstance(context).getListItemType() == Global.LIST_ITEM_TYPE_GRID) {
                holder.tvTitle.setMaxLines(1);
                holder.tvDescription.setMaxLines(5);
            } else {
                holder.tvTitle.setMaxLines(1);
                holder.tvDescription.setMaxLines(3);
            }


            // A note with a reminder shows the alarm icon, and unless it is completed the icon
            // swings for 1500 ms, repeated 10 times.
            if (model.getReminderDate() != null) {
                holder.ivAlarmIcon.setVisibility(View.VISIBLE);
                if(!model.getIsCompleted())
                    YoYo.with(Techniques.Swing).duration(1500).repeat(10).playOn(holder.ivAlarmIcon);
            } else {
                holder.ivAlarmIcon.setVisibility(View.GONE);
            }


            if (model.getIsCompleted() != null && model.getIsCompleted()) {
                // OR adds the strike-through bit, and AND with its complement clears it, leaving
                // the view's other paint flags as they were.
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            }

            // Only the last row shows the bottom spacer, e.g. position 3 in a list of four.
            if (titleList.size() - 1 == position) {
                holder.viewBottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.viewBottomSpace.setVisibility(View.GONE);

            }

            // Runs after the description step, so a locked note hides its description whatever was
            // set above; the lock drawable goes at the start of the title.
            if (model.getIsLocked()){
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_lock_24, 0, 0, 0);
                holder.tvDescription.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase("Adapter.onBindViewHolder()", e);
        }
    }


    /**
     * Keeps the alpha and adds 200 to each colour channel, capped at 255. For example, 0xFF102030
     * gives red 216, green 232 and blue 248, and 0xFFFFCCB6 gives white.
     */
    public int getShadowColor(int colour) {
        return Color.argb(Color.alpha(colour), Math.min(255, Color.red(colour) + 200), Math.min(255, Color.green(colour) + 200), Math.min(255, Color.blue(colour) + 200));
    }


    //how much items do we have in list
    @Override
    public int getItemCount() {
        return titleList.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Finds each child view once, when the row is inflated, so binding only sets values on the
     * cached references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDescription, tvCreatedDate;
        NeumorphCardView cardViewRoot;
        public CheckBox checkBox;
        View viewBottomSpace;
        ImageView ivAlarmIcon;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvDescription = view.findViewById(R.id.tv_description);
            tvCreatedDate = view.findViewById(R.id.raw_date_text);
            cardViewRoot = view.findViewById(R.id.card_box);
            checkBox = view.findViewById(R.id.checkbox);
            viewBottomSpace = view.findViewById(R.id.view_bottom_space);
            ivAlarmIcon = view.findViewById(R.id.iv_alarm_icon);


            cardViewRoot.setOnClickListener(view1 -> {
            });

        }
    }

}
