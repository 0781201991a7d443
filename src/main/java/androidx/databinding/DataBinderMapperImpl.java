package androidx.databinding;

/**
 * Hand-written in place of the class the data binding compiler generates (there is no such compiler
 * in this build). DataBindingUtil loads this exact name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenberen.bestlook.DataBinderMapperImpl());
    }
}
