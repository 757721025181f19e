// Stand-in for the system-app-update (SAU) SDK's view ids of its new-version dialog.
package sauresources;

import com.oplus.encryption.R;

public final class Ids {
    public static final int sau_dialog_vername = R.id.sau_dialog_vername;
    public static final int sau_dialog_size = R.id.sau_dialog_size;
    public static final int sau_dialog_network_prompt = R.id.sau_dialog_network_prompt;
    public static final int color_sau_dialog_description_head = R.id.color_sau_dialog_description_head;
    public static final int sau_dialog_description = R.id.sau_dialog_description;
}
