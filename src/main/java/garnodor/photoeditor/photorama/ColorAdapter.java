/*
 * Backs a RecyclerView colour strip. Each item is a plain View made in code, 48 dp square, with no
 * layout file. Binding paints that view's background with the colour parsed from the same index of
 * the array, so item count and positions follow the array exactly.
 */
package garnodor.photoeditor.photorama;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// One square swatch per hex colour, filled with that colour.
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String[] hexColors;

    public ColorAdapter(Context context, String[] hexColors) {
        this.context = context;
        this.hexColors = hexColors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        int size = DimensionUtils.dpToPx(context, 48);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; a swatch
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // entry must be a form it accepts, such as #RRGGBB.
        holder.itemView.setBackgroundColor(Color.parseColor(hexColors[position]));
    }

    @Override
    public int getItemCount() {
        return hexColors.length;
    }
}
