/*
 * Merges two generated mappers into the single lookup that data binding consults; both are added
 * in the constructor, so they are in place as soon as the object exists.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding generator would write it;
 * here it adds the mappers of the app and of its weather part; the app's brings in its own
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solvenix.server.ctsgiant.DataBinderMapperImpl());
        addMapper(new com.evvavex.wifi.dialog.DataBinderMapperImpl());
    }
}
