/*
 * Shows the children of one garbage group as a vertical list, each row with an icon, a title, a
 * size and a check icon. setItems replaces the whole list and rebinds every row. Each view holder
 * binds one GarbageChildItem and reports row taps to the GarbageClickListener as the row's adapter
 * position. The title depends on the item's name type: most types map to a fixed string resource,
 * while APK and app names come from the item's info, the app name by parsing an archive through
 * the package manager.
 */
package app.clean.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFAppGcNameType;
import com.torsavio.library.function.clean.garbage.GarbageChildItem;

import java.util.ArrayList;
import java.util.List;

import databinding.QfCleanExpandItemLayoutBinding;

public class AppGarbageAdapter extends RecyclerView.Adapter<AppGarbageAdapter.AppGarbageViewHolder> {

    /**
     * The adapter's own list. setItems copies references into it, so the element objects are
     * shared with the caller, but later adds or removes on the caller's list are not seen here.
     */
    public final ArrayList<GarbageChildItem> items = new ArrayList<>();
    public final LayoutInflater inflater;

    /**
     * May be null. Row clicks check it and do nothing while it is unset or after clearListener.
     */
    public GarbageClickListener listener;

    public AppGarbageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public AppGarbageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // child item layout
        QfCleanExpandItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.qf_clean_expand_item_layout, parent, false);
        return new AppGarbageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppGarbageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing before adding makes the result match newItems exactly. notifyDataSetChanged then
     * rebinds every visible row, since no per-item change is computed.
     */
    public void setItems(List<GarbageChildItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    public void setListener(GarbageClickListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public class AppGarbageViewHolder extends RecyclerView.ViewHolder {

        public final QfCleanExpandItemLayoutBinding binding;

        public AppGarbageViewHolder(@NonNull QfCleanExpandItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    if (!ClickThrottle.isClickAllowed()) {
                        return;
                    }
                    // Passes the row's position in this adapter, which is the child index inside
                    // whichever group the host is showing; the host pairs it with its own group
                    // index.
                    listener.onChildSelected(getBindingAdapterPosition());
                }
            });
        }

        /**
         * Every field is rebound; a null name type shows no title.
         */
        public void bind(GarbageChildItem item) {
            binding.appIcon.setImageResource(item.getIconRes());
            bindTitle(item);
            binding.sizeText.setText(item.getSizeText());
            // checked / unchecked icons
            if (item.isChecked()) {
                binding.checkView.setImageResource(R.drawable.qf_ic_choose_default);
            } else {
                binding.checkView.setImageResource(R.drawable.qf_ic_chosen);
            }
        }

        public final void bindTitle(GarbageChildItem item) {
            XFAppGcNameType type = item.getNameType();
            // Without a name type the title is cleared, so a recycled row does not keep the
            // previous title.
            if (type == null) {
                binding.nameText.setText("");
                return;
            }
            Resources resources = binding.getRoot().getResources();
            // Each branch sets the title once; a non-null type matched by no branch leaves
            // nameText as it was.
            if (type == XFAppGcNameType.SYSTEM_GARBAGE) {
                binding.nameText.setText(resources.getString(R.string.system_garbage));
            } else if (type == XFAppGcNameType.OTHER_ADVERTISING_RUBBISH) {
                binding.nameText.setText(resources.getString(R.string.other_advertising_rubbish));
            } else if (type == XFAppGcNameType.ADVERTISING_FOR) {
                // The ext name is followed directly by the suffix string, with no separator added
                // here; a null info gives an empty title.
                binding.nameText.setText(item.getInfo() == null ? "" : item.getInfo().getExtName() + resources.getString(R.string.advertising_for));
            } else if (type == XFAppGcNameType.SYSTEM_CACHE) {
                binding.nameText.setText(resources.getString(R.string.system_cache));
            } else if (type == XFAppGcNameType.MEMORY_CACHE) {
                binding.nameText.setText(resources.getString(R.string.memory_cache));
            } else if (type == XFAppGcNameType.APK_NAME) {
                binding.nameText.setText(item.getInfo() == null ? "" : item.getInfo().getExtName());
            } else if (type == XFAppGcNameType.APP_NAME) {
                Context context = binding.getRoot().getContext();
                // For APP_NAME, the ext name is used as an archive file path, and the label comes
                // from the parsed package, read from the archive itself; an unparsable one shows "".
                String apkPath = item.getInfo() == null ? "" : item.getInfo().getExtName();
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    // Pointing both source paths at the archive lets the package manager load the
                    // label resource from the archive file itself when getApplicationLabel runs.
                    info.applicationInfo.sourceDir = apkPath;
                    info.applicationInfo.publicSourceDir = apkPath;
                }
                binding.nameText.setText(info == null ? "" : context.getPackageManager().getApplicationLabel(info.applicationInfo).toString());
            }
        }
    }
}
