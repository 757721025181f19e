// Stand-in for the UI library's confirm dialog: its button callback.
package confirm;

public final class ConfirmDialog {
    public interface ConfirmCallback {
        void onClick(int which);
    }

    private ConfirmDialog() {
    }
}
