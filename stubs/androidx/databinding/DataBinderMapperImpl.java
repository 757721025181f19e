// Stand-in for the generated androidx.databinding.DataBinderMapperImpl: the app module's mapper.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.oplus.encryption.DataBinderMapperImpl");
    }
}
