/*
 * Gets the caller's user id through reflection handles on hidden UserHandle members, which
 * UserHandleRef binds when its class loads. The static block forces that binding early by reading
 * the SYSTEM and OWNER handles and discarding their values. getCurrentUserId then invokes the
 * bound myUserId handle statically.
 */
package oplus.system;

import android.os.UserHandle;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;
import com.oplus.utils.reflect.RefObject;

import sysapi.FaceFeatureConfig;

public final class UserHandleUtils {
    /**
     * Fixed at 0 by the static block, not taken from the reflected SYSTEM handle.
     */
    public static final int USER_SYSTEM;

    static {
        USER_SYSTEM = 0;
        int status = FaceFeatureConfig.status;
        // The null receiver is used because the fields read here are static.
        UserHandle system = (UserHandle) UserHandleRef.getSYSTEM().get(null);
        UserHandle owner = (UserHandle) UserHandleRef.getOWNER().get(null);
        UserHandle current = UserHandle.CURRENT;
    }

    public static int getCurrentUserId() {
        int status = FaceFeatureConfig.status;
        // The Integer result is unboxed, so a null return would throw NullPointerException.
        return (Integer) UserHandleRef.getMyUserId().call(null);
    }

    // Fields are bound by name to the hidden members of UserHandle.
    public static final class UserHandleRef {
        private static RefObject<UserHandle> OWNER;
        private static RefObject<UserHandle> SYSTEM;
        private static RefMethod<Integer> getIdentifier;
        private static RefMethod<Integer> myUserId;

        static {
            // Runs once, when UserHandleRef is first touched, so the getters return bound handles
            // only after this. getIdentifier is bound as well but has no getter.
            RefClass.load(UserHandleRef.class, UserHandle.class);
        }

        public static RefObject<UserHandle> getSYSTEM() {
            return SYSTEM;
        }

        public static RefObject<UserHandle> getOWNER() {
            return OWNER;
        }

        public static RefMethod<Integer> getMyUserId() {
            return myUserId;
        }
    }
}
