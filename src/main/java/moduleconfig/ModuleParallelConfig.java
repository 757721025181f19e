package moduleconfig;

/**
 * Parallel transfer settings of one module; a module without one uses the default io pool.
 */
public class ModuleParallelConfig {
    public final int maxParallelFileCount;

    public ModuleParallelConfig(int maxParallelFileCount) {
        this.maxParallelFileCount = maxParallelFileCount;
    }
}
