/*
 * Recycler adapter that lists garbage child items, each row showing an icon, a name, a size and a
 * check icon. setItems replaces the whole list and redraws it. A row click is throttled and passed
 * to the listener with its adapter position. The row name is chosen from the item's name type: a
 * fixed string resource, the item's extension name, or the label read from an APK archive at that
 * path.
 */
package clean.ui;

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

public class GarbageAppAdapter extends RecyclerView.Adapter<GarbageAppAdapter.AppViewHolder> {

    /**
     * The adapter owns this copy; setItems clears and refills it rather than keeping the caller's
     * list.
     */
    public final ArrayList<GarbageChildItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public CleanListener listener;

    public GarbageAppAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<GarbageChildItem> items){
        this.items.clear();
        this.items.addAll(items);
        // A full refresh, so every visible row rebinds even when only one item changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching, as the RecyclerView adds them itself.
        return new AppViewHolder(DataBindingUtil.inflate(inflater, R.layout.qf_clean_expand_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(CleanListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the listener to null makes row clicks do nothing until a new listener is set.
     */
    public void clearListener(){
        listener=null;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder{

        public final QfCleanExpandItemLayoutBinding binding;

        public AppViewHolder(@NonNull QfCleanExpandItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener==null) return;
                    if(!ClickThrottle.isClickAllowed()) return;
                    // The position can be RecyclerView.NO_POSITION if the row is clicked while the
                    // list is being updated.
                    listener.onGroupClean(getBindingAdapterPosition());
                }
            });

        }

        public void bind(GarbageChildItem data){
            binding.iconImage.setImageResource(data.getIconRes());
            bindName(data);
            binding.sizeText.setText(data.getSizeText());
            // A checked item shows qf_ic_choose_default and an unchecked one shows qf_ic_chosen.
            binding.checkIcon.setImageResource(data.isChecked()? R.drawable.qf_ic_choose_default : R.drawable.qf_ic_chosen);
        }

        public final void bindName(GarbageChildItem data){
            XFAppGcNameType nameType = data.getNameType();
            // A null name type shows no name.
            if(nameType==null){
                binding.nameText.setText("");
                return;
            }

            Resources resources = binding.getRoot().getResources();

            // A non-null type that matches none of the branches below leaves whatever text a
            // recycled row showed before.
            if(nameType == XFAppGcNameType.SYSTEM_GARBAGE){
                binding.nameText.setText(resources.getString(R.string.system_garbage));
            }else if (nameType == XFAppGcNameType.OTHER_ADVERTISING_RUBBISH){
                binding.nameText.setText(resources.getString(R.string.other_advertising_rubbish));
            }else if(nameType == XFAppGcNameType.ADVERTISING_FOR){
                // The extension name comes first and the suffix string follows it, so a name X
                // yields X followed by that text. Without info the name is empty.
                binding.nameText.setText(data.getInfo()!=null? data.getInfo().getExtName() +resources.getString(R.string.advertising_for) :"");
            }else if(nameType == XFAppGcNameType.SYSTEM_CACHE){
                binding.nameText.setText(resources.getString(R.string.system_cache));
            }else if(nameType == XFAppGcNameType.MEMORY_CACHE){
                binding.nameText.setText(resources.getString(R.string.memory_cache));
            }else if(nameType == XFAppGcNameType.APK_NAME){
                binding.nameText.setText(data.getInfo()!=null? data.getInfo().getExtName() :"");
            }else if(nameType == XFAppGcNameType.APP_NAME){
                Context context = binding.getRoot().getContext();

                // For APP_NAME the extension name is treated as a file path to an APK archive;
                // without info the path is empty.
                String apkPath = data.getInfo()!=null? data.getInfo().getExtName() :"";
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath , PackageManager.GET_ACTIVITIES);
                // The label is read from the archive itself, as it is not installed.
                if (packageInfo != null) {
                    packageInfo.applicationInfo.sourceDir = apkPath;
                    packageInfo.applicationInfo.publicSourceDir = apkPath;
                }

                // A missing or unparsable archive yields no package info
                binding.nameText.setText(packageInfo != null ? context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString() : "");
            }
        }




    }
}
