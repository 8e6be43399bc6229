/*
 * MultiType row binder for file-cleaning lists. Each WxFileInfo becomes a row with a name, size
 * text, a type icon and a check icon, and the listener decides what a tap does to the item.
 */
package clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.drakeet.multitype.ItemViewBinder;

import com.belrovio.ctsdelete.function.clean.WxFileInfo;

import recycler.ClickListener;

/**
 * Binds WxFileInfo rows. A click is passed to the listener and then the check icon is redrawn.
 */
public class TrashAdapter extends ItemViewBinder<WxFileInfo, TrashViewHolder> {

    public Context context;
    public ClickListener<WxFileInfo> listener;

    public TrashAdapter(Context context, ClickListener<WxFileInfo> listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rebinds every field on each call, including the click handler, so a recycled holder does not
     * keep an earlier item's state.
     */
    @Override
    public void onBindViewHolder(@NonNull TrashViewHolder holder, WxFileInfo item) {
        holder.titleText.setText(item.getFile().getName());

        // Sizes of zero or less show a fixed string instead of a size. Positive sizes are
        // formatted in binary units and inserted into a format string.
        if (item.getFileSize() > 0) {
            String formatted = SystemInfoUtils.INSTANCE.formatSizeBinary(item.getFileSize(), false);
            holder.sizeText.setText(context.getResources().getString(R.string.get_vip_approval_price, formatted));
        }else {
            holder.sizeText.setText(context.getResources().getString(R.string.get_vip_emergent_desc));
        }

        holder.typeIcon.setImageResource(iconForType(item.getFileType()));

        setToggleIcon(holder.checkIcon, item.isChecked());

        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));

    }

    /**
     * The icon is redrawn from isChecked after the listener runs, so a change the listener makes
     * to the item shows at once without rebinding the row.
     */
    private void onItemClick(WxFileInfo item, TrashViewHolder holder, View v) {
        listener.onClick(item);
        setToggleIcon(holder.checkIcon, item.isChecked());
    }

    /**
     * Only types 258, 259 and 263 have their own icons; every other value falls back to the
     * document icon.
     */
    public final int iconForType(int type) {
        switch (type) {
            case 258:
                return R.mipmap.qf_ic_wechatrubbish;
            case 259:
                return R.mipmap.qf_ic_moments;
            case 263:
                return R.mipmap.qf_ic_picture;
            default:
                return R.mipmap.qf_ic_document;
        }
    }

    public final void setToggleIcon(ImageView view, boolean on) {
        if (on) {
            view.setImageResource(R.drawable.ic_unselected_white);
        } else {
            view.setImageResource(R.drawable.ic_vip_a);
        }

    }

    @NonNull
    @Override
    public TrashViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.qf_videoclean_list_bottom, viewGroup, false);
        return new TrashViewHolder(view);
    }
}
