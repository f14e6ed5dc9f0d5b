// Stands in for the class the data-binding compiler generates.
package androidx.databinding;

/**
 * Lets layouts of the app package resolve through this merged mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app package's mapper, so its layouts are looked up through this class.
    addMapper(new com.jaltevex.o3tv.DataBinderMapperImpl());
  }
}
