package velnelin;

/**
 * Read, write and prefix-delete on the VelneLin table, which is keyed by cloudkey.
 */
public interface KeyValueDao {
    long insert(VelneLin velneLin);

    String getValue(String key);

    int deleteByKeyPrefix(String keyPrefix);
}
