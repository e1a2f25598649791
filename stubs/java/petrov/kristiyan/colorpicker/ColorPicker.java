// Stand-in for kristiyanP's ColorPicker: a dialog with a grid of colour swatches; tapping one
// reports its position and colour and closes, cancelling reports onCancel.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

/**
 * With no setColors call this stub shows an empty grid, unlike the library, which falls back to
 * its built-in palette.
 */
public class ColorPicker {
    public interface OnFastChooseColorListener {
        void setOnFastChooseColorListener(int position, int color);

        void onCancel();
    }

    private final Activity activity;
    private String title;
    private OnFastChooseColorListener listener;
    private ArrayList<String> colors = new ArrayList<>();
    private int columns = 5;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    /** Colours as "#RRGGBB" strings. */
    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public void show() {
        int unit = (int) (8 * activity.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        grid.setPadding(2 * unit, 2 * unit, 2 * unit, 2 * unit);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            final int color = Color.parseColor(colors.get(i));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke(1, Color.GRAY);
            View swatch = new View(activity);
            swatch.setBackground(circle);
            swatch.setContentDescription(colors.get(i));
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.setOnFastChooseColorListener(position, color);
                dialog.dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = 5 * unit;
            params.setMargins(unit / 2, unit / 2, unit / 2, unit / 2);
            grid.addView(swatch, params);
        }
        dialog.show();
    }
}
