/*
 * Shows a dialog that lists backup files from Google Drive and downloads the one the user picks.
 * On creation it builds the list view, then asks the Drive manager for files. When they arrive,
 * the shared list is refilled, the list or the empty view is shown, and the adapter is refreshed.
 * Tapping a row wires its restore button to download that row's file, and the download's success
 * or failure reaches the caller's listener before the dialog closes. Recoverable auth errors from
 * listing are forwarded to the same listener.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.DialogListOfBackupFilesBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ItemSelectBackupFilesBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.DriveManager;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.GoogleDriveFileHolder;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewTouchListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnDriveTransactionListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnGetDriveFilesListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.util.ArrayList;
import java.util.List;

public class SelectBackupFromDriveDialog extends DialogFragment {
    private final String TAG = "SelectBackupFromDriveDialog";
    private final DriveManager driveManager;
    /**
     * Backing list for the adapter and the click handlers. It is cleared and refilled in place
     * rather than replaced, and the adapter reads it through this field.
     */
    private List<GoogleDriveFileHolder> fileList = new ArrayList<>();
    /**
     * Receives listing errors and the final download result.
     */
    private final OnDriveTransactionListener listener;
    private BackupListAdapter adapter;
    private DialogListOfBackupFilesBinding binding;

    public SelectBackupFromDriveDialog(DriveManager driveManager, OnDriveTransactionListener listener) {
        this.driveManager = driveManager;
        this.listener = listener;
    }

    /**
     * Used by the system to recreate the dialog after a rotation or a restore. The Drive manager
     * and listener are not recreated with it, so onCreate closes such a dialog.
     */
    public SelectBackupFromDriveDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding must exist before setRecyclerView and initViews. The adapter is attached
        // before files are requested, so a reply that arrives later finds an adapter to refresh;
        // without it, the null check in onFilesReceived would skip the refresh.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        binding = DialogListOfBackupFilesBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());
        setRecyclerView();
        initViews();
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateDialog has built the dialog. The window is made transparent so only
        // the inflated layout's own background shows. The base call returns no view, so the
        // builder's view stays the dialog's content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Requests the Drive file list. On arrival the list is replaced in place, visibility is
     * updated and the adapter notified; an exception there is reported and also passed to the
     * listener as a download failure. A recoverable auth error goes to the listener unchanged,
     * while an exception thrown by the request call itself is only reported.
     */
    private void initViews() {
        try {
            driveManager.loadDriveFiles(new OnGetDriveFilesListener() {
                @Override
                public void onFilesReceived(List<GoogleDriveFileHolder> files) {
                    try {
                        fileList.clear();
                        fileList.addAll(files);
                        manageVisibilityOfViews();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }catch (Exception exception){
                        Global.sendExceptionToFirebase(TAG + ".initViews().onFilesReceived", exception);
                        listener.onDownloadFailed(exception);
                    }
                }

                @Override
                public void onError(UserRecoverableAuthIOException exception) {
                    listener.onRecoverableException(exception);
                }
            });
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".initViews()", exception);
        }
    }

    /**
     * An empty list hides the recycler view and shows the included status layout, with its
     * progress bar hidden and the not-found message. A list with any files shows the recycler view
     * and hides the status layout.
     */
    private void manageVisibilityOfViews() {
        try {
            if (fileList.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.include.lnrRoot.setVisibility(View.VISIBLE);
                binding.include.progressBar.setVisibility(View.GONE);
                binding.include.progressMessage.setText(getString(R.string.data_not_found));
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.include.lnrRoot.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".manageVisibilityOfViews()", exception);
        }
    }

    /**
     * Sets up a vertical list backed by BackupListAdapter, plus a touch listener that reports row
     * taps with their adapter position.
     */
    public void setRecyclerView() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new BackupListAdapter();
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity(),
                    binding.recyclerView, new RecyclerViewClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // Tapping a row arms its restore button to download that file
                    TextView tvRestore = view.findViewById(R.id.btn_restore);
                    // The position is captured at the row tap and looked up in fileList when the
                    // button is pressed. That file's id is what gets downloaded.
                    tvRestore.setOnClickListener(view1 -> driveManager.downloadFile(fileList.get(position).getId(), new OnDriveTransactionListener() {
                        // Global.dismissDialog is called first, then the local file name goes to
                        // the caller and this dialog closes.
                        @Override
                        public void onDownloadSuccess(String localFileName) {
                            Global.dismissDialog();
                            listener.onDownloadSuccess(localFileName);
                            dismiss();
                        }

                        @Override
                        public void onUploadSuccess(GoogleDriveFileHolder googleDriveFileHolder) {

                        }

                        // Failure follows the same order as success; only these two download
                        // outcomes are passed on to the caller.
                        @Override
                        public void onDownloadFailed(Exception exception) {
                            Global.dismissDialog();
                            listener.onDownloadFailed(exception);
                            dismiss();
                        }

                        @Override
                        public void onUploadFailed() {

                        }

                        @Override
                        public void onRecoverableException(UserRecoverableAuthIOException exception) {

                        }
                    }));
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".setRecyclerView()", exception);
        }
    }

    // BackupList Adapter
    class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(ItemSelectBackupFilesBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.itemBinding.tvTitle.setText(fileList.get(position).getName());

            // Only the first row gets a 20 pixel top margin. Other rows reset it to 0 because
            // holders are recycled, and a holder that showed row 0 would otherwise keep the gap.
            if (position == 0) {
                addSpaceForView(holder.itemBinding.rootLayout);
            } else {
                ((ViewGroup.MarginLayoutParams) holder.itemBinding.rootLayout.getLayoutParams()).topMargin = 0;
            }
        }

        private void addSpaceForView(View view) {
            // Replaces the row's layout params with full width and wrapped height, plus a top
            // margin that setMargins takes in pixels.
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            view.setLayoutParams(params);
        }

        @Override
        public int getItemCount() {
            // The row count follows the current size of fileList.
            return fileList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemSelectBackupFilesBinding itemBinding;
            public MyViewHolder(ItemSelectBackupFilesBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                // The button gets a no-op click listener here; a later row tap replaces it with
                // the download handler.
                itemBinding.btnRestore.setOnClickListener(view -> {
                });
            }
        }
    }


}
