// Stand-in for the UI library's confirm dialog registry: the listener of the dialog now shown.
package confirm;

public final class ConfirmRegistry {
    public static Object listener;

    private ConfirmRegistry() {
    }
}
