package data;

/**
 * A product load of the pay panel's tabs and the views told of its result.
 */
public final class ProductLoader {

    public interface LoadCallback {
        void onProductsLoaded(LoadResult result);

        void onDataEmpty(LoadResult result);
    }

    public static final class LoadResult {
        public Object data;
    }
}
