// Stand-in for the UI library's confirm dialog handler: the listener told of confirm or cancel.
package confirm;

public final class ConfirmHandler {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmHandler() {
    }
}
