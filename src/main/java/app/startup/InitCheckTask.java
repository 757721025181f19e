/*
 * Runnable that does one of two startup jobs, chosen by the action passed to the constructor.
 * Action 0 calls CloudInitManager.initCheckUpload(). Any other value makes sure
 * EncryptionRepository holds a file-count LiveData, fetching it from the database's folder query
 * DAO when none is set and the database is usable, and then attaches the repository's observer to
 * it.
 */
package app.startup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.heytap.cloudkit.libsync.init.CloudInitManager;
import com.oplus.encryption.common.repository.EncryptionRepository;
import com.oplus.encryption.common.utils.file.FileUtil;
import com.oplus.encryption.db.AppDataBase;

public final class InitCheckTask implements Runnable{

    public final int action;

     public InitCheckTask(int action) {
         this.action = action;
     }

     @Override
    public final void run() {
         switch (action) {
             case 0 :
                 CloudInitManager.initCheckUpload();
                 break;
             default:{
                 // The database is queried only when no LiveData is set yet, so repeated runs
                 // reuse the first one; if the database cannot be used, the field stays null and
                 // nothing is observed.
                 if (EncryptionRepository.INSTANCE.getAllFileCount() == null && FileUtil.canUseDatabase()) {
                     LiveData<Integer> allFileCount = AppDataBase.Companion.getInstance().getFolderQueryDao().getDatabase();
                     EncryptionRepository.INSTANCE.setAllFileCount(allFileCount);
                 }
                 // Read back from the repository rather than kept from the branch above, so a
                 // LiveData set earlier elsewhere is observed too.
                 LiveData<Integer> allFileCount = EncryptionRepository.INSTANCE.getAllFileCount();
                 if (allFileCount != null) {
                     Observer<Integer> observer = EncryptionRepository.INSTANCE.getAllFileCountObserver();
                     // observeForever binds to no lifecycle, so the observer stays attached until
                     // it is removed, and LiveData requires this call on the main thread.
                     allFileCount.observeForever(observer);
                 }
                 break;
             }
         }
    }
}
