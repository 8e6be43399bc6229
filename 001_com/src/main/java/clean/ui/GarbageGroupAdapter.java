/*
 * Recycler adapter for garbage groups. Each row shows a type icon and description, a size, a check
 * icon, and a spinner while the group is still loading. bind switches between the loading and
 * loaded looks by the group's state. The row and its check icon each pass throttled clicks to the
 * listener with the adapter position, as onGroupSelected and onChildToggled.
 */
package clean.ui;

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

public class GarbageGroupAdapter extends RecyclerView.Adapter<GarbageGroupAdapter.GroupViewHolder> {

    public final ArrayList<GarbageGroupItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public CleanListener listener;
    public GarbageGroupAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must run on the main thread, since it changes the list the RecyclerView reads while laying
     * out.
     */
    @MainThread
    public void setItems(List<GarbageGroupItem> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(QfItemDeepCleanClassifyLayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // Skips binding when the position is past the end of the list.
        if(position>=getItemCount()){
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(CleanListener listener) {
        this.listener = listener;
    }
    public void clearListener(){
        this.listener=null;
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder{

        public final QfItemDeepCleanClassifyLayoutBinding binding;

        public GroupViewHolder(@NonNull QfItemDeepCleanClassifyLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A row click selects the group. Clicks are dropped when there is no listener or when
            // throttled, and the position may be RecyclerView.NO_POSITION during updates.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener==null) return;
                    if(!ClickThrottle.isClickAllowed()) return;
                    listener.onGroupSelected(getBindingAdapterPosition());
                }
            });
            // The check icon has its own listener, so tapping it toggles instead of selecting the
            // group.
            binding.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener==null) return;
                    if(!ClickThrottle.isClickAllowed()) return;
                    listener.onChildToggled(getBindingAdapterPosition());
                }
            });
        }

        public void bind(GarbageGroupItem info){
            bindItemType(info.getType());

            // State 0 means still loading: only the spinner shows, and the size and check icon
            // keep what the recycled row last held. Any other state shows the size and check icon.
            if (info.getState() == 0){
                setLoadingVisible(true);
                setLoadingAnimation(true);
            }else{
                binding.sizeText.setText(info.getSizeText());
                setLoadingAnimation(false);
                setLoadingVisible(false);
                // Checked shows qf_ic_choose_default, unchecked shows qf_ic_chosen.
                if(info.isChecked()){
                    binding.checkIcon.setImageResource(R.drawable.qf_ic_choose_default);
                }else{
                    binding.checkIcon.setImageResource(R.drawable.qf_ic_chosen);
                }
            }
        }

        public final void bindItemType(XFCleanItemType type){
            // A null type leaves the icon and description from the row's previous bind.
            if(type==null){
                return;
            }

            Context context =binding.getRoot().getContext();

            if(XFCleanItemType.CACHE_GARBAGE == type){
                binding.typeIcon.setImageResource(R.drawable.qf_ic_rubbishclean_cache_black);
                binding.descriptionText.setText(context.getResources().getString(R.string.cache_garbage));
            }else if(XFCleanItemType.AD_GARBAGE == type){
                binding.typeIcon.setImageResource(R.drawable.qf_ic_rubbishclean_ad_black);
                binding.descriptionText.setText(context.getResources().getString(R.string.ad_garbage));
            }else if(XFCleanItemType.UNLOAD_RESIDUE == type){
                binding.typeIcon.setImageResource(R.drawable.qf_ic_rubbishclean_uninstall_black);
                binding.descriptionText.setText(context.getResources().getString(R.string.unload_residue));
            }else if(XFCleanItemType.INSTALL_PACKAGE == type){
                binding.typeIcon.setImageResource(R.drawable.qf_ic_rubbishclean_apk_black);
                binding.descriptionText.setText(context.getResources().getString(R.string.install_package));
            }else{
                binding.typeIcon.setImageResource(R.drawable.qf_ic_rubbishclean_other_black);
                binding.descriptionText.setText(context.getResources().getString(R.string.other_garbage));
            }
        }

        /**
         * If the view has no animation and loading is wanted, a rotation is loaded and started. If
         * one is already attached, it is restarted or cancelled to match. Loading false with no
         * animation attached does nothing.
         */
        public final void setLoadingAnimation(boolean isLoading) {
            View loadingView = this.binding.loadingView;
            Animation animation = loadingView.getAnimation();
            if (animation == null && isLoading) {
                Animation loaded = AnimationUtils.loadAnimation(binding.loadingView.getContext(), R.anim.roate_anim);
                loadingView.startAnimation(loaded);
            }

            if (animation != null) {
                if (isLoading) {
                    animation.start();
                } else {
                    animation.cancel();
                }
            }

        }

        /**
         * INVISIBLE keeps both views' space, so swapping the spinner and the arrow does not shift
         * the row.
         */
        public final void setLoadingVisible(boolean isLoading){
            if(isLoading){
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.arrowView.setVisibility(View.INVISIBLE);
            }else{
                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.arrowView.setVisibility(View.VISIBLE);
            }
        }

    }

}
