package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding generator would write it;
 * here it adds the app's own mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solvenix.server.ctsgiant.DataBinderMapperImpl());
    }
}
