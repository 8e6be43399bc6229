/*
 * Shows the scanned garbage groups as a grid of category tiles, each with a category icon and
 * name, plus either a spinning loading view or the group's size and check icon. setItems replaces
 * the list and rebinds all tiles, and bind chooses between the loading and the result state from
 * the item's state value. Each tile sends two kinds of taps to the GarbageClickListener: a tap on
 * the tile selects the group and a tap on its check icon toggles the whole group, both passing the
 * tile's adapter position.
 */
package app.clean.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType;
import com.torsavio.library.function.clean.garbage.GarbageGroupItem;

import java.util.ArrayList;
import java.util.List;

import databinding.QfItemDeepCleanClassifyLayoutBinding;

public class GarbageAdapter extends RecyclerView.Adapter<GarbageAdapter.GarbageViewHolder> {

    /**
     * Holds references copied from the last setItems call; within this class it is changed only by
     * setItems, as a whole.
     */
    public final ArrayList<GarbageGroupItem> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public GarbageClickListener listener;

    public GarbageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public GarbageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QfItemDeepCleanClassifyLayoutBinding binding = QfItemDeepCleanClassifyLayoutBinding.inflate(inflater, parent, false);
        return new GarbageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GarbageViewHolder holder, int position) {
        // Guards against a position past the current list, in which case the holder keeps its old
        // content.
        if (position >= getItemCount()) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @MainThread
    public void setItems(List<GarbageGroupItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        // Rebinds every tile, spinner state included, since no item-level change is reported.
        this.notifyDataSetChanged();
    }

    public void setListener(GarbageClickListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }


    public class GarbageViewHolder extends RecyclerView.ViewHolder {

        public final QfItemDeepCleanClassifyLayoutBinding binding;

        public GarbageViewHolder(@NonNull QfItemDeepCleanClassifyLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (!ClickThrottle.isClickAllowed()) {
                        return;
                    }
                    // Taps on the check icon go to its own listener below, because the clicked
                    // child view handles the touch, so a toggle does not also select the group.
                    listener.onItemClick(getBindingAdapterPosition());
                }
            });
            this.binding.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (!ClickThrottle.isClickAllowed()) {
                        return;
                    }
                    listener.onToggleAll(getBindingAdapterPosition());
                }
            });
        }

        public final void setLoading(boolean loading) {
            // The animation attached to the loading view decides the path: with none attached,
            // loading starts a freshly loaded rotation; with one attached, it is started or
            // cancelled.
            Animation animation = binding.loadingView.getAnimation();
            // With nothing attached and loading false, nothing happens.
            if (animation == null && loading) {
                // loading animation resource
                Animation loadingAnimation = AnimationUtils.loadAnimation(binding.loadingView.getContext(), R.anim.roate_anim);
                binding.loadingView.startAnimation(loadingAnimation);
            }
            if (animation != null) {
                if (loading) {
                    animation.start();
                } else {
                    animation.cancel();
                }
            }
        }

        public void bind(GarbageGroupItem item) {
            bindCategory(item.getType());
            //加载状态
            if (item.getState() == 0) {
                setLoadingVisible(true);
                setLoading(true);
            } else {
                binding.sizeText.setText(item.getSizeText());
                setLoading(false);
                setLoadingVisible(false);
                // checked / unchecked icons
                if (item.isChecked()) {
                    binding.checkView.setImageResource(R.drawable.qf_ic_choose_default);
                } else {
                    binding.checkView.setImageResource(R.drawable.qf_ic_chosen);
                }
            }
        }

        public final void setLoadingVisible(boolean visible) {
            if (visible) {
                binding.loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps both views' space, so the tile does not change
                // size when it switches state.
                binding.resultLayout.setVisibility(View.INVISIBLE);
            } else {

                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.resultLayout.setVisibility(View.VISIBLE);
            }
        }

        public final void bindCategory(XFCleanItemType category) {
            // A null category leaves the icon and name from the previous binding; each listed type
            // maps to its own icon and string, and any other type uses the other-garbage pair.
            if (category == null) {
                return;
            }
            Context context = binding.getRoot().getContext();
            if (XFCleanItemType.CACHE_GARBAGE == category) {
                binding.categoryIcon.setImageResource(R.drawable.qf_ic_rubbishclean_cache_black);
                binding.categoryName.setText(context.getResources().getString(R.string.cache_garbage));
            } else if (XFCleanItemType.AD_GARBAGE == category) {
                binding.categoryIcon.setImageResource(R.drawable.qf_ic_rubbishclean_ad_black);
                binding.categoryName.setText(context.getResources().getString(R.string.ad_garbage));
            } else if (XFCleanItemType.UNLOAD_RESIDUE == category) {
                binding.categoryIcon.setImageResource(R.drawable.qf_ic_rubbishclean_uninstall_black);
                binding.categoryName.setText(context.getResources().getString(R.string.unload_residue));
            } else if (XFCleanItemType.INSTALL_PACKAGE == category) {
                binding.categoryIcon.setImageResource(R.drawable.qf_ic_rubbishclean_apk_black);
                binding.categoryName.setText(context.getResources().getString(R.string.install_package));
            } else {
                binding.categoryIcon.setImageResource(R.drawable.qf_ic_rubbishclean_other_black);
                binding.categoryName.setText(context.getResources().getString(R.string.other_garbage));
            }
        }
    }

}
