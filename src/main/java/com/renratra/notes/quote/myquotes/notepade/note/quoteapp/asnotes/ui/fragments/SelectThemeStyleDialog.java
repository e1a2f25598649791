/*
 * Shows a dialog with two radio buttons for the 2D and 3D theme styles. The current style is read
 * from SessionManager to preselect a button. Each change is saved back to SessionManager at once
 * and reported through the confirm listener, with no separate confirm step.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.DialogSelectThemeStyleBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

public class SelectThemeStyleDialog extends DialogFragment {
    private final String TAG = "SelectThemeStyleDialog";
    private final Context context;
    private DialogSelectThemeStyleBinding binding;
    /**
     * Called through onYesClicked after each saved change.
     */
    private final OnConfirmClickListener listener;

    /**
     * Used by the framework to recreate a showing dialog, after a rotation or a process restore.
     * It then has no listener.
     */
    public SelectThemeStyleDialog() {
        this(null, null);
    }

    public SelectThemeStyleDialog(Context context, OnConfirmClickListener listener) {
        this.context=context;
        this.listener=listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the layout's own background shows, and drops the
        // title bar. The base call returns no view, so the builder's view stays the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null if any step before create throws; the exception is reported and that null is
        // returned.
        AlertDialog alertDialog = null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            // Back and a tap outside both cancel the dialog.
            builder.setCancelable(true);
            binding=DialogSelectThemeStyleBinding.inflate(getLayoutInflater());
            builder.setView(binding.getRoot());
            initView();
            alertDialog = builder.create();
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            alertDialog.setCanceledOnTouchOutside(true);
        }catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".onCreateDialog()", exception);
        }
        return alertDialog;
    }

    private void initView() {
        try {
            // Any stored value other than the 2D value preselects 3D. This runs before the change
            // listener is attached, so the preselection neither saves nor notifies.
            if (SessionManager.getInstance(requireActivity()).getThemeStyle().equals(Global.ThemeStyle.STYLE_2D.getValue()))
                binding.rb2dStyle.setChecked(true);
            else
                binding.rb3dStyle.setChecked(true);
            binding.rgLanguage.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                // Any checked id other than the 2D button saves the 3D value, and the value is
                // written before the listener hears of it.
                if (checkedId == R.id.rb_2d_style){
                    SessionManager.getInstance(requireActivity()).setThemeStyle(Global.ThemeStyle.STYLE_2D.getValue());
                    binding.rb2dStyle.setChecked(true);
                } else {
                    SessionManager.getInstance(requireActivity()).setThemeStyle(Global.ThemeStyle.STYLE_3D.getValue());
                    binding.rb3dStyle.setChecked(true);
                }
                // Fires on each change while the dialog stays open. Only the cancel icon or a tap
                // outside closes it. A recreated dialog has no listener and only saves the choice.
                if (listener != null)
                    listener.onYesClicked();
            });

            // The cancel icon only closes the dialog; the style already saved stays.
            binding.ivCancel.setOnClickListener(view -> dismiss());
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".initView()", exception);
        }
    }
}
