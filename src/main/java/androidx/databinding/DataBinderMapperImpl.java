/*
 * The package-private constructor registers two mappers with the merged base, which does each
 * layout lookup through them.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands every layout on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
        addMapper(new com.teldero.wisewalk.DataBinderMapperImpl());
    }
}
