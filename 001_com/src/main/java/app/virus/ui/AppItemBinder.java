/*
 * Binds items of the scan grid. onCreateViewHolder inflates the cell, and the holder looks up its
 * four views once. onBindViewHolder then fills them from the item's type, title, state, size and
 * check flag. The click lambda calls the listener first and redraws the check from
 * item.isChecked() afterwards, so the icon shows whatever the listener left in the item.
 */
package app.virus.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;

import recycler.ClickListener;

/**
 * One cell of the WeChat clean grid: the type's icon and title, its size once scanned, and its
 * check. A tap goes to the listener, which flips the check, and the icon is then redrawn.
 */
public class AppItemBinder extends ItemViewBinder<WechatItem, AppItemBinder.ViewHolder> {
    public final Context context;
    public final ClickListener<WechatItem> listener;

    public AppItemBinder(Context context, ClickListener<WechatItem> listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.qf_wx_scan_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, WechatItem item) {
        // Only the three type codes listed in iconForType have their own icon; every other value
        // gets the fallback.
        holder.icon.setImageResource(iconForType(item.getType()));
        holder.title.setText(item.getTitle());
        // State 1 is still scanning, 2 found files, 3 found nothing.
        if (item.getState() == 2) {
            // Only state 2 shows the formatted byte count; every state other than 2 or 3, not just
            // 1, falls through to the scanning text.
            holder.size.setText(SystemInfoUtils.INSTANCE.formatSizeBinary(item.getSize(), false));
        } else if (item.getState() == 3) {
            holder.size.setText("无需清理");
        } else {
            holder.size.setText("扫描中…");
        }
        setCheckIcon(holder.check, item.isChecked());
        // A new lambda is set on every bind and replaces the one of a recycled cell, so a tap
        // always acts on the item bound last.
        holder.itemView.setOnClickListener(v -> {
            listener.onClick(item);
            // The adapter is not notified of the change, so without this redraw the check would
            // stay stale until the row is bound again.
            setCheckIcon(holder.check, item.isChecked());
        });
    }

    public final int iconForType(int type) {
        switch (type) {
            case 258:
                return R.mipmap.qf_ic_document;
            case 259:
                return R.mipmap.qf_ic_moments;
            case 263:
                return R.mipmap.qf_ic_picture;
            default:
                // Unknown and future type values also land here, so no type ever leaves the icon
                // unset.
                return R.mipmap.qf_ic_wechatrubbish;
        }
    }

    public final void setCheckIcon(ImageView view, boolean checked) {
        view.setImageResource(checked ? R.drawable.qf_sq_ic_wechatclean_rubbish_on : R.drawable.qf_sq_ic_wechatclean_rubbish);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView size;
        public final ImageView check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids must exist in qf_wx_scan_item_layout; a missing one leaves its field null,
            // and onBindViewHolder would then throw on it.
            icon = itemView.findViewById(R.id.iv_wechatclean);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            check = itemView.findViewById(R.id.iv_choose);
        }
    }
}
