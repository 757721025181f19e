package com.oplus.encryption.main.viewmodel.binding;

/** The date title over a group of file rows; checking it checks its group. */
public class FileTitleBindingData extends ICheckBindingData {
    public String title;
    private final ItemCallback callback;

    public FileTitleBindingData(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        if (callback != null) {
            callback.showTitle(title, checked);
        }
    }

    @Override
    public String getDisplayName() {
        return title;
    }
}
