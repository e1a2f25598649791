/*
 * Shows a three-column grid of fixed donation amounts in which the tapped cell is highlighted,
 * plus a donate button that opens a success dialog. The selected index lives in the activity, and
 * the inner adapter reads and writes it directly. The adapter also reads the activity's amount
 * list directly on each call. A tap is caught by a touch listener on the grid, which updates the
 * index and redraws every cell.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityDonationBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ItemDonationAmountBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewTouchListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.DonationAmountModel;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;

import java.util.ArrayList;
import java.util.List;

public class DonationActivity extends AppCompatActivity {
    private final String TAG = DonationActivity.class.getSimpleName();
    private ActivityDonationBinding binding;
    /**
     * The grid position shown as selected, shared with the adapter. The adapter's constructor
     * overwrites the -1 with defaultSelectedItem, so before any tap the first cell is highlighted.
     */
    private int selectedItem = -1;
    int defaultSelectedItem = 0;
    /**
     * The adapter keeps no copy of its own; it reads this list on each bind and count.
     */
    private final List<DonationAmountModel> donationAmountList = new ArrayList<>();
    public DonationAmountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDonationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    /**
     * The adapter is attached before the list is filled. This works because the adapter reads
     * donationAmountList at layout time, which comes after onCreate returns.
     */
    private void initViews() {
        setRecyclerView();
        addDataInList();
        binding.ibBack.setOnClickListener(view -> onBackPressed());
        // The success dialog opens on any click. It does not read selectedItem or the chosen
        // amount.
        binding.itemBtnDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DonationSuccessDialog dialog = new DonationSuccessDialog();
                dialog.show(DonationActivity.this);
            }
        });

        // Selection is handled by a touch listener on the grid rather than in the view holder. A
        // tap on position 2 sets selectedItem to 2, and the full rebind then restores the default
        // colours on the cell that was highlighted before.
        binding.recDonationAmount.addOnItemTouchListener(new RecyclerViewTouchListener(this, binding.recDonationAmount, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectedItem = position;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Six entries are added: three amounts, each appearing twice. The formatted text is all the
     * model holds, and the cell shows it as given.
     */
    private void addDataInList() {
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "1000")));
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "5000")));
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "10000")));
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "1000")));
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "5000")));
        donationAmountList.add(new DonationAmountModel(String.format("₹ %s", "10000")));
    }

    public void setRecyclerView() {
        try {
            binding.recDonationAmount.setHasFixedSize(true);
            // Vertical grid with three columns, so the six entries form two rows.
            binding.recDonationAmount.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            adapter = new DonationAmountAdapter(defaultSelectedItem);
            binding.recDonationAmount.setAdapter(adapter);
        } catch (Exception e) {
            Global.sendExceptionToFirebase("DonationActivity.setRecyclerView()", e);
        }
    }

    /**
     * An inner (non-static) class, so it can use the activity's list, selectedItem and
     * getResources().
     */
    class DonationAmountAdapter extends RecyclerView.Adapter<DonationAmountAdapter.MyViewHolder> {

        /**
         * The constructor sets the outer selectedItem, not a field of the adapter, so creating an
         * adapter resets the selection.
         */
        public DonationAmountAdapter(int defaultSelectedItem) {
            selectedItem = defaultSelectedItem;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(ItemDonationAmountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                final DonationAmountModel donation = donationAmountList.get(position);
                holder.itemBinding.tvDonationAmount.setText(donation.getAmount());
                // A selected cell swaps the two colours, using the text colour as background and
                // the background colour as text. Every bind sets both branches, so recycled
                // holders never keep stale colours.
                if (selectedItem == position) {
                    holder.itemBinding.tvDonationAmount.setTextColor(getResources().getColor(R.color.color_layout_background));
                    holder.itemBinding.itemLinear.setBackgroundColor(getResources().getColor(R.color.color_text));
                } else {
                    holder.itemBinding.tvDonationAmount.setTextColor(getResources().getColor(R.color.color_text));
                    holder.itemBinding.itemLinear.setBackgroundColor(getResources().getColor(R.color.color_layout_background));
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase(TAG + ".DonationAmountAdapter.onBindViewHolder", e);
            }
        }

        @Override
        public int getItemCount() {
            return donationAmountList.size();
        }

        /**
         * Holds the item binding so that binding does not need to look up its views again.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemDonationAmountBinding itemBinding;

            public MyViewHolder(ItemDonationAmountBinding itemView) {
                super(itemView.getRoot());
                itemBinding = itemView;
            }

        }
    }
}
