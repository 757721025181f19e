// Stand-in for the secure-element HAL result: the bytes a chip call gave back, or its error code.
package vendor.oplus.hardware.secure_element;

public class SecureElementResult {
    public final int errorCode;
    public final byte[] result;

    /** The chip was not ready, so nothing was asked of it. */
    public SecureElementResult() {
        this(-1);
    }

    public SecureElementResult(int errorCode) {
        this.errorCode = errorCode;
        this.result = null;
    }

    public SecureElementResult(byte[] result) {
        this.errorCode = result == null ? -1 : 0;
        this.result = result;
    }

    public boolean isSuccess() {
        return errorCode == 0 && result != null;
    }

    public byte[] getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "SecureElementResult(errorCode=" + errorCode + ", size=" + (result == null ? -1 : result.length) + ")";
    }
}
