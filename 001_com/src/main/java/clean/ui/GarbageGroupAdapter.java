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
import com.solvenix.server.ctsgiant.utils.ConditionChecker;
import com.torsavio.library.function.clean.garbage.CleanGroupItem;
import com.torsavio.library.function.clean.garbage.CleanItemType;

import java.util.ArrayList;
import java.util.List;

import databinding.GarbageGroupBinding;

/**
 * Lists garbage groups and shows a loading spinner until each group's scan finishes. Clicks go to
 * the optional listener.
 */
public class GarbageGroupAdapter extends RecyclerView.Adapter<GarbageGroupAdapter.GroupViewHolder> {

    public final ArrayList<CleanGroupItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public CleanListener listener;
    public GarbageGroupAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @MainThread
    public void setItems(List<CleanGroupItem> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(GarbageGroupBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // Guards against a stale position after the list was replaced.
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

        public final GarbageGroupBinding binding;

        public GroupViewHolder(@NonNull GarbageGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder, and the position is read at click time
            // because the holder is recycled across rows. It can be NO_POSITION (-1) while a
            // layout is pending.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listener is null after clearListener, and clicks are then ignored. Clicks
                    // are also dropped whenever canClick refuses them.
                    if(listener==null) return;
                    if(!ConditionChecker.canClick()) return;
                    listener.onGroupSelected(getBindingAdapterPosition());
                }
            });
            binding.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener==null) return;
                    if(!ConditionChecker.canClick()) return;
                    listener.onChildToggled(getBindingAdapterPosition());
                }
            });
        }

        public void bind(CleanGroupItem info){
            bindItemType(info.getType());

            // State 0 means the group is still scanning. Any other value shows the size and check
            // state.
            if (info.getState() == 0){
                // The spinner is made visible before its animation starts; in the branch below,
                // the animation is stopped before the spinner is hidden.
                setLoadingVisible(true);
                setLoadingAnimation(true);
            }else{
                binding.sizeText.setText(info.getSizeText());
                setLoadingAnimation(false);
                setLoadingVisible(false);
                if(info.isChecked()){
                    binding.checkIcon.setImageResource(R.drawable.garbage_check_selected_icon);
                }else{
                    binding.checkIcon.setImageResource(R.drawable.garbage_check_and_selected_icon);
                }
            }
        }

        public final void bindItemType(CleanItemType type){
            // A null type leaves the icon and text from the previous row bound to this holder.
            if(type==null){
                return;
            }

            Context context =binding.getRoot().getContext();

            if(CleanItemType.CACHE_GARBAGE == type){
                binding.typeIcon.setImageResource(R.drawable.cache_garbage_icon);
                binding.descriptionText.setText(context.getResources().getString(R.string.clean_type_cache));
            }else if(CleanItemType.AD_GARBAGE == type){
                binding.typeIcon.setImageResource(R.drawable.advertising_garbage_icon);
                binding.descriptionText.setText(context.getResources().getString(R.string.clean_type_ad));
            }else if(CleanItemType.UNLOAD_RESIDUE == type){
                binding.typeIcon.setImageResource(R.drawable.unload_residue_icon);
                binding.descriptionText.setText(context.getResources().getString(R.string.clean_type_un_load));
            }else if(CleanItemType.INSTALL_PACKAGE == type){
                binding.typeIcon.setImageResource(R.drawable.install_package_icon);
                binding.descriptionText.setText(context.getResources().getString(R.string.clean_type_install_pkg));
            }else{
                binding.typeIcon.setImageResource(R.drawable.empty_folder_icon);
                binding.descriptionText.setText(context.getResources().getString(R.string.clean_type_empty_folder));
            }
        }

        /**
         * Loads the gear animation only the first time. Later calls restart or cancel the
         * animation already attached to the view.
         */
        public final void setLoadingAnimation(boolean isLoading) {
            View loadingView = this.binding.loadingView;
            Animation animation = loadingView.getAnimation();
            if (animation == null && isLoading) {
                Animation loaded = AnimationUtils.loadAnimation(binding.loadingView.getContext(), R.anim.loading_gear);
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
         * INVISIBLE rather than GONE keeps both views' space, so the row does not shift when
         * loading ends.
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
