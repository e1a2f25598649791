/*
 * Binds Notes to note cards in a RecyclerView and reorders the backing list when rows are dragged.
 * The constructor picks a date pattern from the device's 24-hour setting and stores the drag
 * listener. onBindViewHolder fills cached views from the note at each position, using theme and
 * layout settings read from SessionManager. onRowMoved, part of ItemTouchHelperContract, shifts
 * items in titleList and then tells RecyclerView about the move, so the list order and the screen
 * stay in step.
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
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ItemTouchHelperContract;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.StartDragListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.ShapeType;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> implements ItemTouchHelperContract {
    private final Context context;

    private final SimpleDateFormat formatter;

    private final String TAG = NotesAdapter.class.getSimpleName();

    /**
     * Held by reference and reordered in place by onRowMoved, so the caller's list reflects every
     * drag.
     */
    private final List<Notes> titleList;

    /**
     * Static, so each new NotesAdapter replaces the listener seen by every instance.
     */
    private static StartDragListener dragListener;


    public NotesAdapter(Context context, List<Notes> titleList, StartDragListener startDragListener) {
        this.context = context;
        this.titleList = titleList;
        dragListener = startDragListener;
        // In this pattern, a quarter past two in the afternoon shows as 02:15 with a
        // locale-dependent AM/PM marker; in the 24-hour pattern it shows as 14:15.
        String pattern = "dd/MM/yy hh:mm a";
        if (DateFormat.is24HourFormat(context)) {
            pattern = "dd/MM/yy HH:mm";
        }
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses this
        // one layout whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An exception while binding is reported through Global.sendExceptionToFirebase, and the
        // rest of that row's steps are skipped.
        try {

            Notes model = titleList.get(position);

            // Both branches set all three properties, because a recycled holder keeps the previous
            // row's check state and shape.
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

                // Markup is stripped by parsing the stored HTML to plain text; an empty result
                // hides the description.
                String noteText = Html.fromHtml(model.getNote()).toString();
                if (!noteText.isEmpty()) {
                    holder.tvDescription.setVisibility(View.VISIBLE);
                    holder.tvDescription.setText(noteText);
                }
                else {
                    holder.tvDescription.setVisibility(View.GONE);
                }
                holder.tvDescription.setTypeface(Typeface.create(model.getFontFamily(), Typeface.NORMAL));

            } else {
                // An untitled note uses its text, with every whitespace character removed, as the
                // title, so "Pay rent" shows as "Payrent".
                String titleText = Html.fromHtml(model.getNote()).toString().replaceAll("\\s", "");
                holder.tvTitle.setText(titleText);
                holder.tvDescription.setVisibility(View.GONE);
            }
            // A note without a modified date shows no date. In the "Dark" theme the shadow colours
            // are left unchanged.
            if (model.getModifiedDate() != null) {
                holder.tvCreatedDate.setText(formatter.format(model.getModifiedDate()));
            } else {
                holder.tvCreatedDate.setText("");
            }

            holder.cardViewRoot.setBackgroundColor(model.getSelectColour());

            // The dark shadow is the card colour lightened by getShadowColor, and the light shadow
            // is white.
            if (!Objects.equals(SessionManager.getInstance(context).getCurrentTheme(), Global.THEME_DARK)) {
                holder.cardViewRoot.setShadowColorDark(getShadowColor(model.getSelectColour()));
                holder.cardViewRoot.setShadowColorLight(ActivityCompat.getColor(context, R.color.white));
            }
            // Descriptions get five lines in grid mode and three in list mode; the title stays at
            // one line in both.
            if (SessionManager.getInstance(context).getListItemType() == Global.LIST_ITEM_TYPE_GRID) {
                holder.tvTitle.setMaxLines(1);
                holder.tvDescription.setMaxLines(5);
            } else {
                holder.tvTitle.setMaxLines(1);
                holder.tvDescription.setMaxLines(3);
            }


            // Only the strike-through bit is toggled; the view's other paint flags are kept.
            if (model.getIsCompleted() != null && model.getIsCompleted()) {
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // The spacer shows only below the last row, e.g. position 4 in a list of five.
            if (titleList.size() - 1 == position) {
                holder.viewBottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.viewBottomSpace.setVisibility(View.GONE);
            }

            // Comes after the description step so that a locked note hides its description
            // regardless of the text above.
            if (model.getIsLocked()){
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_lock_24, 0, 0, 0);
                holder.tvDescription.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("NotesAdapter.onBindViewHolder()", e);
        }
    }


    /**
     * Keeps the alpha and adds 200 to red, green and blue, each capped at 255. For example,
     * 0xFF102030 gives 216, 232 and 248, and 0xFFFFCCB6 gives white. If an exception is reported,
     * the method returns 0.
     */
    public int getShadowColor(int colour) {
        try {
            return Color.argb(Color.alpha(colour), Math.min(255, Color.red(colour) + 200), Math.min(255, Color.green(colour) + 200), Math.min(255, Color.blue(colour) + 200));
        } catch (Exception e) {
            Global.sendExceptionToFirebase("NotesAdapter.getShadowColor", e);
        }
        return 0;
    }


    //how much items do we have in list
    @Override
    public int getItemCount() {
        return titleList.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves one item by swapping it with each neighbour in turn, so the items in between shift
        // by one. Moving 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving [A,C,D,E,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(titleList, i, i + 1);
            }
        } else {
            // Moving 4 to 1 in [A,B,C,D,E] swaps (4,3), (3,2) and (2,1), giving [A,E,B,C,D]; equal
            // positions make no swap.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(titleList, i, i - 1);
            }
        }
        // Called after the list has changed, so the row animates to its new place and later binds
        // read the reordered list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(ViewHolder myViewHolder) {
    }

    @Override
    public void onRowClear(ViewHolder myViewHolder) {

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    /**
     * Finds the row's child views once at inflation, so binding only updates the cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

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


            cardViewRoot.setOnClickListener(view1 -> {
            });

        }
    }

}
